/*
 * Fills SelectCartypeActivity's view fields from the layout and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the root to search. Each
 * findRequiredViewAsType call throws if its id is missing or the view has a different type, so
 * binding fails at once rather than leaving a null field. No click listeners are set here; the
 * activity wires its own in initListener.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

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

public class SelectCartypeActivity_ViewBinding implements Unbinder {
  private SelectCartypeActivity target;

  @UiThread
  public SelectCartypeActivity_ViewBinding(SelectCartypeActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCartypeActivity_ViewBinding(SelectCartypeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_operation_tv, "field 'tvPublish'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.cartypeRv = Utils.findRequiredViewAsType(source, R.id.activity_select_cartype_layout_rv, "field 'cartypeRv'", RecyclerView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCartypeActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPublish = null;
    target.ivBack = null;
    target.cartypeRv = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
  }
}
