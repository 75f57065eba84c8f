/*
 * Wires a VehicleAdapter.ViewHolder to its row views: the constructor stores each found view in
 * the holder, and unbind nulls those fields and its own target, so a second unbind throws.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class VehicleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VehicleAdapter.ViewHolder target;

  @UiThread
  public VehicleAdapter$ViewHolder_ViewBinding(VehicleAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is missing or the view
    // has another type.
    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_item_name, "field 'tvVehicle'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_item_isselect, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVehicle = null;
    target.ivSelected = null;
  }
}
