/*
 * Assigns each view field of AllConfigActivity from the view with the matching id under a root
 * view, and clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as the root. findRequiredViewAsType throws if an id is absent or the view has a
 * different type, so binding fails at once rather than leaving a null field.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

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
import com.privelix.weiyedai.view.MyListView;

public class AllConfigActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private AllConfigActivity target;

  @UiThread
  public AllConfigActivity_ViewBinding(AllConfigActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllConfigActivity_ViewBinding(AllConfigActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the error message when the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.tvGroup1 = Utils.findRequiredViewAsType(source, R.id.tv_group1, "field 'tvGroup1'", TextView.class);
    target.tvGroup2 = Utils.findRequiredViewAsType(source, R.id.tv_group2, "field 'tvGroup2'", TextView.class);
    target.lvCarConfig = Utils.findRequiredViewAsType(source, R.id.lv_car_config, "field 'lvCarConfig'", MyListView.class);
    target.lvAllConfig = Utils.findRequiredViewAsType(source, R.id.lv_all_config, "field 'lvAllConfig'", MyListView.class);
    target.configTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_all_config_title_rv, "field 'configTitleRecyclerView'", RecyclerView.class);
    target.configRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_all_config_recyclerview, "field 'configRecyclerView'", RecyclerView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllConfigActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once they are released.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvGroup1 = null;
    target.tvGroup2 = null;
    target.lvCarConfig = null;
    target.lvAllConfig = null;
    target.configTitleRecyclerView = null;
    target.configRecyclerView = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
  }
}
