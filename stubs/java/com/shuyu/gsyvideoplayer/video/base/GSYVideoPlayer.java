package com.shuyu.gsyvideoplayer.video.base;

// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no Maven registry serves. A FrameLayout
// that plays through android.widget.VideoView, with a cover, a start, a back, a full-screen and a lock
// button made in code. Full screen moves this same view into the activity's content. The app's
// callbacks get the URL, then the title and this player as objects[0] and objects[1].

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Map;

public class GSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL = 500;

    private VideoView videoView;
    private FrameLayout thumbContainer;
    private ImageView startButton;
    private ImageView backButton;
    private ImageView fullscreenButton;
    private ImageView lockButton;
    private GSYVideoManager videoManager;
    private final Handler handler = new Handler();

    private int currentState = CURRENT_STATE_NORMAL;
    private String url;
    private Map<String, String> mapHeadData;
    private String title;
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;
    private GSYVideoProgressListener progressListener;
    private boolean needLockFull;
    private boolean locked;

    private boolean fullWindow;
    private Activity fullActivity;
    private boolean moving;
    private ViewGroup homeParent;
    private int homeIndex;
    private ViewGroup.LayoutParams homeLayoutParams;
    private boolean hidStatusBar;
    private boolean hidActionBar;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState != CURRENT_STATE_PLAYING) {
                return;
            }
            if (progressListener != null) {
                int duration = videoView.getDuration();
                int position = videoView.getCurrentPosition();
                int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
                progressListener.onProgress(progress, videoView.getBufferPercentage(), position, duration);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    /**
     * The full-screen flag is ignored in this stub. In GSYVideoPlayer it marks the new instance as
     * the full-screen copy of a player.
     */
    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoManager = new GSYVideoManager(videoView);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int size = CommonUtil.dip2px(context, 48);
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        backButton = new ImageView(context);
        backButton.setVisibility(GONE);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        lockButton = new ImageView(context);
        lockButton.setImageResource(android.R.drawable.ic_partial_secure);
        lockButton.setVisibility(GONE);
        addView(lockButton, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.START));

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                } else if (currentState == CURRENT_STATE_ERROR) {
                    if (videoAllCallBack != null) {
                        videoAllCallBack.onClickStartError(url, title, GSYVideoPlayer.this);
                    }
                    startPlayLogic();
                } else {
                    if (videoAllCallBack != null) {
                        videoAllCallBack.onClickStartIcon(url, title, GSYVideoPlayer.this);
                    }
                    startPlayLogic();
                }
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                locked = !locked;
                lockButton.setImageResource(locked ? android.R.drawable.ic_secure : android.R.drawable.ic_partial_secure);
                int controls = locked ? GONE : VISIBLE;
                startButton.setVisibility(controls);
                fullscreenButton.setVisibility(controls);
                if (lockClickListener != null) {
                    lockClickListener.onClick(v, locked);
                }
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (moving) {
                    moving = false;
                    return;
                }
                setState(CURRENT_STATE_PLAYING);
                if (videoAllCallBack != null) {
                    videoAllCallBack.onPrepared(url, title, GSYVideoPlayer.this);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(CURRENT_STATE_AUTO_COMPLETE);
                if (videoAllCallBack != null) {
                    videoAllCallBack.onAutoComplete(url, title, GSYVideoPlayer.this);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                moving = false;
                setState(CURRENT_STATE_ERROR);
                return true;
            }
        });
    }

    public void setUp(String url, Map<String, String> mapHeadData, String title) {
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.title = title;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) {
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public int getCurrentState() {
        return currentState;
    }

    public GSYVideoManager getGSYVideoManager() {
        return videoManager;
    }

    /**
     * The player in the full window: this view while it is there, else null.
     */
    public GSYVideoPlayer getFullWindowPlayer() {
        // GSYVideoPlayer finds a separately built full-screen player by its id in the activity's
        // content. This stub has no such copy, so it can only answer with itself.
        return fullWindow ? this : null;
    }

    /**
     * Plays the URL from its start, or goes on where a pause left it.
     */
    public void startPlayLogic() {
        if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
            return;
        }
        moving = false;
        setState(CURRENT_STATE_PREPAREING);
        videoView.setVideoURI(Uri.parse(url), mapHeadData);
        videoView.start();
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            videoView.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * The seek argument is ignored in this stub, so a resume simply restarts the VideoView from
     * where it paused. GSYVideoPlayer can instead seek back to a saved position when seek is true.
     */
    public void onVideoResume(boolean seek) {
        if (currentState == CURRENT_STATE_PAUSE) {
            videoView.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoReset() {
        videoView.stopPlayback();
        setState(CURRENT_STATE_NORMAL);
    }

    public void release() {
        if (fullWindow) {
            quitWindowFullscreen();
        }
        videoView.stopPlayback();
        setState(CURRENT_STATE_NORMAL);
    }

    /**
     * Moves this view over the activity's content; a second call brings it back.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullWindow) {
            quitWindowFullscreen();
            return this;
        }
        Activity activity = (Activity) context;
        fullActivity = activity;
        ViewGroup content = activity.findViewById(android.R.id.content);
        homeParent = (ViewGroup) getParent();
        homeIndex = homeParent.indexOfChild(this);
        homeLayoutParams = getLayoutParams();
        moveTo(content, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        hidActionBar = actionBar && bar != null && bar.isShowing();
        if (hidActionBar) {
            bar.hide();
        }
        fullWindow = true;
        GSYVideoManager.setFullWindowPlayer(this);
        lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url, title, this);
        }
        // This gives back this same view, where GSYVideoPlayer gives back the new full-screen
        // player it built. As a result, whatever a caller sets on the returned player is still set
        // on this one after it returns home.
        return this;
    }

    public void quitWindowFullscreen() {
        if (!fullWindow) {
            return;
        }
        Activity activity = fullActivity;
        moveTo(homeParent, homeIndex, homeLayoutParams);
        if (hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hidActionBar) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        }
        fullWindow = false;
        fullActivity = null;
        GSYVideoManager.setFullWindowPlayer(null);
        if (locked) {
            lockButton.performClick();
        }
        lockButton.setVisibility(GONE);
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, this);
        }
    }

    /**
     * Turning the device to landscape fills the window, turning it back brings the player home.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!fullWindow) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (fullWindow) {
            quitWindowFullscreen();
        }
    }

    /**
     * A VideoView loses its surface, and with it the stream, when it leaves the window. It is opened
     * again at the same place, playing or not as it was, and that second prepare is not reported.
     */
    private void moveTo(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
        final boolean opened = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE;
        final boolean playing = currentState == CURRENT_STATE_PLAYING;
        final int position = videoView.getCurrentPosition();
        ((ViewGroup) getParent()).removeView(this);
        parent.addView(this, index, params);
        if (opened) {
            moving = true;
            post(new Runnable() {
                @Override
                public void run() {
                    videoView.seekTo(position);
                    if (playing) {
                        videoView.start();
                    }
                }
            });
        }
    }

    private void setState(int state) {
        currentState = state;
        handler.removeCallbacks(progressTask);
        if (state == CURRENT_STATE_PLAYING) {
            handler.post(progressTask);
        }
        startButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        thumbContainer.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
    }
}
