package com.shuyu.gsyvideoplayer;

// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no Maven registry serves.
// It keeps the player that is in the full window, so that back can bring it home first.

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoPlayer fullWindowPlayer;

    private final Object player;

    public GSYVideoManager(Object player) {
        this.player = player;
    }

    /**
     * The object that plays: the stand-in plays through an android.widget.VideoView.
     */
    public Object getPlayer() {
        return player;
    }

    public static void setFullWindowPlayer(GSYVideoPlayer player) {
        fullWindowPlayer = player;
    }

    /**
     * Takes the player out of the full window; true when there was one.
     */
    public static boolean backFromWindowFull(Context context) {
        if (fullWindowPlayer == null) {
            return false;
        }
        fullWindowPlayer.quitWindowFullscreen();
        return true;
    }
}
