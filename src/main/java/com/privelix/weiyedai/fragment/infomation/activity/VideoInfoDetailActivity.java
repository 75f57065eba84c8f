/*
 * Loads a news item by the id passed in the intent and plays its video inline in a
 * SampleCoverVideo, with fullscreen and rotation support. initView sets up an OrientationUtils
 * that stays disabled until onPrepared enables it. initData requests the item, and
 * setData/setVideo configure the player and start playback at once. The lifecycle methods resume,
 * pause and release whichever player is current, inline or fullscreen. The shared isPlay flag
 * decides whether onDestroy releases the player.
 */
package com.privelix.weiyedai.fragment.infomation.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.privelix.weiyedai.fragment.infomation.bean.InfomationBean;
import com.privelix.weiyedai.model.http.HttpFacory;
import com.privelix.weiyedai.model.http.NetworkCallback;
import com.privelix.weiyedai.utils.AppUtils;
import com.privelix.weiyedai.utils.StatusBarUtil;
import com.privelix.weiyedai.view.SampleCoverVideo;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 视频资讯详情界面
 */
public class VideoInfoDetailActivity extends BaseActivity {

    @BindView(R.id.info_video)
    SampleCoverVideo infoVideo;
    @BindView(R.id.rl_top_view)
    RelativeLayout rlTopView;

    /**
     * The news id from the intent, sent as the only request parameter.
     */
    private String id;
    /**
     * Set when playback is requested or prepared; onDestroy releases the player only when it is true.
     */
    private boolean isPlay;

    /**
     * Created in initView and enabled only after the video is prepared. Later it is disabled or
     * enabled by the lock button, and its listener is released in onDestroy.
     */
    private OrientationUtils orientationUtils;

    @Override
    public void onResume() {
        // Targets the fullscreen player when one exists, so resuming after a fullscreen pause
        // affects the visible player.
        getCurPlay().onVideoResume(false);
        super.onResume();
    }

    private GSYVideoPlayer getCurPlay() {
        // While fullscreen is open, getFullWindowPlayer returns that player. Otherwise lifecycle
        // calls fall back to the inline view.
        if (infoVideo.getFullWindowPlayer() != null) {
            return infoVideo.getFullWindowPlayer();
        }
        return infoVideo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_info_detail_layout;
    }

    @Override
    protected void initView() {
        orientationUtils = new OrientationUtils(this, infoVideo);
        // Kept disabled so the screen cannot rotate before playback is prepared. onPrepared
        // re-enables it.
        orientationUtils.setEnable(false);
        infoVideo.getBackButton().setImageResource(R.mipmap.button_white_back);
        infoVideo.getBackButton().setVisibility(View.VISIBLE);
        // Applies translucent status-bar handling with rlTopView as the offset view. onPrepared
        // repeats it after the player is set up.
        StatusBarUtil.setTranslucentForImageView(this, 0, rlTopView);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        getInfomationDetail();
    }

    @Override
    protected void initListener() {
        infoVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        infoVideo.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the player reports state 2, a tap pauses it. In any other state the tap
                // calls startPlayLogic.
                if (infoVideo.getCurrentState() == 2) {
                    infoVideo.onVideoPause();
                } else {
                    infoVideo.startPlayLogic();
                }
            }
        });
        infoVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                infoVideo.startWindowFullscreen(VideoInfoDetailActivity.this, true, true);
            }
        });
    }

    /**
     * 获取资讯详情内容
     */
    private void getInfomationDetail() {
        // The loading page is removed in both callbacks. A failure only shows a toast and leaves
        // no error page.
        showLoadingPage();

        Map<String, Object> map = new HashMap<>();
        map.put("id", id);//资讯id
        HttpFacory.create().doPost(this, "https://news.portal.example/app/provider/findNewsById", map, InfomationBean.InfomationListBean.class, 0, new NetworkCallback() {
            @Override
            public void success(ResultBean resultBean) {
                removeLoadingPage();
                if (resultBean.code == 0) {
                    InfomationBean.InfomationListBean result = (InfomationBean.InfomationListBean) resultBean.data;
                    // Null data on a successful reply leaves the player unconfigured and nothing
                    // plays.
                    if (result != null) {
                        setData(result);
                    }
                } else {
                    AppUtils.showToast(resultBean.msg);
                }

            }

            @Override
            public void error(int errorCode, String msg) {
                removeLoadingPage();
                AppUtils.showToast(msg);
            }
        });

    }

    private void setData(InfomationBean.InfomationListBean result) {
        // Nothing plays without a URL. With one, the first thumbnail becomes the cover, or an
        // empty string when there are no thumbnails, and the title is always empty.
        if (!TextUtils.isEmpty(result.getUrl())) {
            if (result.getThumUrls() != null && result.getThumUrls().size() > 0) {
                setVideo(result.getUrl(), result.getThumUrls().get(0), "");
            } else {
                setVideo(result.getUrl(), "", "");
            }
        }
    }

    private void setVideo(String url, String coverImg, String title) {
        Map<String, String> mapHeadData = new HashMap<>();
        // These request headers are sent with the video request through setMapHeadData.
        mapHeadData.put("ee", "33");
        mapHeadData.put("allowCrossProtocolRedirects", "true");
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is loaded only if the activity still exists, because this runs from a network
        // callback that can arrive after the activity is destroyed.
        if (!isDestroyed()) {
            Glide.with(getApplicationContext()).load(coverImg)
                .apply(new RequestOptions().placeholder(R.mipmap.car))
                .into(imageView);
        }
        // All options are applied to infoVideo by build at the end of this chain.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setMapHeadData(mapHeadData)
                .setCacheWithPlay(false)
                .setVideoTitle(title)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // These logs index objects[0] and objects[1], so they rely on the player
                        // passing at least two arguments.
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        StatusBarUtil.setTranslucentForImageView(VideoInfoDetailActivity.this, 0, rlTopView);
                        isPlay = true;

                        // The Exo2 check only logs a message and changes no settings.
                        if (infoVideo.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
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
                            // Leaving fullscreen returns the screen to portrait through
                            // OrientationUtils.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            // Locking the player disables automatic rotation, and unlocking
                            // enables it again.
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                })
                .build(infoVideo);
        // Setting isPlay here, before preparation, means onDestroy releases the player even if
        // playback never got prepared.
        isPlay = true;
        // Playback starts as soon as the item loads, with no tap needed.
        infoVideo.startPlayLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the fullscreen player instead of the inline one when fullscreen is open.
        getCurPlay().onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if playback was requested, but the orientation listener is always
        // released.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }
}
