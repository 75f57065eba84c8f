/*
 * Fills SalerDetailActivity's bound view fields from a root view and routes clicks on the add,
 * modify, delete, reload and back views to the activity's onViewClicked, which tells them apart by
 * view id. The five clicked views are held here so that unbind can detach their listeners. The
 * back icon is bound for its click only and has no field in the activity. Every lookup is
 * required, so construction throws on a missing id or a view of the wrong type, and unbind clears
 * each field and listener and may run only once.
 */
package com.privelix.weiyedai.fragment.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;

public class SalerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as cleared.
   */
  private SalerDetailActivity target;

  /**
   * This field and the four below exist only so unbind can reach the views whose click listeners
   * were set.
   */
  private View viewDelete;

  private View viewIncreaseSaler;

  private View viewBack;

  private View viewReloadData;

  private View viewModify;

  /**
   * Uses the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public SalerDetailActivity_ViewBinding(SalerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalerDetailActivity_ViewBinding(final SalerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    // A single lookup both fills tvIncreaseSaler and receives the click listener.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_operation_tv, "field 'tvIncreaseSaler' and method 'onViewClicked'");
    target.tvIncreaseSaler = Utils.castView(view, R.id.layout_app_title_page_operation_tv, "field 'tvIncreaseSaler'", TextView.class);
    viewIncreaseSaler = view;
    // Debouncing drops a click that arrives while another is still being dispatched; the clicked
    // view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.activity_saler_detail_layout_userphoto, "field 'ivUserPhoto'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.activity_saler_detail_layout_username, "field 'tvUserName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.activity_saler_detail_layout_position, "field 'tvPosition'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.activity_saler_detail_layout_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_saler_detail_layout_modify, "field 'tvModify' and method 'onViewClicked'");
    target.tvModify = Utils.castView(view, R.id.activity_saler_detail_layout_modify, "field 'tvModify'", TextView.class);
    viewModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_saler_detail_layout_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.activity_saler_detail_layout_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.activity_saler_detail_layout_email, "field 'tvEmail'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.activity_saler_detail_layout_remark, "field 'tvRemark'", TextView.class);
    // netErrorLayout gets no listener; only the reload button bound next is clickable.
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.network_error_page_reload_btn, "field 'tvReloadData' and method 'onViewClicked'");
    target.tvReloadData = Utils.castView(view, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
    viewReloadData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalerDetailActivity target = this.target;
    // A second unbind throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvIncreaseSaler = null;
    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.tvPosition = null;
    target.tvMobile = null;
    target.tvModify = null;
    target.tvDelete = null;
    target.tvEmail = null;
    target.tvRemark = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;

    // Removing the listeners ends the views' references, through the anonymous listeners, to the
    // activity.
    viewIncreaseSaler.setOnClickListener(null);
    viewIncreaseSaler = null;
    viewModify.setOnClickListener(null);
    viewModify = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewReloadData.setOnClickListener(null);
    viewReloadData = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
