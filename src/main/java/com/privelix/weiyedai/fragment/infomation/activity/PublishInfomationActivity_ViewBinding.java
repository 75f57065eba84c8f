/*
 * Binds the four views PublishInfomationActivity uses, namely the title text, back icon, tab strip
 * and pager, and clears them on unbind. No click handlers are set here; the activity attaches its
 * back listener itself.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;

public class PublishInfomationActivity_ViewBinding implements Unbinder {
  private PublishInfomationActivity target;

  @UiThread
  public PublishInfomationActivity_ViewBinding(PublishInfomationActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishInfomationActivity_ViewBinding(PublishInfomationActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    // Both the tab layout and the pager are required; a missing id or a view of another class
    // throws IllegalStateException naming the field.
    target.xtab = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishInfomationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.xtab = null;
    target.viewPager = null;
  }
}
