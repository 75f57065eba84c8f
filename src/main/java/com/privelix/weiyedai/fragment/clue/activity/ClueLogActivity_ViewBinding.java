/*
 * Binds the six views declared with `@BindView` in `ClueLogActivity` by finding each id in a
 * source view and casting it to the field's type. `unbind` clears those fields again. A binding
 * can be cleared only once, because `target` is set to null on the first call.
 */
package com.privelix.weiyedai.fragment.clue.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;

public class ClueLogActivity_ViewBinding implements Unbinder {
  private ClueLogActivity target;

  @UiThread
  public ClueLogActivity_ViewBinding(ClueLogActivity target) {
    // With no source view given, the activity window's decor view is used, so every id is looked
    // up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClueLogActivity_ViewBinding(ClueLogActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails if the id is absent or the view has another type; the field
    // description string is used in that failure message.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_tv, "field 'mainTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    target.logLv = Utils.findRequiredViewAsType(source, R.id.activity_clue_log_layout_lv, "field 'logLv'", ListView.class);
    target.nodateLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data_page_layout, "field 'nodateLayout'", RelativeLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    target.tvReloadData = Utils.findRequiredViewAsType(source, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClueLogActivity target = this.target;
    // A second `unbind` throws `IllegalStateException`, because the first call set `target` to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.ivBack = null;
    target.logLv = null;
    target.nodateLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;
  }
}
