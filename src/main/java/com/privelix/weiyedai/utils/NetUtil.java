/*
 * Reports whether the device has an active network that is connected, using ConnectivityManager.
 */
package com.privelix.weiyedai.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /**
     * 是否有可用的网络
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; connected means the link is up,
        // not that any server can be reached.
        return info != null && info.isConnected();
    }
}
