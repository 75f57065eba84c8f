/*
 * Binds SelectBrandLabelActivity's views and routes three clicks to its onViewClicked method: the
 * title-bar operation text, the back icon and the reload button. Each clicked view is kept in its
 * own field so unbind can remove its listener. The remaining views are stored on the activity and
 * nulled on unbind.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class SelectBrandLabelActivity_ViewBinding implements Unbinder {
  private SelectBrandLabelActivity target;

  /**
   * Kept only so unbind can detach the listeners; the back icon and reload button are not
   * otherwise handed to the activity.
   */
  private View tvPublishView;
  private View backView;
  private View reloadBtnView;

  @UiThread
  public SelectBrandLabelActivity_ViewBinding(SelectBrandLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBrandLabelActivity_ViewBinding(final SelectBrandLabelActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    // The operation view is both a bound field and a click source, so it is found once untyped,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_operation_tv, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.layout_app_title_page_operation_tv, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    // ButterKnife's DebouncingOnClickListener drops a further click that arrives before the first
    // has been handled; the activity applies its own isClickable check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.brankRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_select_cartype_layout_rv, "field 'brankRecyclerView'", RecyclerView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    // The back icon and reload button have no field on the activity; their descriptions name only
    // the method, so a missing id reports the method in its error.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_error_page_reload_btn, "method 'onViewClicked'");
    reloadBtnView = view;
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
    SelectBrandLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPublish = null;
    target.brankRecyclerView = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;

    // Listeners are cleared before the references are dropped so the views stop holding the
    // anonymous listeners, each of which captures the activity.
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    backView.setOnClickListener(null);
    backView = null;
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
  }
}
