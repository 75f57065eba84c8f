/*
 * Wires the login screen: it finds the account and password fields and the back arrow, and routes
 * clicks from the back arrow, login, register and both forgot links to the activity's single
 * `onClick`, which dispatches on the view id. Every clickable view is kept so `unbind` can remove
 * its listener after the activity's three fields are cleared.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class AppLoginActivity_ViewBinding implements Unbinder {
  private AppLoginActivity target;

  private View viewBack;

  private View viewLogin;

  private View viewRegister;

  private View viewForgetAccount;

  private View viewForgetPassword;

  /**
   * Searches from the window's decor view, so the title bar's back arrow and the form fields are
   * found in one pass.
   */
  @UiThread
  public AppLoginActivity_ViewBinding(AppLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLoginActivity_ViewBinding(final AppLoginActivity target, View source) {
    this.target = target;

    View view;
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.activity_app_login_page_layout_account, "field 'editAccount'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.activity_app_login_page_layout_password, "field 'editPassword'", EditText.class);
    // The back arrow is both a field, which the activity hides, and a click source, so the lookup
    // message names both.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with a handler but no field are only stored for unbind. Each uses a debouncing
    // listener, so a quick double tap on login does not post twice.
    view = Utils.findRequiredView(source, R.id.activity_app_login_page_layout_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_app_login_page_layout_register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_app_login_page_layout_forget_account, "method 'onClick'");
    viewForgetAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_app_login_page_layout_forget_password, "method 'onClick'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Guards against a second call, then clears fields and detaches all five listeners. Any new
   * click binding needs a matching removal here, or the listener would still hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAccount = null;
    target.editPassword = null;
    target.ivBack = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgetAccount.setOnClickListener(null);
    viewForgetAccount = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
  }
}
