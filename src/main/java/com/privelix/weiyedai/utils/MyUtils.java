package com.privelix.weiyedai.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyUtils {

    /**
     * 毫秒值转日期, in the given SimpleDateFormat pattern
     */
    public static String transferLongToDate(String dateFormat, long millSec) {
        return new SimpleDateFormat(dateFormat).format(new Date(millSec));
    }

    /**
     * Same, for millis that arrive as text; an empty text gives "".
     */
    public static String transferLongToDate(String dateFormat, String millSec) {
        if (TextUtils.isEmpty(millSec)) {
            return "";
        }
        return transferLongToDate(dateFormat, Long.parseLong(millSec));
    }

    /**
     * 按img标签切分: each <img ...> tag is one piece, the text between them is kept in order.
     */
    public static List<String> cutStringByImgTag(String targetStr) {
        List<String> pieces = new ArrayList<>();
        Matcher matcher = Pattern.compile("<img[^>]*>").matcher(targetStr);
        int start = 0;
        while (matcher.find()) {
            if (matcher.start() > start) {
                pieces.add(targetStr.substring(start, matcher.start()));
            }
            pieces.add(matcher.group());
            start = matcher.end();
        }
        if (start < targetStr.length()) {
            pieces.add(targetStr.substring(start));
        }
        return pieces;
    }

    /**
     * 获取img标签中的src值
     */
    public static String getImgSrc(String content) {
        Matcher matcher = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)").matcher(content);
        return matcher.find() ? matcher.group(1) : "";
    }
}
