/*
 * Lets pages draw under the status bar: layoutUnderStatusBar sets the window flags and the status
 * bar colour, and the two public methods call it with translucent black or with transparent.
 * setTranslucentForImageView also pushes one view down by the status bar height. It marks that
 * view with a tag so that repeat calls add the margin only once.
 */
package com.privelix.weiyedai.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Tag key marking a view whose top margin already includes the status bar height.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    /**
     * 头部是图片的页面: the status bar lies over the content, black at statusBarAlpha (0-255), and
     * needOffsetView moves down by the status bar's height, once however often this is called.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        layoutUnderStatusBar(activity, Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetView != null && !Boolean.TRUE.equals(needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET))) {
            // The cast needs the parent to give margin layout params; e.g. a 48 px status bar
            // turns a top margin of 10 into 58.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            layoutParams.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(layoutParams);
            needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
        }
    }

    /**
     * 全透明状态栏, the content goes under it
     */
    public static void setStatusBarFullTransparent(Activity activity) {
        layoutUnderStatusBar(activity, Color.TRANSPARENT);
    }

    static void layoutUnderStatusBar(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces all system UI flags, so a light-status-bar flag set earlier is dropped;
        // MyStatuBarUtils adds that flag back after this call.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The colour shows only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, which is why those flags are set first.
        window.setStatusBarColor(color);
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the system dimension cannot be found, so the view is not moved.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
