/*
 * Looks up the home fragment's views inside a given root view, stores each in the matching field
 * of a HomePageFragment, and hooks eight of them to the fragment's onViewClicked through debounced
 * click listeners. The constructor does all the binding at once, and the eight view fields keep
 * the clickable views so that unbind can later detach their listeners. unbind clears every bound
 * field and listener and drops the target, so it works once per instance and a second call throws.
 */
package com.privelix.weiyedai.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.AotuHeightViewPager;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind treats a null value here as the sign that the
   * bindings are already gone.
   */
  private HomePageFragment target;

  /**
   * Keeps the car-type view so unbind can remove its listener; the seven fields below do the same
   * for the coupon, account, saler, information, date, clear-date and reload views.
   */
  private View view2131296600;

  private View view2131296712;

  private View view2131296711;

  private View view2131296715;

  private View view2131296713;

  private View view2131296602;

  private View view2131296601;

  private View view2131296911;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.home_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.fragment_home_layout_shopname, "field 'tvShopName'", TextView.class);
    // Clickable views are first found as a plain View so the same reference can be cast into the
    // field, kept for unbind and given a listener; the description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.fragment_home_layout_cartype, "field 'tvCarType' and method 'onViewClicked'");
    target.tvCarType = Utils.castView(view, R.id.fragment_home_layout_cartype, "field 'tvCarType'", TextView.class);
    view2131296600 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so a fast double tap on this or any other debounced view
    // yields one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method with the tapped view, so onViewClicked has to
        // tell them apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    target.tvOnSaleNum = Utils.findRequiredViewAsType(source, R.id.fragment_home_layout_onsale_carnum, "field 'tvOnSaleNum'", TextView.class);
    target.tvUnHandleClueNum = Utils.findRequiredViewAsType(source, R.id.fragment_home_layout_undute_cluenum, "field 'tvUnHandleClueNum'", TextView.class);
    target.tvTodayClueNum = Utils.findRequiredViewAsType(source, R.id.fragment_home_layout_today_cluenum, "field 'tvTodayClueNum'", TextView.class);
    target.tvSalerNum = Utils.findRequiredViewAsType(source, R.id.fragment_home_layout_saler_num, "field 'tvSalerNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_menu_coupon, "field 'tvCoupnt' and method 'onViewClicked'");
    target.tvCoupnt = Utils.castView(view, R.id.home_menu_coupon, "field 'tvCoupnt'", TextView.class);
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_menu_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.home_menu_account, "field 'tvAccount'", TextView.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_menu_saler, "field 'tvSaler' and method 'onViewClicked'");
    target.tvSaler = Utils.castView(view, R.id.home_menu_saler, "field 'tvSaler'", TextView.class);
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_menu_infomation, "field 'tvInfomation' and method 'onViewClicked'");
    target.tvInfomation = Utils.castView(view, R.id.home_menu_infomation, "field 'tvInfomation'", TextView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.popularCarRv = Utils.findRequiredViewAsType(source, R.id.home_popular_car_rv, "field 'popularCarRv'", RecyclerView.class);
    target.xtab = Utils.findRequiredViewAsType(source, R.id.xtablayout, "field 'xtab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPager'", AotuHeightViewPager.class);
    // The date-type group and its three buttons are bound without listeners, unlike the date views
    // further down.
    target.dateTypeGroup = Utils.findRequiredViewAsType(source, R.id.fragment_home_layout_datetype_group, "field 'dateTypeGroup'", RadioGroup.class);
    target.todayBtn = Utils.findRequiredViewAsType(source, R.id.fragment_home_layout_datetype_today, "field 'todayBtn'", RadioButton.class);
    target.theWeekBtn = Utils.findRequiredViewAsType(source, R.id.fragment_home_layout_datetype_theweek, "field 'theWeekBtn'", RadioButton.class);
    target.theMonthBtn = Utils.findRequiredViewAsType(source, R.id.fragment_home_layout_datetype_themonth, "field 'theMonthBtn'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.fragment_home_layout_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.fragment_home_layout_date, "field 'tvDate'", TextView.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_layout_cleardate, "field 'tvClearDate' and method 'onViewClicked'");
    target.tvClearDate = Utils.castView(view, R.id.fragment_home_layout_cleardate, "field 'tvClearDate'", TextView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The network error layout and its reload button are required like the rest, so they must be
    // in the same layout as the home content.
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.network_error_page_reload_btn, "field 'tvReloadData' and method 'onViewClicked'");
    target.tvReloadData = Utils.castView(view, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerBgLayout = Utils.findRequiredViewAsType(source, R.id.home_header_bg_layout, "field 'headerBgLayout'", RelativeLayout.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.home_menu_layout, "field 'menuLayout'", LinearLayout.class);
    target.carLayout = Utils.findRequiredViewAsType(source, R.id.home_popular_car_layout, "field 'carLayout'", LinearLayout.class);
    target.tvSaler1 = Utils.findRequiredViewAsType(source, R.id.fragment_home_layout_salertv, "field 'tvSaler1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local so the field can be nulled before anything else, which makes any
    // later unbind hit the guard below and throw.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the fragment from holding the old view tree; fragment code that
    // reads these fields after unbind sees null.
    target.titleLayout = null;
    target.tvShopName = null;
    target.tvCarType = null;
    target.tvOnSaleNum = null;
    target.tvUnHandleClueNum = null;
    target.tvTodayClueNum = null;
    target.tvSalerNum = null;
    target.tvCoupnt = null;
    target.tvAccount = null;
    target.tvSaler = null;
    target.tvInfomation = null;
    target.popularCarRv = null;
    target.xtab = null;
    target.viewPager = null;
    target.dateTypeGroup = null;
    target.todayBtn = null;
    target.theWeekBtn = null;
    target.theMonthBtn = null;
    target.tvDate = null;
    target.tvClearDate = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
    target.headerBgLayout = null;
    target.menuLayout = null;
    target.carLayout = null;
    target.tvSaler1 = null;

    // The anonymous listeners capture target, so removing them cuts the reference from the views
    // back to the fragment before the view fields are dropped; none is null here because the
    // constructor set all eight and the guard blocks a second pass.
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
  }
}
