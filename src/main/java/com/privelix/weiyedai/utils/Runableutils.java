/*
 * Posts a runnable to the main thread's queue; it runs later, even when called from the main
 * thread.
 */
package com.privelix.weiyedai.utils;

import android.os.Handler;
import android.os.Looper;

public class Runableutils {

    /**
     * 切换到主线程执行
     */
    public static void mainthread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
