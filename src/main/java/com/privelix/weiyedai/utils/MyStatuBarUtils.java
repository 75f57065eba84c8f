package com.privelix.weiyedai.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class MyStatuBarUtils {

    /**
     * 状态栏颜色, from a colour resource; the page is laid out under the status bar and keeps dark
     * status bar icons.
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        StatusBarUtil.layoutUnderStatusBar(activity, ContextCompat.getColor(activity, colorId));
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
