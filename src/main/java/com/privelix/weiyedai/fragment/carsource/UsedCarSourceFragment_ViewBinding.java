/*
 * Connects UsedCarSourceFragment to its tab bar and ViewPager. The constructor looks both up in
 * the given view by id and type, and unbind nulls them and drops the target.
 */
package com.privelix.weiyedai.fragment.carsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;

public class UsedCarSourceFragment_ViewBinding implements Unbinder {
  private UsedCarSourceFragment target;

  @UiThread
  public UsedCarSourceFragment_ViewBinding(UsedCarSourceFragment target, View source) {
    this.target = target;

    target.xtab = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarSourceFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtab = null;
    target.viewPager = null;
  }
}
