/*
 * Wires the views of the text-info editing screen into the fields of a ModifyTextInfoActivity and
 * later clears them, following ButterKnife's Unbinder contract. The one-argument constructor
 * passes the activity's decor view as the search root to the two-argument one. That constructor
 * looks up each view by resource id, checks its type and stores it on the activity. unbind
 * releases every reference it set and may run only once per binding, and the activity's view
 * fields must not be used after it. No click listeners are attached here, so the activity
 * registers its own.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sendtion.xrichtext.RichTextEditor;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.MyGridView;
import com.privelix.weiyedai.view.TagContainerLayout;

public class ModifyTextInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private ModifyTextInfoActivity target;

  @UiThread
  public ModifyTextInfoActivity_ViewBinding(ModifyTextInfoActivity target) {
    // Searching from the window's decor view lets any view in the activity's content be found, so
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyTextInfoActivity_ViewBinding(ModifyTextInfoActivity target, View source) {
    // Every lookup below is required: ButterKnife throws IllegalStateException naming the quoted
    // field if an id is absent or the found view is not of the given class, so the layout and the
    // field types must stay in step.
    this.target = target;

    // The same title-bar ids are bound by every other activity binding in this package.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.editeTitle = Utils.findRequiredViewAsType(source, R.id.activity_modify_text_info_layout_title, "field 'editeTitle'", EditText.class);
    // Bound as RichTextEditor rather than EditText, so the content view in the layout must be that
    // editor widget or the typed lookup fails.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'editContent'", RichTextEditor.class);
    target.ivReportUpload = Utils.findRequiredViewAsType(source, R.id.activity_modify_text_info_layout_content_pic, "field 'ivReportUpload'", ImageView.class);
    target.tvSelectBrandLabel = Utils.findRequiredViewAsType(source, R.id.activity_modify_text_layout_select_brandlabel, "field 'tvSelectBrandLabel'", TextView.class);
    target.brandLabelTag = Utils.findRequiredViewAsType(source, R.id.activity_modify_text_layout_brand_labels, "field 'brandLabelTag'", TagContainerLayout.class);
    target.tvSelectCartypeLabel = Utils.findRequiredViewAsType(source, R.id.activity_modify_text_layout_select_cartype, "field 'tvSelectCartypeLabel'", TextView.class);
    target.cartypeLabelTag = Utils.findRequiredViewAsType(source, R.id.activity_modify_text_layout_cartype_labels, "field 'cartypeLabelTag'", TagContainerLayout.class);
    target.tvSelectModelLabel = Utils.findRequiredViewAsType(source, R.id.activity_modify_text_layout_select_model, "field 'tvSelectModelLabel'", TextView.class);
    target.modelLabelTag = Utils.findRequiredViewAsType(source, R.id.activity_modify_text_layout_model_labels, "field 'modelLabelTag'", TagContainerLayout.class);
    target.thumGroup = Utils.findRequiredViewAsType(source, R.id.activity_modify_text_info_layout_thum_group, "field 'thumGroup'", RadioGroup.class);
    target.thumOnePic = Utils.findRequiredViewAsType(source, R.id.activity_modify_text_info_layout_thum_onepic, "field 'thumOnePic'", RadioButton.class);
    target.thumThreePic = Utils.findRequiredViewAsType(source, R.id.activity_modify_text_info_layout_thum_threepic, "field 'thumThreePic'", RadioButton.class);
    target.thumPicGv = Utils.findRequiredViewAsType(source, R.id.thum_pic_gv, "field 'thumPicGv'", MyGridView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.activity_modify_text_info_layout_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before nulling the views marks the binding as spent, so a repeated call
    // hits the null check and throws instead of running twice.
    ModifyTextInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so a newly bound field needs a matching
    // line; afterwards the activity's view fields are null and touching them throws
    // NullPointerException.
    target.tvTitle = null;
    target.ivBack = null;
    target.editeTitle = null;
    target.editContent = null;
    target.ivReportUpload = null;
    target.tvSelectBrandLabel = null;
    target.brandLabelTag = null;
    target.tvSelectCartypeLabel = null;
    target.cartypeLabelTag = null;
    target.tvSelectModelLabel = null;
    target.modelLabelTag = null;
    target.thumGroup = null;
    target.thumOnePic = null;
    target.thumThreePic = null;
    target.thumPicGv = null;
    target.tvSubmit = null;
  }
}
