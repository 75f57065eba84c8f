/*
 * Binds the six views of one coupon list row to the fields of a CouponListAdapter.ViewHolder, and
 * clears those fields again later. The constructor finds each view by id under the row's root view
 * and casts it to the field's type. unbind nulls the same six fields and drops its reference to
 * the holder, so each binding can be unbound once.
 */
package com.privelix.weiyedai.fragment.coupon.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.ViewHolder target;

  @UiThread
  public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type, and the quoted field name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.layout_coupon_list_item_name, "field 'tvName'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.layout_coupon_list_item_details, "field 'tvDetails'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.layout_coupon_list_item_expiretime, "field 'tvExpireTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.layout_coupon_list_item_state, "field 'tvState'", TextView.class);
    target.tvSeeDetail = Utils.findRequiredViewAsType(source, R.id.layout_coupon_list_item_seedetail, "field 'tvSeeDetail'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.layout_coupon_list_item_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call on the same binding fails here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind has run, the holder's view fields are null, so binding code must not touch this
    // holder afterwards.
    target.tvName = null;
    target.tvDetails = null;
    target.tvExpireTime = null;
    target.tvState = null;
    target.tvSeeDetail = null;
    target.ivStatus = null;
  }
}
