/*
 * Binds the views of HomeShopExposureFragment with Butter Knife: the constructor finds each view
 * by resource id in source, checks its class and assigns it to the matching field on target, while
 * unbind clears those fields and its own reference. The layout must already be inflated into
 * source when this runs, and unbind may run only once.
 */
package com.privelix.weiyedai.fragment.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.HomeChartView;

public class HomeShopExposureFragment_ViewBinding implements Unbinder {
  private HomeShopExposureFragment target;

  /**
   * Each lookup throws an exception naming the quoted field when the id is absent from source or
   * the view is not of the given class, so layout ids and field types must stay in step.
   */
  @UiThread
  public HomeShopExposureFragment_ViewBinding(HomeShopExposureFragment target, View source) {
    this.target = target;

    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.fragment_home_shop_exposure_layout_child_tv_tip, "field 'tvChildName'", TextView.class);
    target.tvChild = Utils.findRequiredViewAsType(source, R.id.fragment_home_shop_exposure_layout_child_tv, "field 'tvChild'", TextView.class);
    target.tvExposureNum = Utils.findRequiredViewAsType(source, R.id.fragment_home_shop_exposure_layout_num, "field 'tvExposureNum'", TextView.class);
    target.tvBrandRanking = Utils.findRequiredViewAsType(source, R.id.fragment_home_shop_exposure_layout_samebrand_ranking, "field 'tvBrandRanking'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.fragment_home_shop_exposure_layout_total_ranking, "field 'tvRanking'", TextView.class);
    target.tvNumRadio = Utils.findRequiredViewAsType(source, R.id.fragment_home_shop_exposure_layout_num_rangevariety, "field 'tvNumRadio'", TextView.class);
    target.tvBrandRankingRadio = Utils.findRequiredViewAsType(source, R.id.fragment_home_shop_exposure_layout_samebrand_ranking_rangevariety, "field 'tvBrandRankingRadio'", TextView.class);
    target.tvRankingRadio = Utils.findRequiredViewAsType(source, R.id.fragment_home_shop_exposure_layout_total_ranking_rangevariety, "field 'tvRankingRadio'", TextView.class);
    target.radioLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_shop_exposure_layout_num_rangelayout, "field 'radioLayout'", LinearLayout.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.fragment_home_exposure_layout_chartview, "field 'chartView'", HomeChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields are cleared, so a second call finds null and throws
    // rather than clearing again; subclasses that override unbind must call this one, as CallSuper
    // marks.
    HomeShopExposureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChildName = null;
    target.tvChild = null;
    target.tvExposureNum = null;
    target.tvBrandRanking = null;
    target.tvRanking = null;
    target.tvNumRadio = null;
    target.tvBrandRankingRadio = null;
    target.tvRankingRadio = null;
    target.radioLayout = null;
    target.chartView = null;
  }
}
