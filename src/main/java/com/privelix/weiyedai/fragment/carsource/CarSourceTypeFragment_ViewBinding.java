/*
 * Connects CarSourceTypeFragment to its tab bar and pager. The constructor looks both up by id and
 * expected type, and unbind nulls the fields.
 */
package com.privelix.weiyedai.fragment.carsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.NoScrollViewPager;

public class CarSourceTypeFragment_ViewBinding implements Unbinder {
  private CarSourceTypeFragment target;

  @UiThread
  public CarSourceTypeFragment_ViewBinding(CarSourceTypeFragment target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message raised when the view is missing or of the
    // wrong type.
    target.xtab = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSourceTypeFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtab = null;
    target.viewPager = null;
  }
}
