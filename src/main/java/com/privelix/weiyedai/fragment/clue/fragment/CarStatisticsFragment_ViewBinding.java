/*
 * Binds the statistics host fragment to its layout and wires its two click targets. The
 * constructor stores the tab layout, pager and two text views on the fragment. It gives the date
 * and clear-date views click listeners that forward to onViewClicked, which tells them apart by
 * view id. Both views are kept here so unbind can detach their listeners. unbind nulls the
 * fragment fields, removes the listeners and drops its own references, and a second call throws.
 */
package com.privelix.weiyedai.fragment.clue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.NoScrollViewPager;

public class CarStatisticsFragment_ViewBinding implements Unbinder {
  private CarStatisticsFragment target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View dateView;

  private View clearDateView;

  @UiThread
  public CarStatisticsFragment_ViewBinding(final CarStatisticsFragment target, View source) {
    this.target = target;

    View view;
    target.xtab = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", NoScrollViewPager.class);
    // A single lookup serves both the field and the click listener. The description names both, so
    // a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.fragment_car_statistics_layout_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.fragment_car_statistics_layout_date, "field 'tvDate'", TextView.class);
    dateView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_car_statistics_layout_cleardate, "field 'tvClearDate' and method 'onViewClicked'");
    target.tvClearDate = Utils.castView(view, R.id.fragment_car_statistics_layout_cleardate, "field 'tvClearDate'", TextView.class);
    clearDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xtab = null;
    target.viewPager = null;
    target.tvDate = null;
    target.tvClearDate = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment through the
    // anonymous listeners.
    dateView.setOnClickListener(null);
    dateView = null;
    clearDateView.setOnClickListener(null);
    clearDateView = null;
  }
}
