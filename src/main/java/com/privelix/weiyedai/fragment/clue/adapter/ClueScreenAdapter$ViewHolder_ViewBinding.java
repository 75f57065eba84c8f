/*
 * Wires each field of a ClueScreenAdapter.ViewHolder to its view inside an inflated clue card, and
 * clears those fields again in unbind. The constructor looks up every id under the source view and
 * casts it to the field's widget type, failing at once if a view is missing or has the wrong type.
 * unbind nulls the same fields so the holder stops referencing the card's views. The constructor
 * must run first, and unbind may run only once per binding.
 */
package com.privelix.weiyedai.fragment.clue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class ClueScreenAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private ClueScreenAdapter.ViewHolder target;

  @UiThread
  public ClueScreenAdapter$ViewHolder_ViewBinding(ClueScreenAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field's name for its error message, so a missing id or a wrong widget
    // type in the layout is reported against that field.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.layout_clue_screen_item_type_iv, "field 'ivType'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.layout_clue_screen_item_username, "field 'tvUserName'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.layout_clue_screen_item_cityname, "field 'tvCityName'", TextView.class);
    target.tvVehicleTitle = Utils.findRequiredViewAsType(source, R.id.layout_clue_screen_item_purpose_vehicle, "field 'tvVehicleTitle'", TextView.class);
    // The two swatches are bound as plain View because the adapter only sets their background
    // drawable, so any view type in the layout is accepted.
    target.viewOutColor = Utils.findRequiredView(source, R.id.view_out_color, "field 'viewOutColor'");
    target.tvCarOutColor = Utils.findRequiredViewAsType(source, R.id.tv_car_out_color, "field 'tvCarOutColor'", TextView.class);
    target.viewInnerColor = Utils.findRequiredView(source, R.id.view_inner_color, "field 'viewInnerColor'");
    target.tvCarInnerColor = Utils.findRequiredViewAsType(source, R.id.tv_car_inner_color, "field 'tvCarInnerColor'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.layout_clue_screen_item_price, "field 'tvPrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.layout_clue_screen_item_type, "field 'tvType'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.layout_clue_screen_item_createtime, "field 'tvCreateTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.layout_clue_screen_item_state, "field 'tvState'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.layout_clue_screen_item_note, "field 'tvNote'", TextView.class);
    target.tvModifyState = Utils.findRequiredViewAsType(source, R.id.layout_clue_screen_item_modify_state, "field 'tvModifyState'", TextView.class);
    target.tvSeeLog = Utils.findRequiredViewAsType(source, R.id.layout_clue_screen_item_log, "field 'tvSeeLog'", TextView.class);
    target.tvSeeDetail = Utils.findRequiredViewAsType(source, R.id.layout_clue_screen_item_seedetail, "field 'tvSeeDetail'", TextView.class);
    target.colorLayout = Utils.findRequiredViewAsType(source, R.id.car_color_layout, "field 'colorLayout'", LinearLayout.class);
    target.outLayout = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'outLayout'", RelativeLayout.class);
    target.inLayout = Utils.findRequiredViewAsType(source, R.id.ll_in, "field 'inLayout'", RelativeLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.layout_clue_screen_item_price_layout, "field 'priceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClueScreenAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding holds no reference to the holder
    // afterwards.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there must also be
    // added to this list.
    target.ivType = null;
    target.tvUserName = null;
    target.tvCityName = null;
    target.tvVehicleTitle = null;
    target.viewOutColor = null;
    target.tvCarOutColor = null;
    target.viewInnerColor = null;
    target.tvCarInnerColor = null;
    target.tvPrice = null;
    target.tvType = null;
    target.tvCreateTime = null;
    target.tvState = null;
    target.tvNote = null;
    target.tvModifyState = null;
    target.tvSeeLog = null;
    target.tvSeeDetail = null;
    target.colorLayout = null;
    target.outLayout = null;
    target.inLayout = null;
    target.priceLayout = null;
  }
}
