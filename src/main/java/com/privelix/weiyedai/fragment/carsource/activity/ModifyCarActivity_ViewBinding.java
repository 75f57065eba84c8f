/*
 * Binds the car-editing screen's twenty views into fields on the activity and clears them again on
 * unbind. The constructor looks up each id under the source view, checks its class, and assigns
 * it, throwing if any id is missing. No listeners are attached here, so unbind only nulls fields.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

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

public class ModifyCarActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept so that unbind can reach its fields. It is nulled by unbind to mark
   * the binding as released.
   */
  private ModifyCarActivity target;

  /**
   * The lookup root is the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  @UiThread
  public ModifyCarActivity_ViewBinding(ModifyCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyCarActivity_ViewBinding(ModifyCarActivity target, View source) {
    this.target = target;

    // Every lookup is required and type-checked, so a layout missing one of these ids, or holding
    // a different view class under one of them, makes construction throw. The fields after it are
    // then left unassigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.tvSelectedBrand = Utils.findRequiredViewAsType(source, R.id.tv_selected_brand_vehicle, "field 'tvSelectedBrand'", TextView.class);
    target.tvSelectOutcolor = Utils.findRequiredViewAsType(source, R.id.tv_selected_outcolor, "field 'tvSelectOutcolor'", TextView.class);
    target.tvSelectIncolor = Utils.findRequiredViewAsType(source, R.id.tv_selected_incolor, "field 'tvSelectIncolor'", TextView.class);
    target.editSalePrice = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_sale_price, "field 'editSalePrice'", EditText.class);
    target.editMsrpPrice = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_msrp_price, "field 'editMsrpPrice'", EditText.class);
    target.editDetails = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_details, "field 'editDetails'", EditText.class);
    target.editConfiguration = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_configuration, "field 'editConfiguration'", EditText.class);
    target.tvOutPic = Utils.findRequiredViewAsType(source, R.id.tv_outpic, "field 'tvOutPic'", TextView.class);
    target.tvInPic = Utils.findRequiredViewAsType(source, R.id.tv_inpic, "field 'tvInPic'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvUploadCar = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_upload, "field 'tvUploadCar'", TextView.class);
    // Several ids carry a fragment_upload_car_layout prefix, so this screen's layout must contain
    // those ids under the exact names used here.
    target.outPicGv = Utils.findRequiredViewAsType(source, R.id.car_outpic_gridView, "field 'outPicGv'", MyGridView.class);
    target.inPicGv = Utils.findRequiredViewAsType(source, R.id.car_inpic_gridView, "field 'inPicGv'", MyGridView.class);
    target.saleScopeGv = Utils.findRequiredViewAsType(source, R.id.sale_scope_gv, "field 'saleScopeGv'", MyGridView.class);
    target.addVideoIv = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_add_video, "field 'addVideoIv'", CircleImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyCarActivity target = this.target;
    // Calling unbind twice throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, so the binding counts as cleared even if a later step throws.
    this.target = null;

    // Each bound field is reset so the activity no longer holds views. Any code that reads these
    // fields afterwards gets null.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvSelectedBrand = null;
    target.tvSelectOutcolor = null;
    target.tvSelectIncolor = null;
    target.editSalePrice = null;
    target.editMsrpPrice = null;
    target.editDetails = null;
    target.editConfiguration = null;
    target.tvOutPic = null;
    target.tvInPic = null;
    target.tvVideo = null;
    target.tvUploadCar = null;
    target.outPicGv = null;
    target.inPicGv = null;
    target.saleScopeGv = null;
    target.addVideoIv = null;
    target.deleteIv = null;
    target.ivVideoPlay = null;
    target.tvVideoTime = null;
  }
}
