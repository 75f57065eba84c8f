/*
 * Binds the eleven views of a video information row to an InfomationAdapter.VideoViewHolder, and
 * later releases them. ButterKnife.bind in the holder's constructor locates this class through the
 * holder's binary class name. The constructor looks up each view by id under the row root, and
 * unbind, allowed once, nulls the holder reference and every bound field.
 */
package com.privelix.weiyedai.fragment.infomation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;

public class InfomationAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private InfomationAdapter.VideoViewHolder target;

  @UiThread
  public InfomationAdapter$VideoViewHolder_ViewBinding(InfomationAdapter.VideoViewHolder target,
                                                       View source) {
    this.target = target;

    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.layout_infomation_video_item_title, "field 'tvInfoTitle'", TextView.class);
    // The cover image must be a CircleImageView, while the play button on the next line only needs
    // to be a plain ImageView. A view of the wrong class or a missing id throws
    // IllegalStateException naming the quoted field.
    target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImg'", CircleImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.layout_infomation_video_item_browsenum, "field 'tvBrowseNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.layout_infomation_video_item_createtime, "field 'tvCreateTime'", TextView.class);
    target.tvFirstLabel = Utils.findRequiredViewAsType(source, R.id.layout_infomation_video_item_first_label, "field 'tvFirstLabel'", TextView.class);
    target.tvSecondLabel = Utils.findRequiredViewAsType(source, R.id.layout_infomation_video_item_second_label, "field 'tvSecondLabel'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.layout_infomation_video_item_delete, "field 'tvDelete'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.layout_infomation_video_item_modify, "field 'tvModify'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.layout_infomation_video_item_state_and_reason, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfomationAdapter.VideoViewHolder target = this.target;
    // This check runs before anything is cleared, so a second call fails without touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eleven fields, including the play button that onBindViewHolder wires to
    // onClickVideo. Binding the holder after this would throw NullPointerException.
    target.tvInfoTitle = null;
    target.ivVideoImg = null;
    target.ivVideoPlay = null;
    target.tvVideoTime = null;
    target.tvBrowseNum = null;
    target.tvCreateTime = null;
    target.tvFirstLabel = null;
    target.tvSecondLabel = null;
    target.tvDelete = null;
    target.tvModify = null;
    target.tvState = null;
  }
}
