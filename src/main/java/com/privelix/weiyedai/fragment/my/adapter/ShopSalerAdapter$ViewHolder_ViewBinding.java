/*
 * Fills the five view fields of a ShopSalerAdapter.ViewHolder from the row view by id, and unbind
 * sets them back to null.
 */
package com.privelix.weiyedai.fragment.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;

public class ShopSalerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopSalerAdapter.ViewHolder target;

  @UiThread
  public ShopSalerAdapter$ViewHolder_ViewBinding(ShopSalerAdapter.ViewHolder target, View source) {
    // Kept so that unbind can clear the same holder's fields.
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.layout_shop_saler_item_username, "field 'tvUsername'", TextView.class);
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.layout_shop_saler_item_userphoto, "field 'ivUserPhoto'", CircleImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.layout_shop_saler_item_position, "field 'tvPosition'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.layout_shop_saler_item_mobile, "field 'tvMobile'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.layout_shop_saler_item_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSalerAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the row's view references from the holder.
    target.tvUsername = null;
    target.ivUserPhoto = null;
    target.tvPosition = null;
    target.tvMobile = null;
    target.tvDetail = null;
  }
}
