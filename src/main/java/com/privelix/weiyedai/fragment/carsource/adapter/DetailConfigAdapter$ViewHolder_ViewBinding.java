/*
 * Binds a DetailConfigAdapter.ViewHolder's icon and name views from the row's view, and nulls them
 * on unbind. A binding can be released only once.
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

public class DetailConfigAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailConfigAdapter.ViewHolder target;

  @UiThread
  public DetailConfigAdapter$ViewHolder_ViewBinding(DetailConfigAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view type does
    // not match.
    target.ivConfig = Utils.findRequiredViewAsType(source, R.id.iv_config, "field 'ivConfig'", ImageView.class);
    target.tvConfigName = Utils.findRequiredViewAsType(source, R.id.tv_config_name, "field 'tvConfigName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailConfigAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivConfig = null;
    target.tvConfigName = null;
  }
}
