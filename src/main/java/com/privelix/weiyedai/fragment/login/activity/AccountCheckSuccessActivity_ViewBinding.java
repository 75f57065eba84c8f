/*
 * Binds the account-check success screen's relogin button as a field and routes its clicks, and
 * those of the back arrow, to the activity's `onClick`. The views are kept so `unbind` can detach
 * both listeners after clearing the field.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class AccountCheckSuccessActivity_ViewBinding implements Unbinder {
  private AccountCheckSuccessActivity target;

  private View viewReLogin;

  private View viewBack;

  /**
   * Uses the window's decor view as the search root, which covers the whole content layout of the
   * activity.
   */
  @UiThread
  public AccountCheckSuccessActivity_ViewBinding(AccountCheckSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCheckSuccessActivity_ViewBinding(final AccountCheckSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The relogin button is needed both as a field and as a click source, so it is found once and
    // then cast to `TextView`.
    view = Utils.findRequiredView(source, R.id.activity_account_check_success_layout_relogin, "field 'tvReLogin' and method 'onClick'");
    target.tvReLogin = Utils.castView(view, R.id.activity_account_check_success_layout_relogin, "field 'tvReLogin'", TextView.class);
    viewReLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow has a handler but no field, so only the listener view is stored.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws. Each stored view's listener is set to null before the reference is
   * dropped, which releases the captured activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountCheckSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReLogin = null;

    viewReLogin.setOnClickListener(null);
    viewReLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
