/*
 * Stores and reads string values in one private preferences file that all keys share, e.g. the
 * login token that HttpFacory reads under tokenflag.
 */
package com.privelix.weiyedai.utils;

import android.content.Context;

public class SharedPreferencesUtil {

    private static final String FILE_NAME = "weiyedai";

    public static void save(Context context, String key, String value) {
        // apply writes to disk in the background, and later reads in the same process see the new
        // value at once.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getMessage(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
