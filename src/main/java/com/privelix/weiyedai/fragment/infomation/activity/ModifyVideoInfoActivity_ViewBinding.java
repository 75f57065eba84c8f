/*
 * Binds the video-info editing screen's views into a ModifyVideoInfoActivity and releases them
 * again through ButterKnife's Unbinder interface. The one-argument constructor searches the
 * activity's decor view, and the two-argument one performs the required lookups and assigns each
 * field. unbind nulls the same set of fields and may be called only once. Only field references
 * are set here, with no listeners.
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

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;
import com.privelix.weiyedai.view.TagContainerLayout;

public class ModifyVideoInfoActivity_ViewBinding implements Unbinder {
  private ModifyVideoInfoActivity target;

  @UiThread
  public ModifyVideoInfoActivity_ViewBinding(ModifyVideoInfoActivity target) {
    // Delegates with the decor view as root, so it is valid only after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyVideoInfoActivity_ViewBinding(ModifyVideoInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name if the id is absent or
    // the view is not of the stated class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.editeTitle = Utils.findRequiredViewAsType(source, R.id.activity_modify_video_info_layout_title, "field 'editeTitle'", EditText.class);
    // The add-video slot must be a CircleImageView in the layout, not just any ImageView, or the
    // typed lookup fails.
    target.addVideoIv = Utils.findRequiredViewAsType(source, R.id.activity_modify_video_info_layout_add_video, "field 'addVideoIv'", CircleImageView.class);
    // Unlike most ids here these three carry no screen-specific prefix; the lookup takes the first
    // match under the decor view, so the layout should hold only one view with each.
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.tvSelectBrandLabel = Utils.findRequiredViewAsType(source, R.id.activity_modify_video_layout_select_brandlabel, "field 'tvSelectBrandLabel'", TextView.class);
    target.brandLabelTag = Utils.findRequiredViewAsType(source, R.id.activity_modify_video_layout_brand_labels, "field 'brandLabelTag'", TagContainerLayout.class);
    target.tvSelectCartypeLabel = Utils.findRequiredViewAsType(source, R.id.activity_modify_video_layout_select_cartype, "field 'tvSelectCartypeLabel'", TextView.class);
    target.cartypeLabelTag = Utils.findRequiredViewAsType(source, R.id.activity_modify_video_layout_cartype_labels, "field 'cartypeLabelTag'", TagContainerLayout.class);
    target.tvSelectModelLabel = Utils.findRequiredViewAsType(source, R.id.activity_modify_video_layout_select_model, "field 'tvSelectModelLabel'", TextView.class);
    target.modelLabelTag = Utils.findRequiredViewAsType(source, R.id.activity_modify_video_layout_model_labels, "field 'modelLabelTag'", TagContainerLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.activity_modify_video_info_layout_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw rather than null the fields a second
    // time.
    ModifyVideoInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's assignments one for one, so entries must be added or
    // removed in both places together.
    target.tvTitle = null;
    target.ivBack = null;
    target.editeTitle = null;
    target.addVideoIv = null;
    target.deleteIv = null;
    target.ivVideoPlay = null;
    target.tvVideoTime = null;
    target.tvSelectBrandLabel = null;
    target.brandLabelTag = null;
    target.tvSelectCartypeLabel = null;
    target.cartypeLabelTag = null;
    target.tvSelectModelLabel = null;
    target.modelLabelTag = null;
    target.tvSubmit = null;
  }
}
