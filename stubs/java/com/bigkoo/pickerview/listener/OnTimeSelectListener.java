package com.bigkoo.pickerview.listener;

// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which no Maven registry serves.

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
