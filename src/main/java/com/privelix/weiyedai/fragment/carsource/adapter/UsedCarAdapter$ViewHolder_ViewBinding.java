/*
 * Looks up the thirteen views of a used-car row by id, stores them in UsedCarAdapter.ViewHolder
 * fields, and sets every one back to null on unbind. Each lookup throws if its id is absent from
 * the row, and all but the two color swatches also throw if the view has another type, so the row
 * layout must contain every one of these ids.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;

public class UsedCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UsedCarAdapter.ViewHolder target;

  @UiThread
  public UsedCarAdapter$ViewHolder_ViewBinding(UsedCarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", CircleImageView.class);
    target.saleStateLayout = Utils.findRequiredViewAsType(source, R.id.layout_all_car_source_item_sale_state_layout, "field 'saleStateLayout'", RelativeLayout.class);
    target.tvSaleState = Utils.findRequiredViewAsType(source, R.id.layout_all_car_source_item_sale_state, "field 'tvSaleState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_model_vehicle, "field 'tvTitle'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvSalePrice'", TextView.class);
    target.tvReducePrice = Utils.findRequiredViewAsType(source, R.id.tv_reduce_price, "field 'tvReducePrice'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.layout_all_car_source_item_info, "field 'tvCarInfo'", TextView.class);
    // The color swatches are bound as plain View through findRequiredView, which does no type
    // check; UsedCarAdapter only changes their background.
    target.viewOutColor = Utils.findRequiredView(source, R.id.view_out_color, "field 'viewOutColor'");
    target.tvCarOutColor = Utils.findRequiredViewAsType(source, R.id.tv_car_out_color, "field 'tvCarOutColor'", TextView.class);
    target.viewInnerColor = Utils.findRequiredView(source, R.id.view_inner_color, "field 'viewInnerColor'");
    target.tvCarInnerColor = Utils.findRequiredViewAsType(source, R.id.tv_car_inner_color, "field 'tvCarInnerColor'", TextView.class);
    target.tvModifyCar = Utils.findRequiredViewAsType(source, R.id.layout_all_car_source_item_modify, "field 'tvModifyCar'", TextView.class);
    target.tvOffsaleCar = Utils.findRequiredViewAsType(source, R.id.layout_all_car_source_item_offsale, "field 'tvOffsaleCar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsedCarAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so each binding
    // is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the row's views.
    target.ivCar = null;
    target.saleStateLayout = null;
    target.tvSaleState = null;
    target.tvTitle = null;
    target.tvSalePrice = null;
    target.tvReducePrice = null;
    target.tvCarInfo = null;
    target.viewOutColor = null;
    target.tvCarOutColor = null;
    target.viewInnerColor = null;
    target.tvCarInnerColor = null;
    target.tvModifyCar = null;
    target.tvOffsaleCar = null;
  }
}
