/*
 * Connects the fragment's five view fields to views in its inflated layout and releases them
 * again. The constructor finds each view by id under the layout root and casts it to the field's
 * type; a missing or wrongly typed view makes the lookup throw with the field named in the
 * message. unbind nulls the same fields and drops its reference to the fragment, so a second call
 * throws IllegalStateException.
 */
package com.privelix.weiyedai.fragment.coupon.fragment;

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

public class CouponListFragment_ViewBinding implements Unbinder {
  private CouponListFragment target;

  @UiThread
  public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.couponRv = Utils.findRequiredViewAsType(source, R.id.fragment_coupon_list_rv, "field 'couponRv'", RecyclerView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    // After this the fragment's view fields are null, so network callbacks that touch them must
    // not run after unbinding.
    target.refreshLayout = null;
    target.couponRv = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
  }
}
