/*
 * Binds a ConfigTitleAdapter.ViewHolder's title text and selection marker from the row's view, and
 * releases them on unbind. unbind nulls both fields and may be called only once.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class ConfigTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfigTitleAdapter.ViewHolder target;

  @UiThread
  public ConfigTitleAdapter$ViewHolder_ViewBinding(ConfigTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view is not a TextView.
    target.tvConfigTitle = Utils.findRequiredViewAsType(source, R.id.layout_config_title_item_name, "field 'tvConfigTitle'", TextView.class);
    // selectedView is looked up as a plain View with no type check, but it must still exist in the
    // layout.
    target.selectedView = Utils.findRequiredView(source, R.id.iv_selected_view, "field 'selectedView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigTitleAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target null and throws, so each binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfigTitle = null;
    target.selectedView = null;
  }
}
