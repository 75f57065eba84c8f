/*
 * Binds the brand image and name views of a BrandAdapter.ViewHolder by resource id and type-checks
 * each one. unbind nulls both fields and may run only once.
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

public class BrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrandAdapter.ViewHolder target;

  @UiThread
  public BrandAdapter$ViewHolder_ViewBinding(BrandAdapter.ViewHolder target, View source) {
    this.target = target;

    target.brandIv = Utils.findRequiredViewAsType(source, R.id.layout_brand_item_img, "field 'brandIv'", ImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.layout_brand_item_name, "field 'tvBrand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandAdapter.ViewHolder target = this.target;
    // A second unbind throws because the stored holder has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandIv = null;
    target.tvBrand = null;
  }
}
