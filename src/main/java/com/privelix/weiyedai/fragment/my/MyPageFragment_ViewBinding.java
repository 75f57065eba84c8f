/*
 * Connects MyPageFragment to its layout. The constructor looks up each view by id in source,
 * assigns the seven view fields, and wires six rows to the fragment's onViewClicked. Each
 * clickable view is also kept in its own field so unbind can detach its listener later. unbind
 * clears the fragment's view fields and those listeners, and can succeed only once per binding.
 */
package com.privelix.weiyedai.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.CircleImageView;

public class MyPageFragment_ViewBinding implements Unbinder {
  private MyPageFragment target;

  private View view2131296643;

  private View view2131296642;

  private View view2131296637;

  private View view2131296638;

  private View view2131296646;

  private View view2131296641;

  @UiThread
  public MyPageFragment_ViewBinding(final MyPageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.userPhotoIv = Utils.findRequiredViewAsType(source, R.id.fragment_my_info_layout_photo_iv, "field 'userPhotoIv'", CircleImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.fragment_my_info_layout_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopMobile = Utils.findRequiredViewAsType(source, R.id.fragment_my_info_layout_shop_mobile, "field 'tvShopMobile'", TextView.class);
    target.tvOnsaleCarNum = Utils.findRequiredViewAsType(source, R.id.fragment_my_info_layout_onsale_carnum, "field 'tvOnsaleCarNum'", TextView.class);
    target.tvUndoClueNum = Utils.findRequiredViewAsType(source, R.id.fragment_my_info_layout_undute_cluenum, "field 'tvUndoClueNum'", TextView.class);
    target.tvTodayClueNum = Utils.findRequiredViewAsType(source, R.id.fragment_my_info_layout_today_cluenum, "field 'tvTodayClueNum'", TextView.class);
    // The seller-count row is both a bound field and a click target. It is fetched once with
    // findRequiredView and then cast, instead of using the typed lookup above.
    view = Utils.findRequiredView(source, R.id.fragment_my_info_layout_saler_num, "field 'tvSalerNum' and method 'onViewClicked'");
    target.tvSalerNum = Utils.castView(view, R.id.fragment_my_info_layout_saler_num, "field 'tvSalerNum'", TextView.class);
    view2131296641 = view;
    // The listener's doClick passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five rows are click targets only, and no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.fragment_my_info_layout_shop_info, "method 'onViewClicked'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_info_layout_security_setting, "method 'onViewClicked'");
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_info_layout_account_security, "method 'onViewClicked'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_info_layout_exit_account, "method 'onViewClicked'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_info_layout_suggestion_feedback, "method 'onViewClicked'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageFragment target = this.target;
    // A second call finds target null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the fragment no longer references these views after unbind.
    target.userPhotoIv = null;
    target.tvShopName = null;
    target.tvShopMobile = null;
    target.tvOnsaleCarNum = null;
    target.tvUndoClueNum = null;
    target.tvTodayClueNum = null;
    target.tvSalerNum = null;

    // Removing each listener drops the reference to target that the view held through the
    // anonymous listener.
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
  }
}
