/*
 * Binds the three TextViews of `CarTypeBrowseAdapter.ViewHolder` by finding their ids in the item
 * view passed in. `unbind` nulls them, and a second `unbind` throws `IllegalStateException`.
 */
package com.privelix.weiyedai.fragment.clue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class CarTypeBrowseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarTypeBrowseAdapter.ViewHolder target;

  @UiThread
  public CarTypeBrowseAdapter$ViewHolder_ViewBinding(CarTypeBrowseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the item layout or the view is not a `TextView`.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.layout_phone_click_item_shopname, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.layout_phone_click_item_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.layout_phone_click_item_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeBrowseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvNum = null;
  }
}
