/*
 * Fills the detail activity's @BindView fields by looking up each id under a source view, and
 * nulls them again in unbind so the activity stops holding its views.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.FlowViewGroup;

public class InfomationDetailActivity_ViewBinding implements Unbinder {
  private InfomationDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set or the lookups
   * fail.
   */
  @UiThread
  public InfomationDetailActivity_ViewBinding(InfomationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfomationDetailActivity_ViewBinding(InfomationDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.activity_information_detail_title, "field 'tvInfoTitle'", TextView.class);
    target.labelGroup = Utils.findRequiredViewAsType(source, R.id.activity_information_detail_labellist, "field 'labelGroup'", FlowViewGroup.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.activity_information_detail_content, "field 'tvContent'", TextView.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfomationDetailActivity target = this.target;
    // unbind works once. Because target is cleared, a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvInfoTitle = null;
    target.labelGroup = null;
    target.tvContent = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
  }
}
