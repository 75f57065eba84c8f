/*
 * Connects the child statistics fragment to its layout. The constructor finds the two
 * RecyclerViews and the no-data layout by id and stores them on the fragment. unbind nulls those
 * fields and drops the fragment reference.
 */
package com.privelix.weiyedai.fragment.clue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class CarStatisticsChildFragment_ViewBinding implements Unbinder {
  private CarStatisticsChildFragment target;

  @UiThread
  public CarStatisticsChildFragment_ViewBinding(CarStatisticsChildFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // hold all three views.
    target.modelRv = Utils.findRequiredViewAsType(source, R.id.fragment_car_statistics_child_layout_model_record_rv, "field 'modelRv'", RecyclerView.class);
    target.carTypeRv = Utils.findRequiredViewAsType(source, R.id.fragment_car_statistics_child_layout_cartype_record_rv, "field 'carTypeRv'", RecyclerView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarStatisticsChildFragment target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modelRv = null;
    target.carTypeRv = null;
    target.nodateLayout = null;
  }
}
