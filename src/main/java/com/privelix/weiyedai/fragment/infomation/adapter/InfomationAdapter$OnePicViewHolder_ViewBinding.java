/*
 * Binds the views of a one-picture information row to the fields of an
 * InfomationAdapter.OnePicViewHolder, and later releases them. ButterKnife.bind, called in the
 * holder's constructor, finds this class through the holder's binary class name and runs its
 * constructor. The constructor looks up ten views by id under the row root and stores each one in
 * the matching holder field. unbind clears the holder reference and every view field, and it may
 * run only once per instance.
 */
package com.privelix.weiyedai.fragment.infomation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;

public class InfomationAdapter$OnePicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private InfomationAdapter.OnePicViewHolder target;

  @UiThread
  public InfomationAdapter$OnePicViewHolder_ViewBinding(InfomationAdapter.OnePicViewHolder target,
                                                        View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field text in its message, if the
    // id is missing under source or the view found is not of the requested class. The one-picture
    // layout, which the adapter also uses for ad rows, must therefore hold all ten ids.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivImg'", CircleImageView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.layout_infomation_onepic_item_title, "field 'tvInfoTitle'", TextView.class);
    target.tvInfoAd = Utils.findRequiredViewAsType(source, R.id.layout_infomation_onepic_item_ad, "field 'tvInfoAd'", TextView.class);
    target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.layout_infomation_onepic_item_browsenum, "field 'tvBrowseNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.layout_infomation_onepic_item_createtime, "field 'tvCreateTime'", TextView.class);
    target.tvFirstLabel = Utils.findRequiredViewAsType(source, R.id.layout_infomation_onepic_item_first_label, "field 'tvFirstLabel'", TextView.class);
    target.tvSecondLabel = Utils.findRequiredViewAsType(source, R.id.layout_infomation_onepic_item_second_label, "field 'tvSecondLabel'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.layout_infomation_onepic_item_delete, "field 'tvDelete'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.layout_infomation_onepic_item_modify, "field 'tvModify'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.layout_infomation_onepic_item_state_and_reason, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfomationAdapter.OnePicViewHolder target = this.target;
    // The holder is copied to a local before the field is cleared so that its view fields can
    // still be nulled below. A second call finds the field already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the holder keeps no views. Any later bind that writes to these fields
    // would then throw NullPointerException, so unbind belongs only at the end of the holder's
    // use.
    target.ivImg = null;
    target.tvInfoTitle = null;
    target.tvInfoAd = null;
    target.tvBrowseNum = null;
    target.tvCreateTime = null;
    target.tvFirstLabel = null;
    target.tvSecondLabel = null;
    target.tvDelete = null;
    target.tvModify = null;
    target.tvState = null;
  }
}
