/*
 * Wires the account-check screen: it finds the account field and next button, and routes clicks on
 * next and the back arrow to the activity's `onClick`. References to the two clickable views are
 * kept so `unbind` can detach their listeners and then clear the activity's fields.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class AccountCheckActivity_ViewBinding implements Unbinder {
  private AccountCheckActivity target;

  private View viewNext;

  private View viewBack;

  /**
   * For an activity the search root is the window's decor view, so every view in the content
   * layout is reachable.
   */
  @UiThread
  public AccountCheckActivity_ViewBinding(AccountCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCheckActivity_ViewBinding(final AccountCheckActivity target, View source) {
    this.target = target;

    View view;
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.activity_account_check_layout_account, "field 'editAccount'", EditText.class);
    // One lookup serves both the `tvNext` field and its click handler, and the cast then checks it
    // is a `TextView`.
    view = Utils.findRequiredView(source, R.id.activity_account_check_layout_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.activity_account_check_layout_next, "field 'tvNext'", TextView.class);
    // Kept here because the handler is attached to this view, and unbind must reach it to remove
    // the listener.
    viewNext = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on next does not send two
    // verify requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
   * Throws if already unbound. Listeners are removed so the views no longer reference the activity
   * through the anonymous classes.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAccount = null;
    target.tvNext = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
