/*
 * Connects ClueDetailActivity's annotated fields to views in its layout and routes clicks on four
 * of those views to onViewClicked. The two-argument constructor looks up each view by id under the
 * given root; the Butter Knife helpers throw if a required view is missing or has the wrong type.
 * It also keeps the four clickable views in its own fields so that unbind can detach their
 * listeners. unbind nulls every bound field on the activity and its own target, so calling it a
 * second time throws.
 */
package com.privelix.weiyedai.fragment.clue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.MyGridView;

public class ClueDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects that the
   * bindings were already cleared.
   */
  private ClueDetailActivity target;

  /**
   * Each of these four fields holds one clickable view, kept only so that unbind can remove its
   * click listener.
   */
  private View view2131296312;

  private View view2131296318;

  private View view2131296911;

  private View view2131296759;

  @UiThread
  public ClueDetailActivity_ViewBinding(ClueDetailActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClueDetailActivity_ViewBinding(final ClueDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'mainTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_username, "field 'tvUserName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_mobile, "field 'tvMobile'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_cityname, "field 'tvCityName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_createtime, "field 'tvCreateTime'", TextView.class);
    target.tvVehicleName = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_vehiclename, "field 'tvVehicleName'", TextView.class);
    // The two color swatches are plain View fields, so they are looked up without a type cast.
    target.viewOutColor = Utils.findRequiredView(source, R.id.view_out_color, "field 'viewOutColor'");
    target.tvCarOutColor = Utils.findRequiredViewAsType(source, R.id.tv_car_out_color, "field 'tvCarOutColor'", TextView.class);
    target.viewInnerColor = Utils.findRequiredView(source, R.id.view_inner_color, "field 'viewInnerColor'");
    target.tvCarInnerColor = Utils.findRequiredViewAsType(source, R.id.tv_car_inner_color, "field 'tvCarInnerColor'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_price, "field 'tvPrice'", TextView.class);
    target.cusNoteGv = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_notegv, "field 'cusNoteGv'", MyGridView.class);
    target.tvNoNote = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_no_note, "field 'tvNoNote'", TextView.class);
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_placename, "field 'tvPlaceName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_type, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_state, "field 'tvState'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_note, "field 'tvNote'", TextView.class);
    target.tvLinkman = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_linkman, "field 'tvLinkman'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.activity_clue_detail_layout_updatetime, "field 'tvUpdateTime'", TextView.class);
    // For clickable views, the lookup and the cast are separate steps so that the same View can be
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.activity_clue_detail_layout_modifystate, "field 'tvModifyState' and method 'onViewClicked'");
    target.tvModifyState = Utils.castView(view, R.id.activity_clue_detail_layout_modifystate, "field 'tvModifyState'", TextView.class);
    view2131296312 = view;
    // Forwards each click this listener accepts to onViewClicked, which switches on the view id.
    // The activity then applies its own one-second check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_clue_detail_layout_seelog, "field 'tvSeeLog' and method 'onViewClicked'");
    target.tvSeeLog = Utils.castView(view, R.id.activity_clue_detail_layout_seelog, "field 'tvSeeLog'", TextView.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.network_error_page_reload_btn, "field 'tvReloadData' and method 'onViewClicked'");
    target.tvReloadData = Utils.castView(view, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field in the activity, so only its click is bound and its view is
    // stored just for unbind.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onViewClicked'");
    view2131296759 = view;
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
    ClueDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields of an activity that is no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.tvUserName = null;
    target.tvMobile = null;
    target.tvCityName = null;
    target.tvCreateTime = null;
    target.tvVehicleName = null;
    target.viewOutColor = null;
    target.tvCarOutColor = null;
    target.viewInnerColor = null;
    target.tvCarInnerColor = null;
    target.tvPrice = null;
    target.cusNoteGv = null;
    target.tvNoNote = null;
    target.tvPlaceName = null;
    target.tvType = null;
    target.tvState = null;
    target.tvNote = null;
    target.tvLinkman = null;
    target.tvUpdateTime = null;
    target.tvModifyState = null;
    target.tvSeeLog = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;

    // The listeners are removed through this object's own view references, which are still set
    // even though the activity's fields were nulled above.
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
  }
}
