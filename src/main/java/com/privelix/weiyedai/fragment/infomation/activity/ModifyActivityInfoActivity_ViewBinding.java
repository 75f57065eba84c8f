/*
 * ButterKnife binding for ModifyActivityInfoActivity. The constructor fills each @BindView field
 * from the view with its id under the given root, and unbind sets every field back to null and
 * allows only one unbind.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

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

public class ModifyActivityInfoActivity_ViewBinding implements Unbinder {
  private ModifyActivityInfoActivity target;

  @UiThread
  public ModifyActivityInfoActivity_ViewBinding(ModifyActivityInfoActivity target) {
    // The window's decor view serves as the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyActivityInfoActivity_ViewBinding(ModifyActivityInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // error names the field given in the string.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.editeTitle = Utils.findRequiredViewAsType(source, R.id.activity_modify_activity_info_layout_title, "field 'editeTitle'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'editContent'", RichTextEditor.class);
    target.ivReportUpload = Utils.findRequiredViewAsType(source, R.id.activity_modify_activity_info_layout_content_pic, "field 'ivReportUpload'", ImageView.class);
    target.addThumIv = Utils.findRequiredViewAsType(source, R.id.activity_modify_activity_info_layout_thum_img, "field 'addThumIv'", CircleImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.activity_modify_activity_info_layout_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyActivityInfoActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.editeTitle = null;
    target.editContent = null;
    target.ivReportUpload = null;
    target.addThumIv = null;
    target.deleteIv = null;
    target.tvSubmit = null;
  }
}
