/*
 * Binds MainActivity's tab RadioGroup from a view tree and clears it again on unbind; the
 * one-argument constructor searches the activity's whole window through its decor view.
 */
package com.privelix.weiyedai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming field 'tabGroup', when the ID is absent from source or
    // the view found there is not a RadioGroup.
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.activity_main_layout_tabs, "field 'tabGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabGroup = null;
  }
}
