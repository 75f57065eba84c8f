/*
 * Connects SelectParentLabelActivity's annotated fields to views found in a source view, and sends
 * clicks on the back icon, the finish text and the reload button to onViewClicked. The constructor
 * does all the lookups and listener setup. unbind reverses it once and throws if called again.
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

public class SelectParentLabelActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields. It is set to null there, which marks the
   * binding as cleared.
   */
  private SelectParentLabelActivity target;

  /**
   * Each view*** field keeps a clicked view so unbind can detach its listener.
   */
  private View view2131296759;

  private View view2131296761;

  private View view2131296911;

  @UiThread
  public SelectParentLabelActivity_ViewBinding(SelectParentLabelActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectParentLabelActivity_ViewBinding(final SelectParentLabelActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    // The finish text is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_operation_tv, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.layout_app_title_page_operation_tv, "field 'tvPublish'", TextView.class);
    view2131296761 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, on top of the activity's own
    // isClickable check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_select_cartype_layout_rv, "field 'labelRecyclerView'", RecyclerView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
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
    SelectParentLabelActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPublish = null;
    target.labelRecyclerView = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;

    // Removing the listeners matters because each anonymous listener captures target, which would
    // otherwise stay referenced from the views.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
  }
}
