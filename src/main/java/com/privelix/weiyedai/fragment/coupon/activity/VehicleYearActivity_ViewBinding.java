/*
 * Fills VehicleYearActivity's six @BindView fields from the views under a root and empties them
 * again on unbind. The fields are the title, back arrow, list, no-data overlay, error overlay and
 * reload button. Without an explicit root, it searches the activity's window decor view.
 */
package com.privelix.weiyedai.fragment.coupon.activity;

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

public class VehicleYearActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private VehicleYearActivity target;

  @UiThread
  public VehicleYearActivity_ViewBinding(VehicleYearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleYearActivity_ViewBinding(VehicleYearActivity target, View source) {
    this.target = target;

    // Each field is found by id and checked against its widget type, and a missing or mismatched
    // view throws rather than leave the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.vehicleYearRv = Utils.findRequiredViewAsType(source, R.id.activity_vehicle_layout_rv, "field 'vehicleYearRv'", RecyclerView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleYearActivity target = this.target;
    // Throws on a second unbind, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.vehicleYearRv = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
  }
}
