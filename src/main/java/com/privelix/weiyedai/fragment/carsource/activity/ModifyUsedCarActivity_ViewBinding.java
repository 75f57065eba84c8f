/*
 * Binds the used-car editing screen's twenty-four views into fields on the activity and releases
 * them on unbind. The constructor resolves each id under the source view with a required,
 * type-checked lookup and assigns it directly to the activity. These include the rich text editor
 * view and the used-car-specific inputs. No click listeners are set, so unbind only has to null
 * the same fields in turn.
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

import com.sendtion.xrichtext.RichTextEditor;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;
import com.privelix.weiyedai.view.MyGridView;

public class ModifyUsedCarActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled by unbind, and that null is what lets a second unbind
   * be detected.
   */
  private ModifyUsedCarActivity target;

  /**
   * Searches from the window's decor view, so this form works only after the activity has set its
   * content view.
   */
  @UiThread
  public ModifyUsedCarActivity_ViewBinding(ModifyUsedCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUsedCarActivity_ViewBinding(ModifyUsedCarActivity target, View source) {
    this.target = target;

    // Each lookup fails fast: a missing id or a view of another class throws, with the quoted
    // field name in the message, and leaves the remaining fields unassigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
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
    // From here on, most ids use a fragment_upload_used_car_layout prefix, which differs from the
    // other edit screen. For example, the sale price field resolves a different id than
    // ModifyCarActivity's editSalePrice.
    target.editSalePrice = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_sale_price, "field 'editSalePrice'", EditText.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_register_date, "field 'tvRegisterDate'", TextView.class);
    target.editMileage = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_mileage, "field 'editMileage'", EditText.class);
    target.tvSaleCity = Utils.findRequiredViewAsType(source, R.id.tv_selected_sale_city, "field 'tvSaleCity'", TextView.class);
    target.tvProductDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_pruduct_date, "field 'tvProductDate'", TextView.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_leader_phonenumber, "field 'editPhoneNumber'", EditText.class);
    // The declared type is RichTextEditor, not EditText, so the layout must place that library
    // view under this id or the cast check throws.
    target.editInspectionReport = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_inspection_newreport, "field 'editInspectionReport'", RichTextEditor.class);
    target.ivReportUpload = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_report_pic, "field 'ivReportUpload'", ImageView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_remark, "field 'editRemark'", EditText.class);
    target.tvUploadCar = Utils.findRequiredViewAsType(source, R.id.fragment_upload_used_car_layout_upload, "field 'tvUploadCar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUsedCarActivity target = this.target;
    // Throws if the bindings were already cleared, so a repeated unbind is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, which marks the binding as released even if a later
    // step throws.
    this.target = null;

    // The same fields are nulled to let the views be collected along with the activity. Later
    // reads of these fields by the activity return null.
    target.tvTitle = null;
    target.ivBack = null;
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
