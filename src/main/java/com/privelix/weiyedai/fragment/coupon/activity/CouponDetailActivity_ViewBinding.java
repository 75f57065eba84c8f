/*
 * Connects CouponDetailActivity's eleven @BindView fields to their views. The two-argument
 * constructor looks up each id under the given root and casts it to the declared widget type, and
 * unbind nulls every field so the activity no longer holds its views. The single-argument form
 * uses the window's decor view as the root.
 */
package com.privelix.weiyedai.fragment.coupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null afterwards marks the binding as already
   * released.
   */
  private CouponDetailActivity target;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes it throw with the
    // quoted field name in its message rather than leave the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_coupon_detail_layout_name, "field 'tvName'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.activity_coupon_detail_layout_details, "field 'tvDetails'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.activity_coupon_detail_layout_expiretime, "field 'tvExpireTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.activity_coupon_detail_layout_state, "field 'tvState'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.activity_coupon_detail_layout_remark, "field 'tvRemark'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.activity_coupon_detail_layout_status, "field 'ivStatus'", ImageView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.activity_coupon_detail_layout_price, "field 'tvCouponPrice'", TextView.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvName = null;
    target.tvDetails = null;
    target.tvExpireTime = null;
    target.tvState = null;
    target.tvRemark = null;
    target.ivStatus = null;
    target.tvCouponPrice = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
  }
}
