/*
 * Fills the view fields of ModifyShopInfoActivity from a root view and clears them again on
 * unbind. Unlike the other bindings here, it attaches no click listeners and keeps no views of its
 * own, only the activity. Every lookup is required, so construction throws if the layout lacks any
 * of these ids or holds a view of another type under one.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;
import com.privelix.weiyedai.view.MyGridView;

public class ModifyShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a second unbind finds null and throws.
   */
  private ModifyShopInfoActivity target;

  /**
   * Binds against the decor view, so the activity's content view must be set before this runs.
   */
  @UiThread
  public ModifyShopInfoActivity_ViewBinding(ModifyShopInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyShopInfoActivity_ViewBinding(ModifyShopInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.tvPrivince = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_privince, "field 'tvPrivince'", TextView.class);
    target.tvSaveInfo = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_next, "field 'tvSaveInfo'", TextView.class);
    target.tvPicUpload = Utils.findRequiredViewAsType(source, R.id.tv_pic_upload, "field 'tvPicUpload'", TextView.class);
    target.editShopname = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_shopname, "field 'editShopname'", EditText.class);
    target.editStreet = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_streetname, "field 'editStreet'", EditText.class);
    target.editTablePhone = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_tablephone, "field 'editTablePhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_remark, "field 'editRemark'", EditText.class);
    // shopPicGv and addVideoIv are checked against the app's own view classes, so the layout must
    // declare those classes, or subclasses of them, under these ids.
    target.shopPicGv = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_shop_pic_gv, "field 'shopPicGv'", MyGridView.class);
    target.addVideoIv = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_add_video, "field 'addVideoIv'", CircleImageView.class);
    // The back icon is only stored as a field here; unlike the other bindings in this package, no
    // click listener is attached to it.
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyShopInfoActivity target = this.target;
    // Calling unbind twice throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the activity object lives on; activity
    // code must not use these fields after unbind.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvPrivince = null;
    target.tvSaveInfo = null;
    target.tvPicUpload = null;
    target.editShopname = null;
    target.editStreet = null;
    target.editTablePhone = null;
    target.editRemark = null;
    target.shopPicGv = null;
    target.addVideoIv = null;
    target.deleteIv = null;
    target.ivVideoPlay = null;
    target.tvVideoTime = null;
  }
}
