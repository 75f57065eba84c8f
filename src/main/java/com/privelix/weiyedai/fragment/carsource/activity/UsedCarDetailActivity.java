/*
 * Shows one used car's details. The car id comes from the launching intent and is posted to a
 * detail endpoint, and a successful response goes through setData, which fills the picture banner,
 * the config-image list, the parameter rows, the optional video and the inspection report. The
 * banner and the inline video share one 4:3 slot at the top. The video-time labels, the
 * one-picture overlay and the close button swap between the two, driven by hasVideo and the size
 * of carFilesList. The player follows the activity lifecycle, and rotation and fullscreen only
 * respond once the video has reported onPrepared and set isPlay.
 */
package com.privelix.weiyedai.fragment.carsource.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.privelix.weiyedai.fragment.carsource.adapter.ImageAdapter;
import com.privelix.weiyedai.fragment.carsource.bean.CarInfoBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.DensityUtil;
import com.privelix.weiyedai.utils.MyUtils;
import com.privelix.weiyedai.utils.NetUtil;
import com.privelix.weiyedai.utils.ShareUtils;
import com.privelix.weiyedai.utils.StatusBarUtil;
import com.privelix.weiyedai.view.MyListView;
import com.privelix.weiyedai.view.SampleCoverVideo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 二手车详情
 */
public class UsedCarDetailActivity extends BaseActivity implements OnBannerListener {

    /**
     * Close button for the inline video, shown only while the video has replaced the banner; the
     * close handler hides it again and brings the banner back.
     */
    @BindView(R.id.iv_close_video)
    ImageView ivCloseVideo;
    /**
     * Shown on the last banner page, except when the banner holds a single picture and there is a
     * video, in which case rlOnePic is used instead.
     */
    @BindView(R.id.iv_look_more_pic)
    TextView ivLookMorePic;
    @BindView(R.id.banner_car)
    Banner bannerCar;
    /**
     * List of configuration pictures below the banner, fed by carImgAdapter with either the
     * three-item collapsed list or the full list.
     */
    @BindView(R.id.car_img_list_view)
    MyListView carImgLv;

