/*
 * Looks up the views of the used-car detail screen by resource id under one root view and stores
 * them in fields of UsedCarDetailActivity, using Butter Knife helpers. Ten views also get a click
 * listener, and every listener forwards to the activity's single onViewClicked handler. The
 * constructor fills the fields, keeps each clickable view in a private field of its own, and
 * attaches its listener. unbind may run once after construction: it nulls every injected field on
 * the activity, removes each stored listener and drops the stored views. All of this is marked for
 * the UI thread.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.view.MyListView;
import com.privelix.weiyedai.view.SampleCoverVideo;
import com.youth.banner.Banner;

/**
 * Holds the activity and the clickable views from construction until unbind, and the activity
 * reference also records whether unbind has already run.
 */
public class UsedCarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a null value means the bindings are gone
   * and a second unbind throws.
   */
  private UsedCarDetailActivity target;

    /**
     * Each View field below keeps a view that received a click listener, only so unbind can remove
     * that listener later; nothing else reads them.
     */
    private View tvVideoTimeView;

    private View rlTvVideoTimeView;

    private View ivCloseVideoView;

    private View tvMoreDetectionView;

    private View tvShowMoreImgView;

    private View ivBackView;

    private View ivShareView;

    private View tvReloadDataView;

    /**
     * backIvView and allConfigView are kept only for their listeners, because the activity has no
     * field for either view.
     */
    private View backIvView;

    private View allConfigView;



  @UiThread
  public UsedCarDetailActivity_ViewBinding(UsedCarDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must be somewhere in the
    // activity's inflated content; if this runs before the content view is set, the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedCarDetailActivity_ViewBinding(final UsedCarDetailActivity target, View source) {
    // Stored before any lookup so that unbind has a target to clear; if a lookup below throws, the
    // constructor never completes and no binding is returned.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another class, and the quoted description names the field in the message. A layout change
    // therefore fails here at bind time, not later as a null pointer.
    target.bannerCar = Utils.findRequiredViewAsType(source, R.id.banner_car, "field 'bannerCar'", Banner.class);
    target.productVideo = Utils.findRequiredViewAsType(source, R.id.product_video, "field 'productVideo'", SampleCoverVideo.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    // Reused holder for each clickable view: the view is looked up once, cast into the activity's
    // field, remembered for unbind, and given a listener.
    View view;
    // For clickable views the lookup and the cast are split, so the same View instance serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_product_video_time, "field 'tvVideoTime' and method 'onViewClicked'");
    target.tvVideoTime = Utils.castView(view, R.id.tv_product_video_time, "field 'tvVideoTime'", TextView.class);
    tvVideoTimeView = view;
    // The clicked View is passed through, so onViewClicked must tell the ten sources apart itself.
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second
    // click on any debounced view before the main thread re-enables it is dropped.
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
    view = Utils.findRequiredView(source, R.id.iv_close_video, "field 'ivCloseVideo' and method 'onViewClicked'");
    target.ivCloseVideo = Utils.castView(view, R.id.iv_close_video, "field 'ivCloseVideo'", ImageView.class);
    ivCloseVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here, views bound only by type get no listener and have no stored copy, so unbind just
    // nulls their fields.
    target.ivLookMorePic = Utils.findRequiredViewAsType(source, R.id.iv_look_more_pic, "field 'ivLookMorePic'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvMsrpPrice = Utils.findRequiredViewAsType(source, R.id.tv_msrp_price, "field 'tvMsrpPrice'", TextView.class);
    target.tvSaleDays = Utils.findRequiredViewAsType(source, R.id.tv_sale_days, "field 'tvSaleDays'", TextView.class);
    target.tvSaleScope = Utils.findRequiredViewAsType(source, R.id.tv_sale_scope, "field 'tvSaleScope'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvSaleYear = Utils.findRequiredViewAsType(source, R.id.tv_sale_year, "field 'tvSaleYear'", TextView.class);
    target.tvSaleWay = Utils.findRequiredViewAsType(source, R.id.tv_sale_way, "field 'tvSaleWay'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    target.tvPanelMileage = Utils.findRequiredViewAsType(source, R.id.tv_panel_mileage, "field 'tvPanelMileage'", TextView.class);
    target.tvEmisstionStandard = Utils.findRequiredViewAsType(source, R.id.tv_emission_standard, "field 'tvEmisstionStandard'", TextView.class);
    target.tvDisplacement = Utils.findRequiredViewAsType(source, R.id.tv_displacement, "field 'tvDisplacement'", TextView.class);
    target.tvCurrentPlace = Utils.findRequiredViewAsType(source, R.id.tv_car_current_place, "field 'tvCurrentPlace'", TextView.class);
    target.tvTransmissionName = Utils.findRequiredViewAsType(source, R.id.tv_transmisstion_name, "field 'tvTransmissionName'", TextView.class);
    target.tvOutcolor = Utils.findRequiredViewAsType(source, R.id.tv_outcolor, "field 'tvOutcolor'", TextView.class);
    target.tvIncolor = Utils.findRequiredViewAsType(source, R.id.tv_incolor, "field 'tvIncolor'", TextView.class);
    target.tvConfigDescription = Utils.findRequiredViewAsType(source, R.id.tv_config_description, "field 'tvConfigDescription'", TextView.class);
    target.tvCarDetails = Utils.findRequiredViewAsType(source, R.id.tv_car_details, "field 'tvCarDetails'", TextView.class);
    target.tvDetectionDate = Utils.findRequiredViewAsType(source, R.id.tv_car_detection_date, "field 'tvDetectionDate'", TextView.class);
    target.tvDetectionContent = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_condition_detection_content, "field 'tvDetectionContent'", TextView.class);
    target.tvCompleteDetection = Utils.findRequiredViewAsType(source, R.id.tv_more_vehicle_condition_detection_content, "field 'tvCompleteDetection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_or_dismiss_more_detection_content, "field 'tvMoreDetection' and method 'onViewClicked'");
    target.tvMoreDetection = Utils.castView(view, R.id.tv_show_or_dismiss_more_detection_content, "field 'tvMoreDetection'", TextView.class);
    tvMoreDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_or_dismiss_more_img, "field 'tvShowMoreImg' and method 'onViewClicked'");
    target.tvShowMoreImg = Utils.castView(view, R.id.tv_show_or_dismiss_more_img, "field 'tvShowMoreImg'", TextView.class);
    tvShowMoreImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the id and the MyListView class are checked here; the list gets no adapter or listener
    // in this class.
    target.carImgLv = Utils.findRequiredViewAsType(source, R.id.car_img_list_view, "field 'carImgLv'", MyListView.class);
    target.rlOnePic = Utils.findRequiredViewAsType(source, R.id.rl_one_pic, "field 'rlOnePic'", RelativeLayout.class);
    target.rlTopView = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'rlTopView'", RelativeLayout.class);
    target.carConfigLayout = Utils.findRequiredViewAsType(source, R.id.car_config_layout, "field 'carConfigLayout'", LinearLayout.class);
    target.detectionReportLayout = Utils.findRequiredViewAsType(source, R.id.layout_detection_report, "field 'detectionReportLayout'", LinearLayout.class);
    target.nothingDetectionLayout = Utils.findRequiredViewAsType(source, R.id.layout_nothing_detection_content, "field 'nothingDetectionLayout'", LinearLayout.class);
    target.carRealPicLayout = Utils.findRequiredViewAsType(source, R.id.layout_car_real_picture, "field 'carRealPicLayout'", LinearLayout.class);
    target.relayout = Utils.findRequiredViewAsType(source, R.id.relayout, "field 'relayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'errorLayout'", LinearLayout.class);
    target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_network_error_page_layout, "field 'netErrorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.network_error_page_reload_btn, "field 'tvReloadData' and method 'onViewClicked'");
    target.tvReloadData = Utils.castView(view, R.id.network_error_page_reload_btn, "field 'tvReloadData'", TextView.class);
    tvReloadDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the btn_all_config view below are bound only for their click. Their
    // description names just the method, so a missing id reports the method instead of a field.
    view = Utils.findRequiredView(source, R.id.layout_app_title_page_back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_config, "method 'onViewClicked'");
    allConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings: a second call throws IllegalStateException; otherwise it nulls the
   * activity's view fields and removes every listener the constructor set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so the guard below
    // trips on any repeated call.
    UsedCarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same order the constructor set them. A field added to the
    // constructor needs a matching line here, or the activity keeps holding that view.
    target.bannerCar = null;
    target.productVideo = null;
    target.tvPageNum = null;
    target.tvVideoTime = null;
    target.rlTvVideoTime = null;
    target.ivCloseVideo = null;
    target.ivLookMorePic = null;
    target.tvCarName = null;
    target.tvProductPrice = null;
    target.tvMsrpPrice = null;
    target.tvSaleDays = null;
    target.tvSaleScope = null;
    target.tvCarType = null;
    target.tvSaleYear = null;
    target.tvSaleWay = null;
    target.tvRegisterDate = null;
    target.tvPanelMileage = null;
    target.tvEmisstionStandard = null;
    target.tvDisplacement = null;
    target.tvCurrentPlace = null;
    target.tvTransmissionName = null;
    target.tvOutcolor = null;
    target.tvIncolor = null;
    target.tvConfigDescription = null;
    target.tvCarDetails = null;
    target.tvDetectionDate = null;
    target.tvDetectionContent = null;
    target.tvCompleteDetection = null;
    target.tvMoreDetection = null;
    target.scrollView = null;
    target.tvShowMoreImg = null;
    target.ivBack = null;
    target.ivShare = null;
    target.carImgLv = null;
    target.rlOnePic = null;
    target.rlTopView = null;
    target.carConfigLayout = null;
    target.detectionReportLayout = null;
    target.nothingDetectionLayout = null;
    target.carRealPicLayout = null;
    target.relayout = null;
    target.errorLayout = null;
    target.netErrorLayout = null;
    target.tvReloadData = null;

      // The anonymous listeners capture target, so leaving them on the views would keep the
      // activity reachable for as long as the views are. Each listener is removed before its
      // stored view is dropped.
      tvVideoTimeView.setOnClickListener(null);
    tvVideoTimeView = null;
      rlTvVideoTimeView.setOnClickListener(null);
    rlTvVideoTimeView = null;
      ivCloseVideoView.setOnClickListener(null);
    ivCloseVideoView = null;
      tvMoreDetectionView.setOnClickListener(null);
    tvMoreDetectionView = null;
      tvShowMoreImgView.setOnClickListener(null);
    tvShowMoreImgView = null;
      ivBackView.setOnClickListener(null);
    ivBackView = null;
      ivShareView.setOnClickListener(null);
    ivShareView = null;
      tvReloadDataView.setOnClickListener(null);
    tvReloadDataView = null;
      // backIvView and allConfigView need this step even though the activity has no field for
      // them.
      backIvView.setOnClickListener(null);
    backIvView = null;
      allConfigView.setOnClickListener(null);
    allConfigView = null;
  }
}
