/*
 * Shows one car's detail page: initData reads a car id from the launching intent and, when the
 * network is up, getProductDetail posts it to the server and hands the parsed CarInfoBean to
 * setData. setData fills the text fields and the horizontal parameter list, collects exterior and
 * interior image URLs into carFilesList for the banner, and configures the embedded video player
 * through setVideo. Click handlers swap between the image banner and the video, open the
 * full-configuration and image-viewer screens, share the car, and reload after a failure. The
 * isPlay flag, set once the player has prepared, gates rotation handling, video reset on close and
 * player release in onDestroy.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.activity.BaseActivity;
import com.privelix.weiyedai.bean.ResultBean;
import com.privelix.weiyedai.fragment.carsource.adapter.DetailConfigAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.CarInfoBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.DensityUtil;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.utils.ShareUtils;
import com.privelix.weiyedai.utils.StatusBarUtil;
import com.privelix.weiyedai.view.SampleCoverVideo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class CarDetailActivity extends BaseActivity implements OnBannerListener {

    @BindView(R.id.iv_close_video)
    ImageView ivCloseVideo;
    @BindView(R.id.product_video)
    SampleCoverVideo productVideo;
    @BindView(R.id.rl_top_view)
    RelativeLayout rlTopView;
    @BindView(R.id.tv_product_video_time)
    TextView tvVideoTime;
    @BindView(R.id.rl_tv_product_video_time)
    TextView rlTvVideoTime;
    @BindView(R.id.banner_car)
    Banner bannerCar;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_msrp_price)
    TextView tvMsrpPrice;
    @BindView(R.id.tv_sale_year)
    TextView tvSaleYear;
    @BindView(R.id.tv_sale_way)
    TextView tvSaleWay;
    @BindView(R.id.tv_sale_days)
    TextView tvSaleDays;
    @BindView(R.id.tv_sale_scope)
    TextView tvSaleScope;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.rv_config)
    RecyclerView rvConfig;
    @BindView(R.id.btn_all_config)
    TextView tvAllConfig;
    @BindView(R.id.tv_config_car_construction)
    TextView tvConfigCarConstruction;
    @BindView(R.id.tv_config_car_type)
    TextView tvConfigCarType;
    @BindView(R.id.tv_config_car_drive_mode)
    TextView tvConfigCarDriveMode;
    @BindView(R.id.tv_config_car_engine)
    TextView tvConfigCarEngine;
    @BindView(R.id.tv_config_car_transmission)
    TextView tvConfigCarTransmission;
    @BindView(R.id.tv_config_car_oil_wear)
    TextView tvConfigCarOilWear;
    @BindView(R.id.tv_config_car_out_color)
    TextView tvOutColor;
    @BindView(R.id.tv_config_car_incolor)
    TextView tvInColor;
    @BindView(R.id.tv_reduce_price)
    TextView tvReducePrice;
    @BindView(R.id.tv_config_description)
    TextView tvConfigDescription;
    @BindView(R.id.rl_one_pic)
    RelativeLayout rlOnePic;
    @BindView(R.id.iv_look_more_pic)
    TextView ivLookMorePic;
    @BindView(R.id.layout_app_title_page_back_iv)
    ImageView ivBack;
    @BindView(R.id.network_error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;

    /**
     * Adapter for the horizontal parameter list; it is built over mList itself, so setData refills
     * that same list in place and then notifies the adapter.
     */
    private DetailConfigAdapter mAdapter;
    /**
     * Backing list owned by this activity and shared with mAdapter; replace its contents, never
     * the reference, or the adapter keeps showing the old list.
     */
    private List<CarInfoBean.ProductBean.ParametersBean.ParamsListBean> mList = new ArrayList<>();
    /**
     * Image URLs shown by the banner, exterior images first, then interior; it is also read by the
     * page listener and click handlers for counts, and passed to ShowImageActivity on a banner
     * tap.
     */
    private ArrayList<String> carFilesList = new ArrayList<>();
    private String carId;
    /**
     * Becomes true only in the player's onPrepared callback; until then close-video skips the
     * reset unless the player is preparing, rotation is ignored and onDestroy does not release the
     * player.
     */
    private boolean isPlay;
    private OrientationUtils orientationUtils;
    /**
     * True when the server returned a non-empty video URL; decides whether the page listener
     * toggles the video-duration tag and the single-image overlay.
     */
    private boolean hasVideo;
    /**
     * The three share fields stay null until setData runs, so sharing before the detail loads
     * passes nulls to ShareUtils.
     */
    private String shareTitle;
    private String shareDescription;
    private String shareCarUrl;

    @Override
    public void onResume() {
        // Resumes whichever player is current, the full-screen copy or the inline one, so a video
        // left in full screen resumes in that window.
        getCurPlay().onVideoResume(false);
        super.onResume();
    }

    /**
     * In full screen the library plays in a separate window player; lifecycle calls must go to
     * that instance, and the inline view is used only when no full-window player exists.
     */
    private GSYVideoPlayer getCurPlay() {
        if (productVideo.getFullWindowPlayer() != null) {
            return productVideo.getFullWindowPlayer();
        }
        return productVideo;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_car_detail_layout;
    }

    @Override
    protected void initView() {
        // Makes the status bar translucent over the top view so the image or video area can sit
        // under it.
        StatusBarUtil.setTranslucentForImageView(this, 0, rlTopView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Parameters scroll sideways in one row rather than stacking vertically.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvConfig.setLayoutManager(manager);
        mAdapter = new DetailConfigAdapter(mList, this);
        rvConfig.setAdapter(mAdapter);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, productVideo);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        productVideo.getBackButton().setImageResource(R.mipmap.button_white_back);
        // The player's own back button is hidden; leaving full screen goes through onBackPressed
        // instead.
        productVideo.getBackButton().setVisibility(View.GONE);

        // Video and banner get the same 4:3 box sized from the screen width, e.g. a
        // 1080-pixel-wide screen gives a height of 1080 * 3 / 4 = 810, so swapping between them
        // does not shift the layout.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getWidth(this) * 3 / 4);
        productVideo.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams glLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getWidth(this) * 3 / 4);
        bannerCar.setLayoutParams(glLayoutParams);

    }

    @Override
    protected void initData() {
        // May be null if the caller omitted the extra; it is sent as is in the request and passed
        // on to AllConfigActivity and the share link.
        carId = getIntent().getStringExtra("carId");
        if (NetUtil.isNetConnected(this)) {
            getProductDetail();
        } else {
            // Without a connection no request is made and only the error page shows; its reload
            // button retries through onViewClicked.
            errorLayout.setVisibility(View.VISIBLE);
            netErrorLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {

        productVideo.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start button toggles: a playing video is paused, and any other state, idle,
                // paused or finished, goes through startPlayLogic.
                if (productVideo.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                    productVideo.onVideoPause();
                } else {
                    productVideo.startPlayLogic();
                }
            }
        });

        productVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets OrientationUtils rotate the screen to landscape before the full-screen
                // window opens.
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                productVideo.startWindowFullscreen(CarDetailActivity.this, true, true);
            }
        });

        bannerCar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates the "current/total" counter, e.g. selecting position 2 of 5 images shows
                // "3/5".
                if (carFilesList != null && carFilesList.size() > 0) {
                    tvPageNum.setText(String.format("%1$d/%2$d", position + 1, carFilesList.size()));
                    // With a single image and a video, the one-picture overlay carries the video
                    // entry, so the last-page and duration-tag handling below is skipped.
                    if (carFilesList.size() == 1 && hasVideo) {
                        rlOnePic.setVisibility(View.VISIBLE);
                    } else {
                        rlOnePic.setVisibility(View.GONE);
                        // On the last image the "look more pictures" prompt replaces the
                        // video-duration tag; moving back to an earlier page swaps them again, and
                        // the visibility checks keep each swap to one change.
                        if (position == carFilesList.size() - 1) {
                            ivLookMorePic.setVisibility(View.VISIBLE);
                            if (hasVideo && tvVideoTime.getVisibility() == View.VISIBLE) {
                                tvVideoTime.setVisibility(View.GONE);
                            }
                        } else {
                            ivLookMorePic.setVisibility(View.GONE);
                            if (hasVideo && tvVideoTime.getVisibility() == View.GONE) {
                                tvVideoTime.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.tv_product_video_time, R.id.iv_share, R.id.btn_all_config,
            R.id.iv_close_video, R.id.rl_tv_product_video_time, R.id.iv_back, R.id.layout_app_title_page_back_iv, R.id.network_error_page_reload_btn})
    public void onViewClicked(View view) {
        // Clicks that AppUtils.isClickable rejects for the given interval are dropped before any
        // branch runs, so rapid taps do not start duplicate requests or screens.
        if (!AppUtils.isClickable((float) 1.0)) {
            return;
        }
        switch (view.getId()) {
            case R.id.network_error_page_reload_btn:
                if (NetUtil.isNetConnected(this)) {
                    getProductDetail();
                } else {
                    // Only the inner error page is forced visible here; the outer error layout
                    // keeps whatever state the last load left it in.
                    netErrorLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_back:
            case R.id.layout_app_title_page_back_iv:
                finish();
                break;
            case R.id.btn_all_config:
                Intent intent = new Intent(this, AllConfigActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
            case R.id.tv_product_video_time:
            case R.id.rl_tv_product_video_time:
                // Hides the banner and page counter and shows the inline player with its close
                // button, then starts playback.
                productVideo.setVisibility(View.VISIBLE);
                ivCloseVideo.setVisibility(View.VISIBLE);
                // With one image the video entry is the one-picture overlay, with several it is
                // the duration tag, matching the choice made in onPageSelected.
                if (carFilesList.size() == 1) {
                    rlOnePic.setVisibility(View.GONE);
                } else {
                    tvVideoTime.setVisibility(View.GONE);
                }
                tvPageNum.setVisibility(View.GONE);
                bannerCar.setVisibility(View.GONE);
                productVideo.startPlayLogic();
                break;
            case R.id.iv_share:
                // The share link carries the car id; title, description and cover image come from
                // the fields setData filled.
                String shareUrl = "http://wx.carshare.example/provider/usedCarShare/index.html?id=" + carId + "&status=6";
                ShareUtils.umShareToWechat(shareTitle, shareDescription, shareCarUrl, shareUrl,this);
                break;
            case R.id.iv_close_video:
                // Reverses the video-time branch: hides the player and close button and brings
                // back the banner, counter and the matching video entry.
                productVideo.setVisibility(View.GONE);
                ivCloseVideo.setVisibility(View.GONE);
                bannerCar.setVisibility(View.VISIBLE);
                if (carFilesList.size() == 1) {
                    rlOnePic.setVisibility(View.VISIBLE);
                } else {
                    tvVideoTime.setVisibility(View.VISIBLE);
                }
                tvPageNum.setVisibility(View.VISIBLE);
                // A player that has prepared or is still preparing is paused and reset; a video
                // that was never started is left alone.
                if (isPlay || getCurPlay().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PREPAREING) {
                    getCurPlay().onVideoPause();
                    getCurPlay().onVideoReset();
                }
                break;
        }
    }

    private void getProductDetail() {
        // The loading page is removed in both success and error callbacks, so every response path
        // clears it.
        showLoadingPage();
        Map<String, Object> map = new HashMap<>();
        map.put("id", carId);
        HttpFacory.create().doPost(this, "https://api.carshop.example/app/shop/findProductInfo", map,
                CarInfoBean.class, 0, new NetworkCallback() {
                    @Override
                    public void success(ResultBean bean) {
                        removeLoadingPage();
                        // Only code 0 counts as success; any other code shows the error layouts
                        // and the server's message even though the HTTP call itself completed.
                        if (bean.code == 0) {
                            errorLayout.setVisibility(View.GONE);
                            netErrorLayout.setVisibility(View.GONE);
                            CarInfoBean data = (CarInfoBean) bean.data;
                            // A success with no data body leaves the error layouts hidden and the
                            // page fields unfilled.
                            if (data != null) {
                                setData(data);
                            }
                        } else {
                            errorLayout.setVisibility(View.VISIBLE);
                            netErrorLayout.setVisibility(View.VISIBLE);
                            AppUtils.showToast(bean.msg);
                        }
                    }

                    @Override
                    public void error(int errorCode, String error) {
                        errorLayout.setVisibility(View.VISIBLE);
                        netErrorLayout.setVisibility(View.VISIBLE);
                        removeLoadingPage();
                        AppUtils.showToast(error);
                    }
                });
    }

    private void setData(CarInfoBean data) {
        if (data.getDetailsImg() != null && data.getDetailsImg().size() > 0) {
            // Index 0 becomes the share cover before the empty check, so a blank or "null" first
            // entry is still used for sharing while being left out of the banner.
            for (int i = 0; i < data.getDetailsImg().size(); i++) {
                if (i == 0) {
                    shareCarUrl = data.getDetailsImg().get(i);
                }
                // Skips empty entries and the literal text "null" so the banner never gets an
                // unloadable URL.
                if (!TextUtils.isEmpty(data.getDetailsImg().get(i)) && !data.getDetailsImg().get(i).equals("null")) {
                    carFilesList.add(data.getDetailsImg().get(i));
                }
            }
        }
        if (data.getInDetailsImg() != null && data.getInDetailsImg().size() > 0) {
            for (int i = 0; i < data.getInDetailsImg().size(); i++) {
                if (!TextUtils.isEmpty(data.getInDetailsImg().get(i)) && !data.getInDetailsImg().get(i).equals("null")) {
                    carFilesList.add(data.getInDetailsImg().get(i));
                }
            }
        }
        // The duration text is copied into both the banner tag and the one-picture overlay, since
        // either can be the video entry depending on the image count.
        if (TextUtils.isEmpty(data.getVideo())) {
            tvVideoTime.setVisibility(View.GONE);
            hasVideo = false;
        } else {
            hasVideo = true;
            tvVideoTime.setText(data.getVideoTime());
            rlTvVideoTime.setText(data.getVideoTime());
        }

        // Called even when the video URL is empty, so the player is always configured with a cover
        // image; the title is left empty.
        setVideo(data.getVideo(), data.getVideoPic(), "");
        if (data.getProduct() != null) {
            shareTitle = data.getProduct().getTitle();
            shareDescription = data.getProduct().getDetails();
            tvCarName.setText(data.getProduct().getTitle());
            // Falls back to a fixed placeholder text when the product lists no extra
            // configuration.
            tvConfigDescription.setText(TextUtils.isEmpty(data.getProduct().getConfiguration()) ? "此车无额外配置" : data.getProduct().getConfiguration());
            if (data.getProduct().getParameters() != null) {
                tvProductPrice.setText(data.getProduct().getParameters().getPriceVo());
                // The reduce-price label shows only when a spread price is present; the same rule
                // applies to the manufacturer price below.
                if (TextUtils.isEmpty(data.getProduct().getParameters().getSpreadPrice())) {
                    tvReducePrice.setVisibility(View.GONE);
                } else {
                    tvReducePrice.setVisibility(View.VISIBLE);
                    tvReducePrice.setText(data.getProduct().getParameters().getSpreadPrice());
                }
                if (TextUtils.isEmpty(data.getProduct().getParameters().getMsrpVo())) {

                    tvMsrpPrice.setVisibility(View.GONE);
                } else {
                    tvMsrpPrice.setVisibility(View.VISIBLE);
                    tvMsrpPrice.setText("厂商指导价：" + data.getProduct().getParameters().getMsrpVo());
                }
                // Strike-through is added to the manufacturer price even when it is hidden, by
                // OR-ing the flag into the existing paint flags so other flags stay set.
                tvMsrpPrice.getPaint().setFlags(tvMsrpPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvSaleYear.setText(data.getProduct().getParameters().getYearsName());
                tvSaleDays.setText(String.format("上架%1$d天", data.getProduct().getParameters().getDays()));
                if (data.getProduct().getParameters().getCarType() != null) {
                    tvConfigCarType.setText(data.getProduct().getParameters().getCarType().getName());
                }
                tvOutColor.setText(data.getProduct().getParameters().getOutcolorName());
                tvInColor.setText(data.getProduct().getParameters().getIncolorName());
                if (data.getProduct().getParameters().getParamList() != null) {
                    // The list is replaced only when the server sends at least one parameter; an
                    // empty or missing list leaves earlier rows in place.
                    if (data.getProduct().getParameters().getParamList().size() > 0) {
                        mList.clear();
                        mList.addAll(data.getProduct().getParameters().getParamList());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Values 1 to 4 each map to a sale-scope label; any other value leaves the scope text
            // as the layout set it.
            int isremote = data.getProduct().getIsremote();
            if (isremote == 1) {
                tvSaleScope.setText("可售多地");
            } else if (isremote == 2) {
                tvSaleScope.setText("可售本省");
            } else if (isremote == 3) {
                tvSaleScope.setText("可售本市");
            } else if (isremote == 4) {
                tvSaleScope.setText("可售全国");
            }
            if (data.getShop() != null) {
                // Shop type 2 hides the sale-way label; types 1 and 0 show their own labels, and
                // any other type leaves the label unchanged.
                if (data.getShop().getType() == 2) {
                    tvSaleWay.setVisibility(View.GONE);
                } else if (data.getShop().getType() == 1) {
                    tvSaleWay.setVisibility(View.VISIBLE);
                    tvSaleWay.setText("综合店");
                } else if (data.getShop().getType() == 0) {
                    tvSaleWay.setVisibility(View.VISIBLE);
                    tvSaleWay.setText("4S店");
                }
            }
            tvCarType.setText("新车");
            tvCarNum.setText("车辆编号：" + data.getProduct().getNumber());
            if (data.getProduct().getTbBasicParameter() != null) {
                tvConfigCarConstruction.setText(data.getProduct().getTbBasicParameter().getBody());
                tvConfigCarDriveMode.setText(data.getProduct().getTbBasicParameter().getDrivingPattern());
                tvConfigCarEngine.setText(data.getProduct().getTbBasicParameter().getEngine());
                tvConfigCarTransmission.setText(data.getProduct().getTbBasicParameter().getTransmission());
                tvConfigCarOilWear.setText(data.getProduct().getTbBasicParameter().getCombined());
            }
        }
        // The banner is built after all fields, from carFilesList as collected above; auto-play is
        // off, so pages change only by swiping.
        bannerCar.setBannerStyle(0)
                .setImageLoader(new MyLoader())
                .setImages(carFilesList)
                .isAutoPlay(false)
                .setDelayTime(4000)
                .setIndicatorGravity(7)
                .setOnBannerListener(this)
                .start();
    }

    /**
     * Banner image loader: each path is taken as a URL string, passed through
     * AppUtils.imgAddWaterMark and loaded with a car placeholder while it downloads.
     */
    class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            // The cast assumes the banner was given Strings, which holds because setImages
            // receives carFilesList.
            String imagePath = (String) path;
            Glide.with(getApplicationContext()).load(AppUtils.imgAddWaterMark(imagePath)).
                    apply(new RequestOptions().placeholder(R.mipmap.car)).into(imageView);
        }

    }

    @Override
    public void OnBannerClick(int position) {
        // Opens the image viewer with the whole URL list and the tapped position under the "id"
        // extra, so it can start on the same image.
        Intent intent = new Intent(CarDetailActivity.this, ShowImageActivity.class);
        intent.putStringArrayListExtra("data", carFilesList);
        intent.putExtra("id", position);
        startActivity(intent);
    }

    private void setVideo(String url, String coverImg, String title) {

        // Extra request headers the player sends with the video request.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        header.put("allowCrossProtocolRedirects", "true");
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover load is skipped once the activity is destroyed, since a late response can
        // still reach this method.
        if (!isDestroyed())
            Glide.with(getApplicationContext()).load(coverImg).apply(new RequestOptions().placeholder(R.mipmap.car)).into(imageView);
        // Touch gestures are on, automatic rotation is off and caching while playing is off;
        // full-screen rotation is driven by orientationUtils instead.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setMapHeadData(header)
                .setCacheWithPlay(false)
                .setVideoTitle(title)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {

                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        // 开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                        if (productVideo.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
                            //exo
                            Debuger.printfError("***** setSeekParameter **** ");
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        // Returns the screen to portrait when the full-screen window closes.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                Debuger.printfLog(" progress " + progress + " secProgress "
                        + secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }
        }).build(productVideo);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current player so the video does not keep playing while the activity is in
        // the background.
        getCurPlay().onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a player that reached onPrepared is released; one that never started is left as is.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Restores portrait first; if the library then reports it has left the full-screen
            // window, the back press is consumed and the activity stays open.
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {

            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay) {
            // Rotation is passed to the player only after it has prepared, so turning the device
            // before playback does not open full screen.
            productVideo.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
}
