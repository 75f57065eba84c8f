/*
 * Binds the eleven views of a three-picture information row to an
 * InfomationAdapter.ThreePicViewHolder, and later releases them. ButterKnife.bind in the holder's
 * constructor reaches this class through the holder's binary class name. The constructor looks up
 * each view by id under the row root and stores it in the holder. unbind is allowed once; it nulls
 * the holder reference and all eleven fields.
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

public class InfomationAdapter$ThreePicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null marks the bindings as already
   * cleared.
   */
  private InfomationAdapter.ThreePicViewHolder target;

  @UiThread
  public InfomationAdapter$ThreePicViewHolder_ViewBinding(InfomationAdapter.ThreePicViewHolder target,
                                                          View source) {
    this.target = target;

    // All three image lookups expect a CircleImageView. Any failed lookup, whether the id is
    // missing or the view class is wrong, throws IllegalStateException with the quoted field text
    // in its message, so the three-picture layout must contain all eleven ids with matching view
    // classes.
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_info_img1, "field 'ivImg1'", CircleImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_info_img2, "field 'ivImg2'", CircleImageView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_info_img3, "field 'ivImg3'", CircleImageView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.layout_infomation_threepic_item_title, "field 'tvInfoTitle'", TextView.class);
    target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.layout_infomation_threepic_item_browsenum, "field 'tvBrowseNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.layout_infomation_threepic_item_createtime, "field 'tvCreateTime'", TextView.class);
    target.tvFirstLabel = Utils.findRequiredViewAsType(source, R.id.layout_infomation_threepic_item_first_label, "field 'tvFirstLabel'", TextView.class);
    target.tvSecondLabel = Utils.findRequiredViewAsType(source, R.id.layout_infomation_threepic_item_second_label, "field 'tvSecondLabel'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.layout_infomation_threepic_item_delete, "field 'tvDelete'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.layout_infomation_threepic_item_modify, "field 'tvModify'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.layout_infomation_threepic_item_state_and_reason, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfomationAdapter.ThreePicViewHolder target = this.target;
    // This check runs before anything is cleared, so a repeated call fails at once. The fields of
    // the holder are left as the first call set them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder stops referencing its views here. onBindViewHolder writes to these same fields,
    // so binding the holder after this would throw NullPointerException.
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.tvInfoTitle = null;
    target.tvBrowseNum = null;
    target.tvCreateTime = null;
    target.tvFirstLabel = null;
    target.tvSecondLabel = null;
    target.tvDelete = null;
    target.tvModify = null;
    target.tvState = null;
  }
}
