/*
 * Connects ClueReportFormFragment's six view fields to views looked up by id in a source view, and
 * clears them again on unbind.
 */
package com.privelix.weiyedai.fragment.clue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.MyListView;
import com.privelix.weiyedai.view.NoScrollViewPager;

public class ClueReportFormFragment_ViewBinding implements Unbinder {
  private ClueReportFormFragment target;

  @UiThread
  public ClueReportFormFragment_ViewBinding(ClueReportFormFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class throws, and the
    // message names the field.
    target.xtab = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", NoScrollViewPager.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.fragment_clue_repory_layout_date, "field 'tvDate'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.fragment_clue_repory_layout_tip, "field 'tvTip'", TextView.class);
    target.browseLv = Utils.findRequiredViewAsType(source, R.id.fragment_clue_report_layout_car_browselv, "field 'browseLv'", MyListView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClueReportFormFragment target = this.target;
    // Bindings can be released once; a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing its own reference first is what makes a repeat call fail at the check above.
    this.target = null;

    // Nulling the fields lets the fragment stop holding its views after unbind.
    target.xtab = null;
    target.viewPager = null;
    target.tvDate = null;
    target.tvTip = null;
    target.browseLv = null;
    target.nodateLayout = null;
  }
}
