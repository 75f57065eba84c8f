/*
 * Connects each annotated view field of BrandSlideModelActivity to its view by resource id and
 * releases them again. The one-argument constructor searches the window's decor view, the
 * two-argument one any given root; each lookup uses findRequiredViewAsType, whose string names the
 * field in its failure message. unbind may run once only: it drops the activity reference first,
 * so a second call throws IllegalStateException, and then nulls every bound field.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class BrandSlideModelActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the bindings as cleared.
   */
  private BrandSlideModelActivity target;

  @UiThread
  public BrandSlideModelActivity_ViewBinding(BrandSlideModelActivity target) {
    // The decor view is the window's root, so all eleven ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandSlideModelActivity_ViewBinding(BrandSlideModelActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.activity_brand_slide_model_selected_brandname, "field 'tvBrand'", TextView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.activity_brand_slide_model_selected_brandimg, "field 'ivBrand'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_brank_drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.allBrandLayout = Utils.findRequiredViewAsType(source, R.id.activity_brand_slide_model_selected_brand_layout, "field 'allBrandLayout'", RelativeLayout.class);
    target.brankRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_brand_slide_model_brandrv, "field 'brankRecyclerView'", RecyclerView.class);
    target.modelRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_brand_slide_model_modelrv, "field 'modelRecyclerView'", RecyclerView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandSlideModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the activity holding no view references once unbinding is done.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvBrand = null;
    target.ivBrand = null;
    target.drawerLayout = null;
    target.allBrandLayout = null;
    target.brankRecyclerView = null;
    target.modelRecyclerView = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
  }
}
