/*
 * Finds the eleven views of one car list row inside its root view, stores them in a
 * PopularCarAdapter.ViewHolder, and clears those same fields again on unbind.
 */
package com.privelix.weiyedai.fragment.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;

/**
 * No listeners are attached, so unbind only has fields to clear.
 */
public class PopularCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopularCarAdapter.ViewHolder target;

  @UiThread
  public PopularCarAdapter$ViewHolder_ViewBinding(PopularCarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or holds a view of another type, so
    // every field is non-null once construction finishes.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", CircleImageView.class);
    target.saleStateLayout = Utils.findRequiredViewAsType(source, R.id.layout_all_car_source_item_sale_state_layout, "field 'saleStateLayout'", RelativeLayout.class);
    target.tvSaleState = Utils.findRequiredViewAsType(source, R.id.layout_all_car_source_item_sale_state, "field 'tvSaleState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_model_vehicle, "field 'tvTitle'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvSalePrice'", TextView.class);
    target.tvReducePrice = Utils.findRequiredViewAsType(source, R.id.tv_reduce_price, "field 'tvReducePrice'", TextView.class);
    // The two colour swatches are fetched as plain View with no cast, so any view type at these
    // ids is accepted.
    target.viewOutColor = Utils.findRequiredView(source, R.id.view_out_color, "field 'viewOutColor'");
    target.tvCarOutColor = Utils.findRequiredViewAsType(source, R.id.tv_car_out_color, "field 'tvCarOutColor'", TextView.class);
    target.viewInnerColor = Utils.findRequiredView(source, R.id.view_inner_color, "field 'viewInnerColor'");
    target.tvCarInnerColor = Utils.findRequiredViewAsType(source, R.id.tv_car_inner_color, "field 'tvCarInnerColor'", TextView.class);
    target.operationLayout = Utils.findRequiredViewAsType(source, R.id.layout_all_car_source_item_operationlayout, "field 'operationLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularCarAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCar = null;
    target.saleStateLayout = null;
    target.tvSaleState = null;
    target.tvTitle = null;
    target.tvSalePrice = null;
    target.tvReducePrice = null;
    target.viewOutColor = null;
    target.tvCarOutColor = null;
    target.viewInnerColor = null;
    target.tvCarInnerColor = null;
    target.operationLayout = null;
  }
}
