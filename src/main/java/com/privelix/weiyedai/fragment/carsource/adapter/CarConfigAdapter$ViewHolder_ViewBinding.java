/*
 * Binds the three views of a CarConfigAdapter.ViewHolder by looking them up in the row's view, and
 * clears those fields again on unbind. The constructor fills the holder's fields. unbind nulls
 * them and may run only once for each binding.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.MyGridView;

public class CarConfigAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarConfigAdapter.ViewHolder target;

  @UiThread
  public CarConfigAdapter$ViewHolder_ViewBinding(CarConfigAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the given field text if the id is absent or the view
    // has another type, so the item layout must hold all three ids.
    target.tvConfigKey = Utils.findRequiredViewAsType(source, R.id.tv_config_key, "field 'tvConfigKey'", TextView.class);
    target.tvConfigValue = Utils.findRequiredViewAsType(source, R.id.tv_config_value, "field 'tvConfigValue'", TextView.class);
    target.firstGroupGv = Utils.findRequiredViewAsType(source, R.id.first_group_gv, "field 'firstGroupGv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarConfigAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfigKey = null;
    target.tvConfigValue = null;
    target.firstGroupGv = null;
  }
}
