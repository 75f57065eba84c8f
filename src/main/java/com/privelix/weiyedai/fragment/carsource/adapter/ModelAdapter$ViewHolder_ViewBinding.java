/*
 * Binds a ModelAdapter.ViewHolder's image and name views from the row's view, and nulls them on
 * unbind. A binding can be released only once.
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

public class ModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModelAdapter.ViewHolder target;

  @UiThread
  public ModelAdapter$ViewHolder_ViewBinding(ModelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view type does
    // not match.
    target.modelIv = Utils.findRequiredViewAsType(source, R.id.layout_model_item_img, "field 'modelIv'", ImageView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.layout_model_item_name, "field 'tvModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelAdapter.ViewHolder target = this.target;
    // Once target is cleared, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modelIv = null;
    target.tvModel = null;
  }
}
