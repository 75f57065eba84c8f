/*
 * Connects the five fields of a ModelBrowseAdapter.ViewHolder to views in an inflated model row,
 * and clears them in unbind. A lookup fails immediately, with a message naming the field, if an id
 * is missing or the view has the wrong type. unbind may be called only once.
 */
package com.privelix.weiyedai.fragment.clue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class ModelBrowseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModelBrowseAdapter.ViewHolder target;

  @UiThread
  public ModelBrowseAdapter$ViewHolder_ViewBinding(ModelBrowseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.layout_model_item_brandname, "field 'tvBrandName'", TextView.class);
    target.tvSmallBrandName = Utils.findRequiredViewAsType(source, R.id.layout_model_item_small_brandname, "field 'tvSmallBrandName'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.layout_model_item_modelname, "field 'tvModelName'", TextView.class);
    target.tvModelNum = Utils.findRequiredViewAsType(source, R.id.layout_model_item_modelnum, "field 'tvModelNum'", TextView.class);
    // lastView is bound as a plain View because the adapter only toggles its visibility.
    target.lastView = Utils.findRequiredView(source, R.id.layout_model_item_last_view, "field 'lastView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelBrowseAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here.
    target.tvBrandName = null;
    target.tvSmallBrandName = null;
    target.tvModelName = null;
    target.tvModelNum = null;
    target.lastView = null;
  }
}
