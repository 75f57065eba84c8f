/*
 * Connects RegisterSuccessActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up each required view by id, stores it on the activity, and routes
 * clicks on the back arrow and finish button to the activity's onClick. unbind reverses this by
 * clearing the activity's view fields and both click listeners. After unbind the object cannot be
 * reused.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterSuccessActivity target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View viewBack;
  private View viewFinish;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no view with the id. The
    // cast then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, so a double
    // tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_edit_status, "field 'tvStatus'", TextView.class);
    target.tvImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_edit_imgstatus, "field 'tvImgStatus'", TextView.class);
    target.tvStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_edit_status_tip, "field 'tvStatusTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_register_success_layout_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.activity_register_success_layout_finish, "field 'tvFinish'", TextView.class);
    viewFinish = view;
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
    RegisterSuccessActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvStatus = null;
    target.tvImgStatus = null;
    target.tvStatusTip = null;
    target.tvFinish = null;

    // Removing the listeners stops the views from keeping references to the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
