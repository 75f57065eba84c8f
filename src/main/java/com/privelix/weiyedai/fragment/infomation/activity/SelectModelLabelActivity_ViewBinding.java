/*
 * Fills SelectModelLabelActivity's view fields and connects its finish, back and reload views to
 * onViewClicked. Each listener hands the clicked view to onViewClicked, which chooses the action
 * by the view's id. The three clickable views are kept in fields so unbind can remove their
 * listeners as well as null the activity's fields. Required lookups throw at bind time if an id is
 * missing or has the wrong type.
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

public class SelectModelLabelActivity_ViewBinding implements Unbinder {
  private SelectModelLabelActivity target;

  /**
   * The finish view, kept so unbind can detach its listener.
   */
  private View view2131296761;

  /**
   * The back view; the activity has no field for it, so this is the only reference kept.
   */
  private View view2131296759;

  /**
   * The reload view on the network-error layout, kept for unbind.
   */
  private View view2131296911;

  @UiThread
  public SelectModelLabelActivity_ViewBinding(SelectModelLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectModelLabelActivity_ViewBinding(final SelectModelLabelActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    // One lookup serves both the tvPublish field and its click listener; castView then checks the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_operation_tv, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.layout_app_title_page_operation_tv, "field 'tvPublish'", TextView.class);
    view2131296761 = view;
    // DebouncingOnClickListener calls doClick, which forwards to onViewClicked; the activity adds
    // its own isClickable check inside that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modelRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_select_cartype_layout_rv, "field 'modelRecyclerView'", RecyclerView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    // Only a listener is bound here, since nothing in the activity stores the back view.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onViewClicked'");
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_error_page_reload_btn, "method 'onViewClicked'");
    view2131296911 = view;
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
    SelectModelLabelActivity target = this.target;
    // A second unbind throws because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPublish = null;
    target.modelRecyclerView = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;

    // Removing each listener breaks the link from the view back to the activity before the
    // references are dropped.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
  }
}
