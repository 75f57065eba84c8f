/*
 * Wires FeedbackActivity's view fields and click handling from a root view: the one-argument
 * constructor uses the window's decor view, and the two-argument one looks up each id and throws
 * if it is missing. Submit and back both route to onViewClicked through DebouncingOnClickListener.
 * The two clicked views are kept so that unbind can remove their listeners and null the fields.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

/**
 * Binds the feedback screen's fields and its submit and back clicks; unbind() reverses this once.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private FeedbackActivity target;

  private View viewSubmit;

  private View viewBack;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Binding from the decor view needs the content view to be set already, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.activity_feedback_layout_content, "field 'editContent'", EditText.class);
    // The submit view is both a field and a click source, so it is found once as a plain View,
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.activity_feedback_layout_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.activity_feedback_layout_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound only for its click; no field receives it.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails at the check above instead of touching views that are
    // already nulled.
    this.target = null;

    target.tvTitle = null;
    target.editContent = null;
    target.tvSubmit = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the activity is
    // no longer held through its views.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
