package com.shuyu.gsyvideoplayer.utils;

// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no Maven registry serves.

import android.util.Log;

public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        Log.i(TAG, log);
    }

    public static void printfError(String log) {
        Log.e(TAG, log);
    }
}
