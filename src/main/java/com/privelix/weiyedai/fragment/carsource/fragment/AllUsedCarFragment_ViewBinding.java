/*
 * Connects AllUsedCarFragment's seven annotated view fields to views in a layout root and releases
 * them again. The constructor finds each id with findRequiredViewAsType, which throws if a view is
 * missing or of another class. unbind nulls every field and the target, so calling it a second
 * time throws.
 */
package com.privelix.weiyedai.fragment.carsource.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.TagContainerLayout;

public class AllUsedCarFragment_ViewBinding implements Unbinder {
  private AllUsedCarFragment target;

  @UiThread
  public AllUsedCarFragment_ViewBinding(AllUsedCarFragment target, View source) {
    this.target = target;

    target.tvSelectBrand = Utils.findRequiredViewAsType(source, R.id.fragment_all_car_select_brand, "field 'tvSelectBrand'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.carListRv = Utils.findRequiredViewAsType(source, R.id.fragment_all_car_rv, "field 'carListRv'", RecyclerView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.find_car_condition_taglayout, "field 'tagLayout'", TagContainerLayout.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllUsedCarFragment target = this.target;
    // A cleared target shows that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectBrand = null;
    target.refreshLayout = null;
    target.carListRv = null;
    target.tagLayout = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
  }
}
