/*
 * Binds the selected-tick image and colour name views of a CarColorAdapter.ViewHolder by resource
 * id and checks each one's class. unbind nulls both fields, and a second call throws because the
 * holder reference is already cleared.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class CarColorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarColorAdapter.ViewHolder target;

  @UiThread
  public CarColorAdapter$ViewHolder_ViewBinding(CarColorAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view there is not an ImageView; the quoted
    // text names the field in that error.
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.layout_car_color_item_selected, "field 'ivSelected'", ImageView.class);
    target.tvColorName = Utils.findRequiredViewAsType(source, R.id.layout_car_color_item_name, "field 'tvColorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarColorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelected = null;
    target.tvColorName = null;
  }
}
