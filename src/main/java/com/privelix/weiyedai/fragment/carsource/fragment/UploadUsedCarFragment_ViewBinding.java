/*
 * Binds a used-car upload fragment to twenty-two views. Several ids are the same ones the new-car
 * form uses: brand, colours, picture grids, video controls and
 * fragment_upload_car_layout_add_video. The rest are ids specific to used cars, for registration
 * and production dates, mileage, sale city, contact phone, inspection report and remark. The
 * constructor copies each found view into the fragment. Unbind nulls the same twenty-two fields
 * and releases the fragment, so a second unbind throws.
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

import com.sendtion.xrichtext.RichTextEditor;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;
import com.privelix.weiyedai.view.MyGridView;

public class UploadUsedCarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value here to detect that it
   * already ran.
   */
  private UploadUsedCarFragment target;

  /**
   * Must run on the UI thread, with source being a root whose layout contains every id below,
   * including the ones shared with the new-car form.
   */
  @UiThread
  public UploadUsedCarFragment_ViewBinding(UploadUsedCarFragment target, View source) {
    this.target = target;

    target.tvSelectedBrand = Utils.findRequiredViewAsType(source, R.id.tv_selected_brand_vehicle, "field 'tvSelectedBrand'", TextView.class);
    target.tvSelectOutcolor = Utils.findRequiredViewAsType(source, R.id.tv_selected_outcolor, "field 'tvSelectOutcolor'", TextView.class);
    target.tvSelectIncolor = Utils.findRequiredViewAsType(source, R.id.tv_selected_incolor, "field 'tvSelectIncolor'", TextView.class);
    target.outPicGv = Utils.findRequiredViewAsType(source, R.id.car_outpic_gridView, "field 'outPicGv'", MyGridView.class);
    target.inPicGv = Utils.findRequiredViewAsType(source, R.id.car_inpic_gridView, "field 'inPicGv'", MyGridView.class);
    target.tvOutPic = Utils.findRequiredViewAsType(source, R.id.tv_outpic, "field 'tvOutPic'", TextView.class);
    target.tvInPic = Utils.findRequiredViewAsType(source, R.id.tv_inpic, "field 'tvInPic'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.addVideoIv = Utils.findRequiredViewAsType(source, R.id.fragment_upload_car_layout_add_video, "field 'addVideoIv'", CircleImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    // The sale price comes from a used-car id, unlike the shared ids above. So this field name
    // maps to a different view than in the new-car form.
    target.editSalePrice = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_sale_price, "field 'editSalePrice'", EditText.class);
    // The registration date, sale city and production date are bound as TextView, not EditText. So
    // the layout must declare text views at these ids, or the typed lookup fails.
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_register_date, "field 'tvRegisterDate'", TextView.class);
    target.editMileage = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_mileage, "field 'editMileage'", EditText.class);
    target.tvSaleCity = Utils.findRequiredViewAsType(source, R.id.tv_selected_sale_city, "field 'tvSaleCity'", TextView.class);
    target.tvProductDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_pruduct_date, "field 'tvProductDate'", TextView.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_leader_phonenumber, "field 'editPhoneNumber'", EditText.class);
    // The inspection report is bound as the library's RichTextEditor, so the layout must declare
    // that class at this id or the typed lookup fails.
    target.editInspectionReport = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_inspection_newreport, "field 'editInspectionReport'", RichTextEditor.class);
    // The report picture is a plain ImageView, unlike the add-video view, which is cast to
    // CircleImageView.
    target.ivReportUpload = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_report_pic, "field 'ivReportUpload'", ImageView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_remark, "field 'editRemark'", EditText.class);
    target.tvUploadCar = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_upload, "field 'tvUploadCar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the reference first lets the fields be cleared after the binding's own reference is
    // nulled.
    UploadUsedCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two fields set in the constructor are cleared here; a field bound above but left
    // out here would keep its view reachable from the fragment.
    target.tvSelectedBrand = null;
    target.tvSelectOutcolor = null;
    target.tvSelectIncolor = null;
    target.outPicGv = null;
    target.inPicGv = null;
    target.tvOutPic = null;
    target.tvInPic = null;
    target.tvVideo = null;
    target.addVideoIv = null;
    target.deleteIv = null;
    target.ivVideoPlay = null;
    target.tvVideoTime = null;
    target.editSalePrice = null;
    target.tvRegisterDate = null;
    target.editMileage = null;
    target.tvSaleCity = null;
    target.tvProductDate = null;
    target.editPhoneNumber = null;
    target.editInspectionReport = null;
    target.ivReportUpload = null;
    target.editRemark = null;
    target.tvUploadCar = null;
  }
}
