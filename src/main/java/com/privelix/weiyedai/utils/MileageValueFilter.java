package com.privelix.weiyedai.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 里程输入: a number with at most two decimals, which never starts with the point, so that the
 * text can always be parsed as a float.
 */
public class MileageValueFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.matches("\\d+(\\.\\d{0,2})?")) {
            return null;
        }
        return dest.subSequence(dstart, dend);
    }
}
