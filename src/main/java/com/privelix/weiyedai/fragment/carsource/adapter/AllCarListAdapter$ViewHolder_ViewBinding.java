/*
 * Binds and releases the child views of an AllCarListAdapter.ViewHolder. The constructor looks up
 * each view of the row by resource id, checks its class and stores it in the matching holder
 * field. unbind nulls those same fields. The only state is the reference to the holder, so unbind
 * works once: a second call finds it cleared and throws.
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

public class AllCarListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; unbind sets this to null, which also marks the binding as
   * already released.
   */
  private AllCarListAdapter.ViewHolder target;

  @UiThread
  public AllCarListAdapter$ViewHolder_ViewBinding(AllCarListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", CircleImageView.class);
    target.saleStateLayout = Utils.findRequiredViewAsType(source, R.id.layout_all_car_source_item_sale_state_layout, "field 'saleStateLayout'", RelativeLayout.class);
    target.tvSaleState = Utils.findRequiredViewAsType(source, R.id.layout_all_car_source_item_sale_state, "field 'tvSaleState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_model_vehicle, "field 'tvTitle'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvSalePrice'", TextView.class);
    target.tvReducePrice = Utils.findRequiredViewAsType(source, R.id.tv_reduce_price, "field 'tvReducePrice'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.layout_all_car_source_item_info, "field 'tvCarInfo'", TextView.class);
    // The colour swatch fields are plain View, so findRequiredView only checks that the id exists
    // and does no class check.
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
    AllCarListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of a holder this
    // binding no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding gives up the holder even though the fields are
    // nulled afterwards.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views; reading them after
    // this gives null.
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
