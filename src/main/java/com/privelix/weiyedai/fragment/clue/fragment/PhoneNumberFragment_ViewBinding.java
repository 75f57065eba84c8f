/*
 * Fills the call list's view fields from a root view by id and clears them on unbind. The
 * constructor must run before the fragment touches those fields, and unbind may run only once.
 */
package com.privelix.weiyedai.fragment.clue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privelix.weiyedai.R;

/**
 * Assigns the call list's view fields from its root view by id, and nulls them on unbind.
 */
public class PhoneNumberFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; that is how a second unbind is detected.
   */
  private PhoneNumberFragment target;

  @UiThread
  public PhoneNumberFragment_ViewBinding(PhoneNumberFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it; the quoted field name is used in
    // the error thrown if the view is absent or of the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.phoneRv = Utils.findRequiredViewAsType(source, R.id.fragment_phone_number_rv, "field 'phoneRv'", RecyclerView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields in the fragment sees null.
    target.refreshLayout = null;
    target.phoneRv = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
  }
}
