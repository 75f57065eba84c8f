/*
 * Binds the edit-contact-name screen's title, name field, clear icon and submit button into
 * ModifyLinkmanActivity. Clicks on the clear icon, submit button and back arrow are sent to its
 * onViewClicked. References to the three clickable views are kept so that unbind can remove their
 * listeners; unbind works once and throws on a repeat call.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class ModifyLinkmanActivity_ViewBinding implements Unbinder {
  private ModifyLinkmanActivity target;

  private View view2131296352;

  private View view2131296354;

  private View view2131296759;

  @UiThread
  public ModifyLinkmanActivity_ViewBinding(ModifyLinkmanActivity target) {
    // Looks the views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLinkmanActivity_ViewBinding(final ModifyLinkmanActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.editLinkman = Utils.findRequiredViewAsType(source, R.id.activity_modify_linkman_layout_name, "field 'editLinkman'", EditText.class);
    // The lookup throws if the id is missing. The same view becomes ivDelete and also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.activity_modify_linkman_layout_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.activity_modify_linkman_layout_delete, "field 'ivDelete'", ImageView.class);
    view2131296352 = view;
    // Every listener forwards to the one onViewClicked, which branches on the clicked view's id;
    // debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_modify_linkman_layout_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.activity_modify_linkman_layout_submit, "field 'tvSubmit'", TextView.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow is bound only for its click and has no activity field.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onViewClicked'");
    view2131296759 = view;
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
    ModifyLinkmanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.tvTitle = null;
    target.editLinkman = null;
    target.ivDelete = null;
    target.tvSubmit = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
  }
}
