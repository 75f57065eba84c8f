/*
 * Fills the list activity's @BindView fields, including the refresh layout, RecyclerView and
 * search box, by looking up each id under a source view. unbind nulls them so the activity stops
 * holding its views. The constructor must run before initView or initListener touch any of these
 * fields.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.privelix.weiyedai.R;

public class InfomationListActivity_ViewBinding implements Unbinder {
  private InfomationListActivity target;

  @UiThread
  public InfomationListActivity_ViewBinding(InfomationListActivity target) {
    // Uses the window's decor view as the root, so the lookups only succeed after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfomationListActivity_ViewBinding(InfomationListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, with the quoted field
    // name in the error message. One missing view fails the whole binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_operation_tv, "field 'tvPublish'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infomationRv = Utils.findRequiredViewAsType(source, R.id.activity_infomation_list_layout_inforv, "field 'infomationRv'", RecyclerView.class);
    target.editSearchContent = Utils.findRequiredViewAsType(source, R.id.activity_infomation_list_layout_searchcontent, "field 'editSearchContent'", EditText.class);
    target.tvClearContent = Utils.findRequiredViewAsType(source, R.id.activity_infomation_list_layout_clearcontent, "field 'tvClearContent'", TextView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfomationListActivity target = this.target;
    // unbind may run once. Because target is cleared first, a repeat call throws instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPublish = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.infomationRv = null;
    target.editSearchContent = null;
    target.tvClearContent = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
  }
}
