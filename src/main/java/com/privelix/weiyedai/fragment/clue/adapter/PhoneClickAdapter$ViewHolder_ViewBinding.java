/*
 * Binds and unbinds the three text views of one phone-click list row. The constructor finds each
 * view in the row by its id and stores it on the holder. unbind clears those fields and the stored
 * holder, so a second call fails.
 */
package com.privelix.weiyedai.fragment.clue.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class PhoneClickAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhoneClickAdapter.ViewHolder target;

  @UiThread
  public PhoneClickAdapter$ViewHolder_ViewBinding(PhoneClickAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not a
    // TextView, and the quoted field name appears in that error.
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.layout_phone_click_item_shopname, "field 'tvShopname'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.layout_phone_click_item_username, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.layout_phone_click_item_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneClickAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopname = null;
    target.tvUserName = null;
    target.tvTime = null;
  }
}
