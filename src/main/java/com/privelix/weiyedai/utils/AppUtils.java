package com.privelix.weiyedai.utils;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.privelix.weiyedai.App;

public class AppUtils {

    private static long lastClickTime;

    public static void showToast(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 防止连续点击: true when more than seconds have passed since the last click that was let through.
     */
    public static boolean isClickable(float seconds) {
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last click (the clock was reset) lets the click through too, and so does
        // a second check within the same click (the same instant).
        if (lastClickTime != 0 && now > lastClickTime && now - lastClickTime < seconds * 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static String getTextViewString(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static void hideKeyBoard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() true means an input method is active, and only then is a hide requested.
        boolean isOpen = imm != null && imm.isActive();//isOpen若返回true，则表示输入法打开
        if (isOpen)//如果输入法打开则关闭
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 车源图片加水印: the server draws the watermark on images asked for with watermark=1.
     */
    public static String imgAddWaterMark(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "watermark=1";
    }
}
