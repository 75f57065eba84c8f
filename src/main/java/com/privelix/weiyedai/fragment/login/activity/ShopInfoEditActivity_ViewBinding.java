/*
 * Fills ShopInfoEditActivity's thirteen view fields from its layout when built, and nulls the same
 * thirteen fields on unbind. It attaches no click listeners, so any click handling on these views
 * is set up elsewhere. Every lookup goes through findRequiredViewAsType, which fails immediately
 * if an id is absent from the layout or has an unexpected view type. The single-argument
 * constructor binds against the activity window's decor view. The two-argument form accepts any
 * root view that contains these ids. unbind must be called at most once, since a second call
 * throws.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.MyGridView;

public class ShopInfoEditActivity_ViewBinding implements Unbinder {
  private ShopInfoEditActivity target;

  @UiThread
  public ShopInfoEditActivity_ViewBinding(ShopInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoEditActivity_ViewBinding(ShopInfoEditActivity target, View source) {
    this.target = target;

    // Lookups happen in declaration order. The first id missing from the layout throws and leaves
    // the fields after it unset.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.tvPrivince = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_privince, "field 'tvPrivince'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_next, "field 'tvNext'", TextView.class);
    target.tvPicUpload = Utils.findRequiredViewAsType(source, R.id.tv_pic_upload, "field 'tvPicUpload'", TextView.class);
    target.editShopname = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_shopname, "field 'editShopname'", EditText.class);
    target.editLeader = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_leader_name, "field 'editLeader'", EditText.class);
    target.editStreet = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_streetname, "field 'editStreet'", EditText.class);
    target.editTablePhone = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_tablephone, "field 'editTablePhone'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_remark, "field 'editRemark'", EditText.class);
    target.ckAgreement = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_agreement, "field 'ckAgreement'", CheckBox.class);
    target.tvAgreementTitle = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_agreement_title, "field 'tvAgreementTitle'", TextView.class);
    // The photo grid must be a MyGridView, and any other view type at this id makes the type check
    // fail.
    target.shopPicGv = Utils.findRequiredViewAsType(source, R.id.activity_shop_info_edit_layout_shop_pic_gv, "field 'shopPicGv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoEditActivity target = this.target;
    // Clearing target first makes a repeat unbind throw instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's hold on its views. Code that runs after unbind
    // must not use these fields.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvPrivince = null;
    target.tvNext = null;
    target.tvPicUpload = null;
    target.editShopname = null;
    target.editLeader = null;
    target.editStreet = null;
    target.editTablePhone = null;
    target.editRemark = null;
    target.ckAgreement = null;
    target.tvAgreementTitle = null;
    target.shopPicGv = null;
  }
}
