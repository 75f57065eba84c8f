/*
 * Connects SecuritySettingActivity's bound fields and its onViewClicked handler to the views of
 * its layout, and undoes that in unbind. The one-argument constructor searches the activity's
 * window decor view. The two-argument constructor resolves each id, casts the five annotated
 * fields to their types, and gives seven views a click listener that forwards to
 * target.onViewClicked. Each clicked view is kept in its own field so unbind can later detach its
 * listener. A second unbind call throws, because target is already null by then.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;

public class SecuritySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private SecuritySettingActivity target;

  private View view2131296414;

  private View view2131296416;

  private View view2131296411;

  private View view2131296412;

  private View view2131296759;

  private View view2131296415;

  private View view2131296413;

  @UiThread
  public SecuritySettingActivity_ViewBinding(SecuritySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecuritySettingActivity_ViewBinding(final SecuritySettingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the missing field in the error raised when the required view is
    // absent from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.activity_security_setting_layout_photo_iv, "field 'ivUserPhoto' and method 'onViewClicked'");
    target.ivUserPhoto = Utils.castView(view, R.id.activity_security_setting_layout_photo_iv, "field 'ivUserPhoto'", CircleImageView.class);
    view2131296414 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick passes
    // the view to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_security_setting_layout_username, "field 'tvLinkman' and method 'onViewClicked'");
    target.tvLinkman = Utils.castView(view, R.id.activity_security_setting_layout_username, "field 'tvLinkman'", TextView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_security_setting_layout_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.activity_security_setting_layout_account, "field 'tvAccount'", TextView.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_security_setting_layout_mobile, "field 'tvMobile' and method 'onViewClicked'");
    target.tvMobile = Utils.castView(view, R.id.activity_security_setting_layout_mobile, "field 'tvMobile'", TextView.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button, the photo-modify icon and the password row have no field, so they are only
    // looked up and kept for their listeners.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onViewClicked'");
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_security_setting_layout_photo_modify_iv, "method 'onViewClicked'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_security_setting_layout_password, "method 'onViewClicked'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call it, because it is the only place the listeners are
   * removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecuritySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivUserPhoto = null;
    target.tvLinkman = null;
    target.tvAccount = null;
    target.tvMobile = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
