/*
 * Reads the screen width in pixels from the context's current display metrics.
 */
package com.privelix.weiyedai.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * 屏幕宽度(px)
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
