/*
 * Binds the video-publishing fragment's title field, video preview and delete controls, duration
 * text, three label pickers with their tag containers, and submit button from an inflated view
 * into the fragment's fields. The constructor fills the fields and `unbind` clears them. No click
 * listeners are attached here, so only field references are owned.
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

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;
import com.privelix.weiyedai.view.TagContainerLayout;

public class PublishVideoInfoFragment_ViewBinding implements Unbinder {
  private PublishVideoInfoFragment target;

  /**
   * `source` is the fragment's root view, and every id is searched beneath it. Each lookup throws
   * if the id is absent or the view is not of the requested class, so a layout that drops one of
   * these twelve views fails here rather than later with a null field. The quoted description only
   * names the field in that error message.
   */
  @UiThread
  public PublishVideoInfoFragment_ViewBinding(PublishVideoInfoFragment target, View source) {
    this.target = target;

    target.editeTitle = Utils.findRequiredViewAsType(source, R.id.fragment_publish_video_info_layout_title, "field 'editeTitle'", EditText.class);
    target.addVideoIv = Utils.findRequiredViewAsType(source, R.id.fragment_publish_video_info_layout_add_video, "field 'addVideoIv'", CircleImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.tvSelectBrandLabel = Utils.findRequiredViewAsType(source, R.id.fragment_publish_video_layout_select_brandlabel, "field 'tvSelectBrandLabel'", TextView.class);
    target.brandLabelTag = Utils.findRequiredViewAsType(source, R.id.fragment_publish_video_layout_brand_labels, "field 'brandLabelTag'", TagContainerLayout.class);
    target.tvSelectCartypeLabel = Utils.findRequiredViewAsType(source, R.id.fragment_publish_video_layout_select_cartype, "field 'tvSelectCartypeLabel'", TextView.class);
    target.cartypeLabelTag = Utils.findRequiredViewAsType(source, R.id.fragment_publish_video_layout_cartype_labels, "field 'cartypeLabelTag'", TagContainerLayout.class);
    target.tvSelectModelLabel = Utils.findRequiredViewAsType(source, R.id.fragment_publish_video_layout_select_model, "field 'tvSelectModelLabel'", TextView.class);
    target.modelLabelTag = Utils.findRequiredViewAsType(source, R.id.fragment_publish_video_layout_model_labels, "field 'modelLabelTag'", TagContainerLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.fragment_publish_video_info_layout_submit, "field 'tvSubmit'", TextView.class);
  }

  /**
   * Copies `target` to a local and nulls the field before clearing, so a second call finds null
   * and throws instead of silently passing. After this the fragment holds no view references, and
   * any code touching these fields must run before unbind or check for null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishVideoInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
