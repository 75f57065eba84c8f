/*
 * Connects a new-car upload form fragment to eighteen views. These are the labels for brand and
 * colours, the price, detail and configuration inputs, three grids for pictures and sale scope,
 * and the video thumbnail with its delete, play and duration views. The constructor fills the
 * fragment's fields from the root view passed in. Unbind nulls the same fields in the same order
 * and forgets the fragment, after which this binding cannot be reused.
 */
package com.privelix.weiyedai.fragment.carsource.fragment;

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

public class UploadCarFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null value here marks the binding
   * as cleared.
   */
  private UploadCarFragment target;

  /**
   * Must run on the UI thread because it reads the view hierarchy. Any field added to the fragment
   * for binding needs a lookup line here and a matching null line in unbind.
   */
  @UiThread
  public UploadCarFragment_ViewBinding(UploadCarFragment target, View source) {
    this.target = target;

    target.tvSelectedBrand = Utils.findRequiredViewAsType(source, R.id.tv_selected_brand_vehicle, "field 'tvSelectedBrand'", TextView.class);
    target.tvSelectOutcolor = Utils.findRequiredViewAsType(source, R.id.tv_selected_outcolor, "field 'tvSelectOutcolor'", TextView.class);
    target.tvSelectIncolor = Utils.findRequiredViewAsType(source, R.id.tv_selected_incolor, "field 'tvSelectIncolor'", TextView.class);
    // The price, detail and configuration inputs are EditText lookups, so the layout must declare
    // editable text fields at these ids or the typed lookup fails.
    target.editSalePrice = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_sale_price, "field 'editSalePrice'", EditText.class);
    target.editMsrpPrice = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_msrp_price, "field 'editMsrpPrice'", EditText.class);
    target.editDetails = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_details, "field 'editDetails'", EditText.class);
    target.editConfiguration = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_configuration, "field 'editConfiguration'", EditText.class);
    target.tvOutPic = Utils.findRequiredViewAsType(source, R.id.tv_outpic, "field 'tvOutPic'", TextView.class);
    target.tvInPic = Utils.findRequiredViewAsType(source, R.id.tv_inpic, "field 'tvInPic'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvUploadCar = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_upload, "field 'tvUploadCar'", TextView.class);
    // The three grids use the project's MyGridView type, so the layout must declare that class at
    // these ids or the cast fails.
    target.outPicGv = Utils.findRequiredViewAsType(source, R.id.car_outpic_gridView, "field 'outPicGv'", MyGridView.class);
    target.inPicGv = Utils.findRequiredViewAsType(source, R.id.car_inpic_gridView, "field 'inPicGv'", MyGridView.class);
    target.saleScopeGv = Utils.findRequiredViewAsType(source, R.id.sale_scope_gv, "field 'saleScopeGv'", MyGridView.class);
    // The add-video view is cast to CircleImageView; a plain ImageView at this id would fail the
    // cast.
    target.addVideoIv = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_add_video, "field 'addVideoIv'", CircleImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local before the shared reference is cleared, so its fields can
    // still be nulled after the binding lets go of it.
    UploadCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field is null, so fragment code that reads them after
    // unbinding would hit a null reference.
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
