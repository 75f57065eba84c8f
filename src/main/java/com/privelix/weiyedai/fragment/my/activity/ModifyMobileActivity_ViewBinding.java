/*
 * Binds ModifyMobileActivity to its layout by filling each of the activity's view fields from a
 * root view. The two code-request views, the confirm view and the title-bar back icon all forward
 * clicks to the activity's single onClick, which tells them apart by the clicked view's id. The
 * four clicked views are also kept here so that unbind can detach their listeners. The binding
 * holds the activity from construction until unbind, which clears every field it set and may run
 * only once.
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

public class ModifyMobileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a null here marks the binding as already
   * cleared.
   */
  private ModifyMobileActivity target;

  /**
   * This field and the three below exist only so unbind can reach the views whose click listeners
   * were set.
   */
  private View viewGetOldCode;

  private View viewGetNewCode;

  private View viewConfirm;

  private View viewBack;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMobileActivity_ViewBinding(final ModifyMobileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view is not of the given type; the
    // quoted text only names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.activity_modify_mobile_layout_account, "field 'editAccount'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.activity_modify_mobile_layout_password, "field 'editPassword'", EditText.class);
    target.editOldMobile = Utils.findRequiredViewAsType(source, R.id.activity_modify_mobile_layout_oldmobile, "field 'editOldMobile'", EditText.class);
    target.editOldCode = Utils.findRequiredViewAsType(source, R.id.activity_modify_mobile_layout_oldcode, "field 'editOldCode'", EditText.class);
    target.editNewMobile = Utils.findRequiredViewAsType(source, R.id.activity_modify_mobile_layout_new_mobile, "field 'editNewMobile'", EditText.class);
    target.editNewCode = Utils.findRequiredViewAsType(source, R.id.activity_modify_mobile_layout_newcode, "field 'editNewCode'", EditText.class);
    // One lookup serves both the field and the listener, so the same view instance receives both.
    view = Utils.findRequiredView(source, R.id.activity_modify_mobile_layout_get_oldcode, "field 'tvGetOldCode' and method 'onClick'");
    target.tvGetOldCode = Utils.castView(view, R.id.activity_modify_mobile_layout_get_oldcode, "field 'tvGetOldCode'", TextView.class);
    viewGetOldCode = view;
    // ButterKnife's debouncing listener drops a click that arrives while another is still being
    // handled, then passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_modify_mobile_layout_get_newcode, "field 'tvGetNewCode' and method 'onClick'");
    target.tvGetNewCode = Utils.castView(view, R.id.activity_modify_mobile_layout_get_newcode, "field 'tvGetNewCode'", TextView.class);
    viewGetNewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_modify_mobile_layout_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.activity_modify_mobile_layout_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back icon has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.editAccount = null;
    target.editPassword = null;
    target.editOldMobile = null;
    target.editOldCode = null;
    target.editNewMobile = null;
    target.editNewCode = null;
    target.tvGetOldCode = null;
    target.tvGetNewCode = null;
    target.tvConfirm = null;

    // Clearing the listeners stops these views from holding anonymous classes that reference the
    // activity.
    viewGetOldCode.setOnClickListener(null);
    viewGetOldCode = null;
    viewGetNewCode.setOnClickListener(null);
    viewGetNewCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
