/*
 * Connects ResetPasswordActivity's two password fields and confirm button to the views in its
 * layout. Clicks on the confirm button and the title back arrow are routed to the activity's
 * onClick. The back arrow is only given a click listener and is not stored on the activity. unbind
 * clears the fields and both listeners and may be called only once.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View viewFinish;
  private View viewBack;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so layout
    // mismatches surface when the screen opens.
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.activity_reset_password_layout_pwd, "field 'editPassword'", EditText.class);
    target.editResetPwd = Utils.findRequiredViewAsType(source, R.id.activity_reset_password_layout_confirm_pwd, "field 'editResetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_reset_password_layout_finish, "field 'tvConfitmPwd' and method 'onClick'");
    target.tvConfitmPwd = Utils.castView(view, R.id.activity_reset_password_layout_finish, "field 'tvConfitmPwd'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow has no field on the activity, so its view is kept only here for later
    // listener removal.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onClick'");
    viewBack = view;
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
    ResetPasswordActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPassword = null;
    target.editResetPwd = null;
    target.tvConfitmPwd = null;

    // Removing the listeners drops the references these views hold to the activity.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
