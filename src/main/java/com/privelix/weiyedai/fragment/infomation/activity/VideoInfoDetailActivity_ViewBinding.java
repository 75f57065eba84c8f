/*
 * Connects VideoInfoDetailActivity's rlTopView and infoVideo fields to views found in a source
 * view, by default the window's decor view. unbind clears both fields once and throws on a second
 * call.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.SampleCoverVideo;

public class VideoInfoDetailActivity_ViewBinding implements Unbinder {
  private VideoInfoDetailActivity target;

  @UiThread
  public VideoInfoDetailActivity_ViewBinding(VideoInfoDetailActivity target) {
    // The decor view must already contain both ids when the binding is created, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInfoDetailActivity_ViewBinding(VideoInfoDetailActivity target, View source) {
    this.target = target;

    target.rlTopView = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'rlTopView'", RelativeLayout.class);
    target.infoVideo = Utils.findRequiredViewAsType(source, R.id.info_video, "field 'infoVideo'", SampleCoverVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInfoDetailActivity target = this.target;
    // A null target means unbind already ran, so the second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopView = null;
    target.infoVideo = null;
  }
}
