/*
 * Binds the agreement screen's title text, back arrow and detail text into the activity's fields.
 * It attaches no listeners, so `unbind` only nulls the three fields after guarding against a
 * second call.
 */
package com.privelix.weiyedai.fragment.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class AgreementContentActivity_ViewBinding implements Unbinder {
  private AgreementContentActivity target;

  /**
   * Delegates with the decor view so all ids in the activity's layout are found.
   */
  @UiThread
  public AgreementContentActivity_ViewBinding(AgreementContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementContentActivity_ViewBinding(AgreementContentActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or of the wrong view class, so a changed layout
    // fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.activity_agreement_content_layout_detail, "field 'tvDetail'", TextView.class);
  }

  /**
   * Nulls `this.target` first, and a repeat call then hits the guard and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AgreementContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvDetail = null;
  }
}
