package com.privelix.weiyedai.utils;

import android.app.Activity;
import android.content.Intent;

public class ShareUtils {

    /**
     * 分享网页: title, description and link go to the share sheet, where WeChat is one of the
     * targets. The picture cannot travel in a plain text share and is left out.
     */
    public static void umShareToWechat(String title, String description, String imageUrl, String webUrl, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, (title == null ? "" : title + "\n") + (description == null ? "" : description + "\n") + webUrl);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
