/*
 * Binds PublishActivityInfoFragment's six @BindView fields to views found by id in the inflated
 * layout, and clears them again when unbinding.
 */
package com.privelix.weiyedai.fragment.infomation.fragment;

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

public class PublishActivityInfoFragment_ViewBinding implements Unbinder {
  private PublishActivityInfoFragment target;

  @UiThread
  public PublishActivityInfoFragment_ViewBinding(PublishActivityInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view has the wrong type, so a layout mismatch fails at bind time.
    target.editeTitle = Utils.findRequiredViewAsType(source, R.id.fragment_publish_activity_info_layout_title, "field 'editeTitle'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'editContent'", RichTextEditor.class);
    target.ivReportUpload = Utils.findRequiredViewAsType(source, R.id.fragment_publish_activity_info_layout_content_pic, "field 'ivReportUpload'", ImageView.class);
    target.addThumIv = Utils.findRequiredViewAsType(source, R.id.fragment_publish_activity_info_layout_thum_img, "field 'addThumIv'", CircleImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.fragment_publish_activity_info_layout_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivityInfoFragment target = this.target;
    // Unbinding twice throws. The target reference is cleared before the fields, so the binding
    // cannot be reused after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editeTitle = null;
    target.editContent = null;
    target.ivReportUpload = null;
    target.addThumIv = null;
    target.deleteIv = null;
    target.tvSubmit = null;
  }
}
