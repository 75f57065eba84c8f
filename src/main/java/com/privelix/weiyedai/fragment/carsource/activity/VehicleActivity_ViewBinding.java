/*
 * Looks up the six view fields of VehicleActivity by resource id under a root view and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup throws IllegalStateException when its id is absent or the view has another class. No
 * listeners are set here; the activity attaches its own in initListener.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class VehicleActivity_ViewBinding implements Unbinder {
  private VehicleActivity target;

  @UiThread
  public VehicleActivity_ViewBinding(VehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleActivity_ViewBinding(VehicleActivity target, View source) {
    // Stored first so that unbind can later clear exactly this activity's fields.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.vehicleRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_vehicle_layout_rv, "field 'vehicleRecyclerView'", RecyclerView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleActivity target = this.target;
    // Because target is nulled just below, a second unbind reaches this check and throws instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, in the same order, so the activity no longer holds its
    // views after unbinding.
    target.tvTitle = null;
    target.ivBack = null;
    target.vehicleRecyclerView = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
  }
}
