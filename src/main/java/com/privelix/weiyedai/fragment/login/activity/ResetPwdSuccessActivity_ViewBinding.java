/*
 * Routes clicks on ResetPwdSuccessActivity's back arrow and re-login button to its onClick without
 * storing either view on the activity. Each view is looked up by id when the object is built, and
 * a missing id fails at that point. unbind detaches both listeners and is allowed only once.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class ResetPwdSuccessActivity_ViewBinding implements Unbinder {
  private ResetPwdSuccessActivity target;

  private View viewBack;
  private View viewRelogin;

  @UiThread
  public ResetPwdSuccessActivity_ViewBinding(ResetPwdSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdSuccessActivity_ViewBinding(final ResetPwdSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Only the click method is bound for this view, so findRequiredView is used without a cast.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reset_pwd_success_layout_relogin, "method 'onClick'");
    viewRelogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdSuccessActivity target = this.target;
    // Nulling target is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no fields to clear, unbinding is just removing these two listeners.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRelogin.setOnClickListener(null);
    viewRelogin = null;
  }
}
