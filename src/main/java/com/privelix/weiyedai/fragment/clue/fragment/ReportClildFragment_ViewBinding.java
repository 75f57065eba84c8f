/*
 * Fills the report tab's chart field from its root view by id and clears it on unbind.
 */
package com.privelix.weiyedai.fragment.clue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.ChartView;

/**
 * Binds the report tab's chart, and nulls it on unbind.
 */
public class ReportClildFragment_ViewBinding implements Unbinder {
  private ReportClildFragment target;

  @UiThread
  public ReportClildFragment_ViewBinding(ReportClildFragment target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the chart view is missing or is not a ChartView.
    target.chartView = Utils.findRequiredViewAsType(source, R.id.fragment_report_child_layout_chartview, "field 'chartView'", ChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportClildFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartView = null;
  }
}
