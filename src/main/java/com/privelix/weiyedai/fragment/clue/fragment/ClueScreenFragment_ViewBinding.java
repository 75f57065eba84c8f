/*
 * Binds ClueScreenFragment's twelve view fields to views found by id in a source view. Clicks on
 * five of them, the four condition labels and the reload button, are routed to
 * target.onViewClicked. Each clickable view is also kept in a field of its own so that unbind can
 * remove its listener. unbind clears the fragment's fields and those listeners, and may run only
 * once.
 */
package com.privelix.weiyedai.fragment.clue.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.TagContainerLayout;

public class ClueScreenFragment_ViewBinding implements Unbinder {
  private ClueScreenFragment target;

  /**
   * Clickable views, held only so unbind can detach their listeners.
   */
  private View view7f0902ca;

  private View view7f090128;

  private View view7f090151;

  private View view7f0903fc;

  private View view7f0904cf;

  /**
   * target is final so the anonymous listeners below can call it.
   */
  @UiThread
  public ClueScreenFragment_ViewBinding(final ClueScreenFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first and then cast for the field, because the same View is kept and
    // given a listener; a missing id or a wrong class throws, and the text names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.clue_state_condition_tv, "field 'tvClueState' and method 'onViewClicked'");
    target.tvClueState = Utils.castView(view, R.id.clue_state_condition_tv, "field 'tvClueState'", TextView.class);
    view7f0902ca = view;
    // Debouncing wrapper, so quick repeat taps that arrive before the first is handled are dropped
    // instead of each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clue_brandmodel_condition_tv, "field 'tvBrandModel' and method 'onViewClicked'");
    target.tvBrandModel = Utils.castView(view, R.id.clue_brandmodel_condition_tv, "field 'tvBrandModel'", TextView.class);
    view7f090128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clue_type_condition_tv, "field 'tvClueType' and method 'onViewClicked'");
    target.tvClueType = Utils.castView(view, R.id.clue_type_condition_tv, "field 'tvClueType'", TextView.class);
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clue_date_condition_tv, "field 'tvClueDate' and method 'onViewClicked'");
    target.tvClueDate = Utils.castView(view, R.id.clue_date_condition_tv, "field 'tvClueDate'", TextView.class);
    view7f0903fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the single typed lookup.
    target.tvClueNum = Utils.findRequiredViewAsType(source, R.id.fragment_clue_screen_layout_num, "field 'tvClueNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.clueListRv = Utils.findRequiredViewAsType(source, R.id.fragment_clue_screen_layout_rv, "field 'clueListRv'", RecyclerView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.fragment_clue_screen_condition_taglayout, "field 'tagLayout'", TagContainerLayout.class);
    target.conditionLayout = Utils.findRequiredViewAsType(source, R.id.find_car_condition_title_layout, "field 'conditionLayout'", LinearLayout.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    // The reload button on the network-error page shares the same click path as the condition
    // labels.
    view = Utils.findRequiredView(source, R.id.network_error_page_reload_btn, "field 'tvReloadData' and method 'onViewClicked'");
    target.tvReloadData = Utils.castView(view, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
    view7f0904cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClueScreenFragment target = this.target;
    // Guards against a second unbind; target is cleared next, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment stops holding views after unbind.
    target.tvClueState = null;
    target.tvBrandModel = null;
    target.tvClueType = null;
    target.tvClueDate = null;
    target.tvClueNum = null;
    target.refreshLayout = null;
    target.clueListRv = null;
    target.tagLayout = null;
    target.conditionLayout = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;

    // Listeners are removed before the references are dropped, so the views no longer keep target
    // reachable through the anonymous listeners.
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f0903fc.setOnClickListener(null);
    view7f0903fc = null;
    view7f0904cf.setOnClickListener(null);
    view7f0904cf = null;
  }
}
