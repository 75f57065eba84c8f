/*
 * Binds the car detail screen's views to fields on the activity, hooks eight clickable views to
 * the activity's single onViewClicked handler, and undoes all of it on unbind. The constructor
 * looks up each id under the source view and writes the result straight into the activity's
 * fields, so those fields are usable as soon as it returns. Each clickable view is also kept in a
 * field of this class so that unbind can later detach its listener. unbind nulls the activity's
 * fields, then removes every listener, and may be called only once per binding.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.SampleCoverVideo;
import com.youth.banner.Banner;

public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, which also marks the
   * binding as cleared so that a second unbind can be detected.
   */
  private CarDetailActivity target;

  /**
   * This and the following View fields hold only views that received a click listener, so unbind
   * can reach them after the activity's own fields are nulled. Two of them, ivBackView and
   * ivShareView, have no matching field on the activity at all.
   */
  private View tvVideoTimeView;

  private View ivCloseVideoView;

  private View rlTvVideoTimeView;

  private View btnAllConfigView;

  private View titleBackView;

  private View reloadBtnView;

  private View ivBackView;

  private View ivShareView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * layout. The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a field and a listener. After each
    // use it is copied into its own member field before being reassigned.
    View view;
    target.productVideo = Utils.findRequiredViewAsType(source, R.id.product_video, "field 'productVideo'", SampleCoverVideo.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    // The description string, which names both the field and the handler, is what ButterKnife puts
    // in its error message if the id is missing. findRequiredView plus castView is the two-step
    // form of the lookup, used here because the untyped view is still needed to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_product_video_time, "field 'tvVideoTime' and method 'onViewClicked'");
    target.tvVideoTime = Utils.castView(view, R.id.tv_product_video_time, "field 'tvVideoTime'", TextView.class);
    tvVideoTimeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. The
    // anonymous class captures the final target, which is why unbind must detach it to let go of
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward to the same method with the clicked view, so onViewClicked
        // has to tell the sources apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_video, "field 'ivCloseVideo' and method 'onViewClicked'");
    target.ivCloseVideo = Utils.castView(view, R.id.iv_close_video, "field 'ivCloseVideo'", ImageView.class);
    ivCloseVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tv_product_video_time, "field 'rlTvVideoTime' and method 'onViewClicked'");
    target.rlTvVideoTime = Utils.castView(view, R.id.rl_tv_product_video_time, "field 'rlTvVideoTime'", TextView.class);
    rlTvVideoTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the next listener, views are bound for display only. Each lookup is checked
    // against the declared class, so a layout change that alters a view's type makes binding throw
    // rather than assign a wrong type.
    target.ivLookMorePic = Utils.findRequiredViewAsType(source, R.id.iv_look_more_pic, "field 'ivLookMorePic'", TextView.class);
    target.bannerCar = Utils.findRequiredViewAsType(source, R.id.banner_car, "field 'bannerCar'", Banner.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvReducePrice = Utils.findRequiredViewAsType(source, R.id.tv_reduce_price, "field 'tvReducePrice'", TextView.class);
    target.tvMsrpPrice = Utils.findRequiredViewAsType(source, R.id.tv_msrp_price, "field 'tvMsrpPrice'", TextView.class);
    target.tvSaleDays = Utils.findRequiredViewAsType(source, R.id.tv_sale_days, "field 'tvSaleDays'", TextView.class);
    target.tvSaleScope = Utils.findRequiredViewAsType(source, R.id.tv_sale_scope, "field 'tvSaleScope'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvSaleYear = Utils.findRequiredViewAsType(source, R.id.tv_sale_year, "field 'tvSaleYear'", TextView.class);
    target.tvSaleWay = Utils.findRequiredViewAsType(source, R.id.tv_sale_way, "field 'tvSaleWay'", TextView.class);
    target.tvOutColor = Utils.findRequiredViewAsType(source, R.id.tv_config_car_out_color, "field 'tvOutColor'", TextView.class);
    target.tvInColor = Utils.findRequiredViewAsType(source, R.id.tv_config_car_incolor, "field 'tvInColor'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvConfigCarType = Utils.findRequiredViewAsType(source, R.id.tv_config_car_type, "field 'tvConfigCarType'", TextView.class);
    target.tvConfigCarConstruction = Utils.findRequiredViewAsType(source, R.id.tv_config_car_construction, "field 'tvConfigCarConstruction'", TextView.class);
    target.tvConfigCarDriveMode = Utils.findRequiredViewAsType(source, R.id.tv_config_car_drive_mode, "field 'tvConfigCarDriveMode'", TextView.class);
    target.tvConfigCarEngine = Utils.findRequiredViewAsType(source, R.id.tv_config_car_engine, "field 'tvConfigCarEngine'", TextView.class);
    target.tvConfigCarTransmission = Utils.findRequiredViewAsType(source, R.id.tv_config_car_transmission, "field 'tvConfigCarTransmission'", TextView.class);
    target.tvConfigCarOilWear = Utils.findRequiredViewAsType(source, R.id.tv_config_car_oil_wear, "field 'tvConfigCarOilWear'", TextView.class);
    target.rvConfig = Utils.findRequiredViewAsType(source, R.id.rv_config, "field 'rvConfig'", RecyclerView.class);
    target.tvConfigDescription = Utils.findRequiredViewAsType(source, R.id.tv_config_description, "field 'tvConfigDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_all_config, "field 'tvAllConfig' and method 'onViewClicked'");
    target.tvAllConfig = Utils.castView(view, R.id.btn_all_config, "field 'tvAllConfig'", TextView.class);
    btnAllConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOnePic = Utils.findRequiredViewAsType(source, R.id.rl_one_pic, "field 'rlOnePic'", RelativeLayout.class);
    target.rlTopView = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'rlTopView'", RelativeLayout.class);
    // This is the back arrow in the shared title layout. Its reference is stored under the name
    // titleBackView, which is separate from ivBackView bound below for R.id.iv_back.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.layout_app_title_page_back_iv, "field 'ivBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // errorLayout and netErrorLayout are two different ids, an outer LinearLayout and a
    // RelativeLayout, and both must exist in the layout.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'errorLayout'", LinearLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.network_error_page_reload_btn, "field 'tvReloadData' and method 'onViewClicked'");
    target.tvReloadData = Utils.castView(view, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
    reloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound for its click only. The activity has no field for it, so the binding
    // keeps the only reference, which is used to clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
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
    CarDetailActivity target = this.target;
    // A second call, or a call after a failed clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulling these drops the activity's hold on the view hierarchy. Code that runs after unbind
    // and touches these fields will see null.
    target.productVideo = null;
    target.tvPageNum = null;
    target.tvVideoTime = null;
    target.ivCloseVideo = null;
    target.rlTvVideoTime = null;
    target.ivLookMorePic = null;
    target.bannerCar = null;
    target.tvCarName = null;
    target.tvProductPrice = null;
    target.tvReducePrice = null;
    target.tvMsrpPrice = null;
    target.tvSaleDays = null;
    target.tvSaleScope = null;
    target.tvCarType = null;
    target.tvSaleYear = null;
    target.tvSaleWay = null;
    target.tvOutColor = null;
    target.tvInColor = null;
    target.tvCarNum = null;
    target.tvConfigCarType = null;
    target.tvConfigCarConstruction = null;
    target.tvConfigCarDriveMode = null;
    target.tvConfigCarEngine = null;
    target.tvConfigCarTransmission = null;
    target.tvConfigCarOilWear = null;
    target.rvConfig = null;
    target.tvConfigDescription = null;
    target.tvAllConfig = null;
    target.rlOnePic = null;
    target.rlTopView = null;
    target.ivBack = null;
    target.errorLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;

    // Each listener is detached before its reference is dropped, because the listener holds the
    // activity through target. Left attached, a view could keep the activity reachable.
    tvVideoTimeView.setOnClickListener(null);
    tvVideoTimeView = null;
    ivCloseVideoView.setOnClickListener(null);
    ivCloseVideoView = null;
    rlTvVideoTimeView.setOnClickListener(null);
    rlTvVideoTimeView = null;
    btnAllConfigView.setOnClickListener(null);
    btnAllConfigView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