    /**
     * Shows the "current/total" page text for the banner; hidden while the video occupies the slot
     * and shown again when it closes.
     */
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    /**
     * Its height is compared against the report view's max height one second after the report is
     * bound, to decide whether the expand/collapse toggle appears.
     */
    @BindView(R.id.relayout)
    RelativeLayout relayout;
    /**
     * Shown together with netErrorLayout whenever the request fails, returns a non-zero code, or
     * the device is offline at start.
     */
    @BindView(R.id.network_error_layout)
    LinearLayout errorLayout;
    /**
     * Passed to the status bar utility as the view that lies under the translucent status bar.
     */
    @BindView(R.id.rl_top_view)
    RelativeLayout rlTopView;
    @BindView(R.id.layout_car_real_picture)
    LinearLayout carRealPicLayout;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_sale_days)
    TextView tvSaleDays;
    @BindView(R.id.tv_sale_scope)
    TextView tvSaleScope;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_msrp_price)
    TextView tvMsrpPrice;
    @BindView(R.id.tv_sale_way)
    TextView tvSaleWay;
    @BindView(R.id.tv_sale_year)
    TextView tvSaleYear;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;

    @BindView(R.id.tv_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.tv_panel_mileage)
    TextView tvPanelMileage;
    @BindView(R.id.tv_emission_standard)
    TextView tvEmisstionStandard;
    @BindView(R.id.tv_displacement)
    TextView tvDisplacement;
    @BindView(R.id.tv_car_current_place)
    TextView tvCurrentPlace;
    @BindView(R.id.tv_transmisstion_name)
    TextView tvTransmissionName;
    @BindView(R.id.tv_outcolor)
    TextView tvOutcolor;
    @BindView(R.id.tv_incolor)
    TextView tvIncolor;

    @BindView(R.id.tv_config_description)
    TextView tvConfigDescription;
    @BindView(R.id.tv_car_details)
    TextView tvCarDetails;

    //更多车辆视频封面显示的视频时长  和空的隐藏显示的时长
    @BindView(R.id.tv_product_video_time)
    TextView tvVideoTime;
    @BindView(R.id.rl_tv_product_video_time)
    TextView rlTvVideoTime;
    /**
     * Set in setData from whether the video time is empty; the banner page listener reads it to
     * decide whether to toggle tvVideoTime.
     */
    private boolean hasVideo;// 是否有视频的标志位

    /**
     * Play overlay used in place of tvVideoTime when the banner holds exactly one usable picture,
     * because that single page is both first and last.
     */
    @BindView(R.id.rl_one_pic)
    RelativeLayout rlOnePic;

    /**
     * After setData this is the server's raw image list, including empty or "null" entries, so its
     * indices match rows of carImgLv; carFilesList holds only the usable entries.
     */
    private ArrayList<String> shopFilesList = new ArrayList<>();//所有车源配置图片
    /**
     * The first three entries of shopFilesList, shown while the image list is collapsed.
     */
    private ArrayList<String>normalCarImgList =new ArrayList<>();//默认显示3个的图片列表
    @BindView(R.id.product_video)
    SampleCoverVideo productVideo;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_vehicle_condition_detection_content)
    TextView tvDetectionContent;
    @BindView(R.id.layout_detection_report)
    LinearLayout detectionReportLayout;
    @BindView(R.id.tv_show_or_dismiss_more_detection_content)
    TextView tvMoreDetection;
    @BindView(R.id.tv_more_vehicle_condition_detection_content)
    TextView tvCompleteDetection;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.layout_network_error_page_layout)
    RelativeLayout netErrorLayout;
    @BindView(R.id.network_error_page_reload_btn)
    TextView tvReloadData;
    @BindView(R.id.car_config_layout)
    LinearLayout carConfigLayout;
    @BindView(R.id.layout_nothing_detection_content)
    LinearLayout nothingDetectionLayout;
    @BindView(R.id.tv_car_detection_date)
    TextView tvDetectionDate;
    @BindView(R.id.tv_show_or_dismiss_more_img)
    TextView tvShowMoreImg;

    /**
     * Created in initView and kept disabled until onPrepared, so the device cannot rotate the
     * player into fullscreen before playback starts.
     */
    private OrientationUtils orientationUtils;
    /**
     * Becomes true once the player reports onPrepared; gates the pause and reset on close, the
     * release in onDestroy and the rotation handling in onConfigurationChanged.
     */
    private boolean isPlay;


    private String carId;
    private ImageAdapter carImgAdapter;

    /**
     * True while carImgLv shows the full shopFilesList; flipped by the show/dismiss-more-images
     * button.
     */
    private boolean isShowMoreImg;
    /**
     * True while the full-height report view is visible instead of the height-limited one.
     */
    private boolean isShowMoreDetection;


    /**
     * The three share fields are filled in setData; shareCarUrl is the first raw image entry even
     * when that entry is empty.
     */
    private String shareTitle;
    private String shareDescription;
    private String shareCarUrl;
    /**
     * Filtered, usable image URLs. The banner, the page counter and both image-viewer launches
     * index into this same list, so their positions line up.
     */
    private ArrayList<String> carFilesList = new ArrayList<>();

    /***
     * 恢复视频播放器状态
     */
    @Override
    public void onResume() {
        // Resumes whichever player is on screen, the fullscreen copy if one exists, before the
        // base class resumes.
        getCurPlay().onVideoResume(false);
        super.onResume();
    }

    /**
     * While fullscreen is active the player library shows a separate full-window player, so
     * lifecycle calls go to that one; otherwise they go to the inline view.
     */
    private GSYVideoPlayer getCurPlay() {
        if (productVideo.getFullWindowPlayer() != null) {
            return productVideo.getFullWindowPlayer();
        }
        return productVideo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_car_detail_layout;
    }

    @Override
    protected void initView() {
        // Makes the status bar translucent with the top bar view placed beneath it.
        StatusBarUtil.setTranslucentForImageView(UsedCarDetailActivity.this, 0, rlTopView);
        //预先加载 横屏旋转
        orientationUtils = new OrientationUtils(this, productVideo);
        orientationUtils.setEnable(false);//初始化是否显示旋转按钮
        // The player's own back button is given the white icon but hidden; leaving is handled by
        // the activity's back views.
        productVideo.getBackButton().setImageResource(R.mipmap.button_white_back);
        productVideo.getBackButton().setVisibility(View.GONE);
        //设置视频和轮播图是4:3显示
        productVideo.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getWidth(this) * 3 / 4));
        // Both views get the same height, so swapping banner and video keeps the layout still;
        // with a 1080 px wide screen the height is 1080 * 3 / 4 = 810 px.
        bannerCar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getWidth(this) * 3 / 4));
    }

    @Override
    protected void initData() {
        // The id is posted as-is in the detail request, the share link and the all-config launch;
        // no check is made for a missing extra.
        carId = getIntent().getStringExtra("carId");
        // When offline, no request is made and both error layouts are shown; the reload button
        // retries later.
        if (NetUtil.isNetConnected(this)) {
            getProductDetail();
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        //监听视频播放和暂停
        productVideo.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //2 为播放中状态
                if (productVideo.getCurrentState() == 2) {
                    productVideo.onVideoPause();
                } else {
                    productVideo.startPlayLogic();
                }
            }
        });
        //监听全屏
        productVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                productVideo.startWindowFullscreen(UsedCarDetailActivity.this, true, true);
            }
        });
        // 轮播图切换监听
        bannerCar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // An empty image list means the banner has nothing to count, so the overlays are
                // left untouched.
                if (carFilesList == null || carFilesList.size() <= 0) {
                    return;
                }
                // The index is zero-based, so selecting page 0 of five images shows "1/5".
                tvPageNum.setText(String.format("%1$d/%2$d", i + 1, carFilesList.size()));
                // With one picture plus a video, the single page gets the rlOnePic overlay and the
                // last-page and video-time logic below is skipped.
                if (carFilesList.size() == 1 && hasVideo) {
                    //轮播图只有1张且带视频
                    rlOnePic.setVisibility(View.VISIBLE);
                } else {
                    rlOnePic.setVisibility(View.GONE);
                    // On the last page the more-pictures label takes over and the video-time label
                    // is hidden; any other page hides that label and shows the video time again
                    // when there is a video.
                    if (i == carFilesList.size() - 1) {
                        //如果是最后一张轮播图
                        ivLookMorePic.setVisibility(View.VISIBLE);
                        //隐藏更多视频的定时显示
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

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        carImgLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(UsedCarDetailActivity.this, ShowImageActivity.class);
                intent.putStringArrayListExtra("data",carFilesList);
                int pos = 0;
                // Converts a row index of shopFilesList, which can hold empty or "null" entries,
                // into an index of the filtered carFilesList by counting the usable entries before
                // it. For [a, "", b, c] and a click on row 3, only a and b count, so pos is 2,
                // which is c's index in [a, b, c].
                for (int j = 0; j < i && j < shopFilesList.size(); j++) {
                    String img = shopFilesList.get(j);
                    if (!TextUtils.isEmpty(img) && !img.equals("null")) {
                        pos++;
                    }
                }
                // Clamps pos into range: for [a, b, ""] a click on row 2 gives pos 2, which
                // becomes 1, and an empty carFilesList gives min(0, -1) = -1, which becomes 0.
                intent.putExtra("id", Math.max(0, Math.min(pos, carFilesList.size() - 1)));
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.rl_tv_product_video_time, R.id.iv_back, R.id.iv_share, R.id.tv_show_or_dismiss_more_img, R.id.btn_all_config,
            R.id.iv_close_video, R.id.layout_app_title_page_back_iv,
            R.id.tv_product_video_time, R.id.tv_show_or_dismiss_more_detection_content, R.id.network_error_page_reload_btn})
    public void onViewClicked(View view) {
        // Any click that AppUtils.isClickable rejects is ignored for every view bound below.
        if (!AppUtils.isClickable(1f)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back://返回
            case R.id.layout_app_title_page_back_iv:
                finish();

                break;
            case R.id.iv_share://分享
                // The share link is built from carId plus a fixed status parameter, then sent with
                // the title, description and first image taken from the loaded detail.
                String url = "http://wx.example/carProvider/usedCarShare/index.html?" + "id=" + carId + "&status=6";
                ShareUtils.umShareToWechat(shareTitle, shareDescription, shareCarUrl, url, this);
                break;
            case R.id.tv_show_or_dismiss_more_img://显示更多图片
                //如果是展开状态 点击收起

                if (isShowMoreImg) {
                    // setCompoundDrawables draws a drawable at its bounds, so the bounds must be
                    // set to its size first or the arrow would not show.
                    Drawable drawable = getResources().getDrawable(R.mipmap.more_thing_right_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvShowMoreImg.setCompoundDrawables(null, null, drawable, null);
                    isShowMoreImg = false;
                    if (carImgAdapter != null) {
                        carImgAdapter.updateAdapter(normalCarImgList);
                    }
                    tvShowMoreImg.setText("展开更多图片");

                    // Collapsing shortens the list, so the scroll view is moved back to the top of
                    // the picture section, less a fixed offset, so the section stays in view.
                    scrollView.scrollTo(0,carRealPicLayout.getTop()-180);

                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.more_thing_up_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvShowMoreImg.setCompoundDrawables(null, null, drawable, null);
                    isShowMoreImg = true;
                    // The adapter stays null if setData never received images, in which case only
                    // the button's icon and text change.
                    if (carImgAdapter != null) {
                        carImgAdapter.updateAdapter(shopFilesList);
                    }
                    tvShowMoreImg.setText("收起更多图片");


                }

                break;
            case R.id.btn_all_config://全部配置 跳转全部配置页面
                Intent intent = new Intent(this, AllConfigActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
            case R.id.iv_close_video://关闭并隐藏视频
                // Closing the video restores the banner and, depending on the picture count,
                // either the one-picture overlay or the video-time label.
                productVideo.setVisibility(View.GONE);
                ivCloseVideo.setVisibility(View.GONE);
                bannerCar.setVisibility(View.VISIBLE);
                if (carFilesList.size()==1){
                    rlOnePic.setVisibility(View.VISIBLE);

                }else {
                    tvVideoTime.setVisibility(View.VISIBLE);

                }
                tvPageNum.setVisibility(View.VISIBLE);

                //如果视频是在播放状态，则回收视频
                if (isPlay) {
                    getCurPlay().onVideoPause();
                    getCurPlay().onVideoReset();
                }
                break;
            case R.id.tv_product_video_time://视频播放
            case R.id.rl_tv_product_video_time:
                // Starts inline playback in the banner's slot and hides the banner, the page
                // counter and whichever play label matches the picture count.
                productVideo.setVisibility(View.VISIBLE);
                ivCloseVideo.setVisibility(View.VISIBLE);
                if (carFilesList.size()==1){
                    rlOnePic.setVisibility(View.GONE);

                }else {
                    tvVideoTime.setVisibility(View.GONE);

                }
                tvPageNum.setVisibility(View.GONE);

                bannerCar.setVisibility(View.GONE);
                productVideo.startPlayLogic();
                break;
            case R.id.tv_show_or_dismiss_more_detection_content://展开收起更多检测报告
                // The collapsed state shows the height-limited report view; the expanded state
                // swaps in the full-height copy bound to the same HTML.
                if (isShowMoreDetection) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.more_thing_right_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMoreDetection.setCompoundDrawables(null, null, drawable, null);
                    isShowMoreDetection = false;
                    tvMoreDetection.setText("展开完整检测报告");
                    tvCompleteDetection.setVisibility(View.GONE);
                    tvDetectionContent.setVisibility(View.VISIBLE);
                    // After collapsing, scrolls back to the report section minus the same fixed
                    // offset used for the picture list.
                    scrollView.scrollTo(0,detectionReportLayout.getTop()-180);

                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.more_thing_up_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMoreDetection.setCompoundDrawables(null, null, drawable, null);
                    isShowMoreDetection = true;
                    tvMoreDetection.setText("收起完整检测报告");
                    tvCompleteDetection.setVisibility(View.VISIBLE);

                    tvDetectionContent.setVisibility(View.GONE);
                }
                break;
            case R.id.network_error_page_reload_btn://网络出错页面 重新加载数据
                // The reload button only retries while connected; otherwise the error page simply
                // stays visible.
                if (NetUtil.isNetConnected(this)) {
                    getProductDetail();
                } else {
                    netErrorLayout.setVisibility(View.VISIBLE);
                }

                break;

        }
    }


    /***
     * 请求接口 获取详情
     */
    private void getProductDetail() {
        // The loading page is removed in both the success and error callbacks, so it never stays
        // up after a response.
        showLoadingPage();
        Map<String, Object> req = new HashMap<>();
        req.put("id", carId);
        // The response data is parsed as a ProductBean; a code of 0 means success and any other
        // code carries a message for the toast.
        HttpFacory.create().doPost(this, "https://usedcar.example/app/usedcars/findUsedCarsById", req, CarInfoBean.ProductBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean load) {
                removeLoadingPage();

                if (load.code == 0) {
                    errorLayout.setVisibility(View.GONE);
                    netErrorLayout.setVisibility(View.GONE);
                    CarInfoBean.ProductBean productBean = (CarInfoBean.ProductBean) load.data;

                    // A success response with null data hides the error pages but fills nothing.
                    if (productBean != null) {
                        setData(productBean);
                    }

                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                    netErrorLayout.setVisibility(View.VISIBLE);
                    AppUtils.showToast(load.msg);
                }
            }

            @Override
            public void error(int code, String msg) {
                errorLayout.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.VISIBLE);
                removeLoadingPage();
                AppUtils.showToast(msg);

            }
        });
    }

    /***
     * 填充信息
     * @param productBean
     */
    private void setData(CarInfoBean.ProductBean productBean) {
        //车辆基本参数
        if (productBean.getCarsParams() !=null){
            //车辆图片
            if (productBean.getCarsParams().getImgList()!=null&&
                    productBean.getCarsParams().getImgList().size()>0){
                // The first raw entry becomes the share image whether or not it is usable; empty
                // strings and the literal text "null" are left out of carFilesList.
                for (int i =0;i<productBean.getCarsParams().getImgList().size();i++){
                    if (i==0){
                        shareCarUrl= productBean.getCarsParams().getImgList().get(i);
                    }
                    if (TextUtils.isEmpty(productBean.getCarsParams().getImgList().get(i))||
                            productBean.getCarsParams().getImgList().get(i).equals("null")){
                    }else {
                        carFilesList.add(productBean.getCarsParams().getImgList().get(i));
                    }
                }

                // The field now refers to the bean's own list, so its row indices match the raw
                // server order that the item click handler walks.
                shopFilesList= (ArrayList<String>) productBean.getCarsParams().getImgList();
                if (shopFilesList !=null && shopFilesList.size()>0){
                    // More than three images gives a collapsed three-item list and a visible
                    // toggle. With five images rows 0 to 2 show; with three or fewer the full list
                    // shows and the toggle is hidden.
                    if (shopFilesList.size()>3){
                        normalCarImgList.clear();
                        //默认只显示3个图片
                        for (int i =0;i<shopFilesList.size();i++){
                            if (i<3){
                                normalCarImgList.add(shopFilesList.get(i));
                            }
                        }
                        carImgAdapter= new ImageAdapter(this,normalCarImgList);
                        carImgAdapter.updateAdapter(normalCarImgList);
                        carImgLv.setAdapter(carImgAdapter);
                        tvShowMoreImg.setVisibility(View.VISIBLE);

                    }else {
                        carImgAdapter= new ImageAdapter(this,shopFilesList);
                        carImgAdapter.updateAdapter(shopFilesList);
                        carImgLv.setAdapter(carImgAdapter);
                        tvShowMoreImg.setVisibility(View.GONE);
                    }

                }

            }
            //当前售价
            tvProductPrice.setText(productBean.getCarsParams().getPriceVo());
            //厂商指导价
            if (TextUtils.isEmpty(productBean.getCarsParams().getMsrpVo())){
                // An empty guide price hides its row; otherwise it is shown with its label and
                // struck through below.
                tvMsrpPrice.setVisibility(View.GONE);
            }else {
                tvMsrpPrice.setVisibility(View.VISIBLE);
                tvMsrpPrice.setText("厂商指导价："+productBean.getCarsParams().getMsrpVo());

            }
            //厂商指导价添加中划线
            tvMsrpPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            //车辆名称
            shareTitle=productBean.getTitle();
            // The share description reuses the same details text that fills the car-info section.
            shareDescription=productBean.getDetails();
            tvCarName.setText(productBean.getTitle());
            //上架天数
            tvSaleDays.setText("上架" +productBean.getCarsParams().
                    getOnSaleDays()+"天");
            // The place name fills both this scope label and the current-location row further
            // down.
            tvSaleScope.setText(productBean.getCarsParams().getPlaceName());
            tvSaleYear.setText(productBean.getCarsParams().getYearName());
            //售卖方式  0是4s店   1是综合店
            if (productBean.getShop()!=null){
                // Shop type 2 hides the label, 1 shows the combined-store text, 0 shows the 4S
                // text, and a missing shop also shows 4S; any other type leaves the label as the
                // layout set it.
                if (productBean.getShop().getType()==2){
                    tvSaleWay.setVisibility(View.GONE);
                }else if (productBean.getShop().getType()==1){
                    tvSaleWay.setVisibility(View.VISIBLE);
                    tvSaleWay.setText("综合店");

                }else if (productBean.getShop().getType()==0){
                    tvSaleWay.setVisibility(View.VISIBLE);
                    tvSaleWay.setText("4S店");
                }
            }else {
                tvSaleWay.setVisibility(View.VISIBLE);
                tvSaleWay.setText("4S店");
            }
            //车辆类型


            tvCarType.setText("二手车");


            //初次登记日期
            tvRegisterDate.setText(productBean.getCarsParams().getRegistDate());
            //仪表里程
            tvPanelMileage.setText(productBean.getCarsParams().getMileage());
            //排放标准
            tvEmisstionStandard.setText(productBean.getCarsParams().getEmissionStandardName());
            //排量 升
            tvDisplacement.setText(productBean.getCarsParams().getDisplacement());
            //当前所在地
            tvCurrentPlace.setText(productBean.getCarsParams().getPlaceName());
            //变速箱类型
            tvTransmissionName.setText(productBean.getCarsParams().getTransmissionTypeName());
            //外观颜色
            tvOutcolor.setText(productBean.getCarsParams().getOutColorName());
            //内饰颜色
            tvIncolor.setText(productBean.getCarsParams().getInColorName());

            //其他配置
            tvConfigDescription.setText(TextUtils.isEmpty(productBean.getConfiguration())?"此车无额外配置":productBean.getConfiguration());
            //车辆信息
            tvCarDetails.setText(TextUtils.isEmpty(productBean.getDetails())?"此车暂无描述":productBean.getDetails());

        }


        // This block runs even when getCarsParams() was null, so video and report can appear
        // without the parameter rows.
        if (productBean.getDecs()!=null){


            //视频
            if (TextUtils.isEmpty(productBean.getDecs().getVideoTime())){
                // Without a video time, hasVideo stays false, the player is never configured, and
                // the banner listener never toggles the video label.
                tvVideoTime.setVisibility(View.GONE);
                hasVideo=false;
            }else {
                hasVideo=true;
                // Both play labels show the same formatted time; setVideo gets an empty title.
                tvVideoTime.setText(productBean.getDecs().getVideoTimeFormat());
                rlTvVideoTime.setText(productBean.getDecs().getVideoTimeFormat());
                //设置视频及封面
                setVideo(productBean.getDecs().getVideo(),productBean.getDecs().getVideoPic(),"");


            }

            //检测报告
            if (!TextUtils.isEmpty(productBean.getDecs().getInspectionReport())) {
                // With a report present, the height-limited view starts visible and the full copy
                // hidden, matching isShowMoreDetection being false.
                nothingDetectionLayout.setVisibility(View.GONE);
                tvDetectionContent.setVisibility(View.VISIBLE);
                tvCompleteDetection.setVisibility(View.GONE);
                //显示 检测时间
                tvDetectionDate.setText("检测时间:" + MyUtils.transferLongToDate("yyyy/MM/dd", productBean.getDecs().getCreateTime()));

                String content = productBean.getDecs().getInspectionReport();
                // Both views receive the same HTML, bound to this activity, with the car image as
                // placeholder while embedded images load.
                RichText.fromHtml(content).bind(this).placeHolder(R.mipmap.car).into(tvDetectionContent);
                RichText.fromHtml(content).bind(this).placeHolder(R.mipmap.car).into(tvCompleteDetection);
                // Heights are only known after layout, so the check waits one second. The toggle
                // appears only if the container has reached the report view's max height, meaning
                // the text may be cut off.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (relayout.getHeight() >= tvDetectionContent.getMaxHeight()) {
                            tvMoreDetection.setVisibility(View.VISIBLE);
                        } else {
                            tvMoreDetection.setVisibility(View.GONE);
                        }
                    }
                }, 1000);
            } else {
                //当没有检测报告时显示暂无
                tvDetectionDate.setText("");
                // With no report, the date is cleared, the placeholder layout is shown and all
                // three report views are hidden.
                nothingDetectionLayout.setVisibility(View.VISIBLE);
                tvDetectionContent.setVisibility(View.GONE);
                tvMoreDetection.setVisibility(View.GONE);
                tvCompleteDetection.setVisibility(View.GONE);
            }
        }


        // Built from the filtered carFilesList, so banner positions match the indices used by the
        // page counter and the image viewer. It pages only by swipe and loads each picture through
        // MyLoader.
        bannerCar.setBannerStyle(0)
                .setImageLoader(new MyLoader())
                .setImages(carFilesList)
                .isAutoPlay(false)
                .setDelayTime(4000)
                .setIndicatorGravity(7)
                .setOnBannerListener(this)
                .start();


    }

    @Override
    public void OnBannerClick(int position) {
        // Banner positions already index carFilesList, so the position is passed to the viewer
        // unchanged.
        Intent intent = new Intent(this, ShowImageActivity.class);
        intent.putStringArrayListExtra("data",carFilesList);
        intent.putExtra("id", position);
        startActivity(intent);
    }


    /**
     * 网络加载图片
     */
    class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //使用加网址图片水印
            String imgUrl = (String) path;
            // Loads the watermarked form of each URL through the application context, so the
            // request is not tied to this activity's lifecycle; the car image shows while loading.
            Glide.with(getApplicationContext())
                    .load(AppUtils.imgAddWaterMark(imgUrl))
                    .apply(new RequestOptions().placeholder(R.mipmap.car))
                    .into(imageView);
        }
    }

    /**
     * 配置视频播放器
     */
    private void setVideo(String url,String coverUrl, String title) {
        // These entries are handed to the player as request headers through setMapHeadData.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        header.put("allowCrossProtocolRedirects", "true");

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Skips the cover load if the activity has already been destroyed when the response
        // arrives.
        if (!isDestroyed()) {
            Glide.with(getApplicationContext()).load(coverUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.car))
                    .into(imageView);
        }

        // Applies all options to productVideo when build runs. The cover image shows until
        // playback, playback is not cached, and lock-in-fullscreen is enabled.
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
                        // objects[0] and objects[1] are the title and player, as the trailing
                        // comments say; they are only logged.
                        Debuger.printfError("***** onPrepared **** " + objects[0]);//title
                        Debuger.printfError("***** onPrepared **** " + objects[1]);//当前全屏player
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // From here on, pause and reset on close, release on destroy and rotation
                        // forwarding all take effect.
                        isPlay = true;
                        // The check for the Exo2 player only writes a log line.
                        if (productVideo.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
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
                        if (orientationUtils != null) {
                            // Returns the screen to portrait when the user leaves fullscreen from
                            // the player.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        // Locking the player disables orientation following, and unlocking enables
                        // it again.
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // Progress values are only logged.
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress +
                                " currentPosition " + currentPosition + " duration " + duration);
                    }
                })
                .build(productVideo);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player on screen, fullscreen or inline, whenever the activity pauses.
        getCurPlay().onVideoPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if it was prepared; otherwise only the orientation listener
        // is released.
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
            // Restores portrait first. If the player library closes a fullscreen window, back
            // stops there; otherwise the activity handles back as usual.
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
            // Forwards the configuration change to the player only after playback has been
            // prepared, hiding action bar and status bar when it goes fullscreen.
            productVideo.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
}
