/*
 * Binds PublishTextInfoFragment's fourteen view fields by id from its inflated layout. These are
 * the title, the rich-text editor, the body-image button, and three text-and-tag-container pairs
 * for the brand, car-type and model labels. The rest are a thumbnail radio group with one-picture
 * and three-picture buttons, a grid view and the submit button. unbind nulls all of them again.
 */
package com.privelix.weiyedai.fragment.infomation.fragment;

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

public class PublishTextInfoFragment_ViewBinding implements Unbinder {
  private PublishTextInfoFragment target;

  @UiThread
  public PublishTextInfoFragment_ViewBinding(PublishTextInfoFragment target, View source) {
    this.target = target;

    target.editeTitle = Utils.findRequiredViewAsType(source, R.id.fragment_publish_text_info_layout_title, "field 'editeTitle'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'editContent'", RichTextEditor.class);
    target.ivReportUpload = Utils.findRequiredViewAsType(source, R.id.fragment_publish_text_info_layout_content_pic, "field 'ivReportUpload'", ImageView.class);
    // The labels come in pairs: a selector TextView followed by the TagContainerLayout for the
    // same label kind, repeated for brand, car type and model.
    target.tvSelectBrandLabel = Utils.findRequiredViewAsType(source, R.id.fragment_publish_text_layout_select_brandlabel, "field 'tvSelectBrandLabel'", TextView.class);
    target.brandLabelTag = Utils.findRequiredViewAsType(source, R.id.fragment_publish_text_layout_brand_labels, "field 'brandLabelTag'", TagContainerLayout.class);
    target.tvSelectCartypeLabel = Utils.findRequiredViewAsType(source, R.id.fragment_publish_text_layout_select_cartype, "field 'tvSelectCartypeLabel'", TextView.class);
    target.cartypeLabelTag = Utils.findRequiredViewAsType(source, R.id.fragment_publish_text_layout_cartype_labels, "field 'cartypeLabelTag'", TagContainerLayout.class);
    target.tvSelectModelLabel = Utils.findRequiredViewAsType(source, R.id.fragment_publish_text_layout_select_model, "field 'tvSelectModelLabel'", TextView.class);
    target.modelLabelTag = Utils.findRequiredViewAsType(source, R.id.fragment_publish_text_layout_model_labels, "field 'modelLabelTag'", TagContainerLayout.class);
    // The radio group and its two buttons are bound as separate fields, so code can read the
    // group's checked state or refer to each button directly.
    target.thumGroup = Utils.findRequiredViewAsType(source, R.id.fragment_publish_text_info_layout_thum_group, "field 'thumGroup'", RadioGroup.class);
    target.thumOnePic = Utils.findRequiredViewAsType(source, R.id.fragment_publish_text_info_layout_thum_onepic, "field 'thumOnePic'", RadioButton.class);
    target.thumThreePic = Utils.findRequiredViewAsType(source, R.id.fragment_publish_text_info_layout_thum_threepic, "field 'thumThreePic'", RadioButton.class);
    target.thumPicGv = Utils.findRequiredViewAsType(source, R.id.thum_pic_gv, "field 'thumPicGv'", MyGridView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.fragment_publish_text_info_layout_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTextInfoFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to the constructor needs a
    // matching line here too.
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
