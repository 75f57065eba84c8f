/*
 * Hands msg unchanged to AppUtils.showToast and adds no logic of its own.
 */
package com.privelix.weiyedai.utils;

public class ToastUtils {

    public static void show(String msg) {
        AppUtils.showToast(msg);
    }
}
