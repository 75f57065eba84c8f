package com.shuyu.gsyvideoplayer.listener;

// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no Maven registry serves.
// The player calls each method with the URL, then the title and the player itself as objects[0] and [1].

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
