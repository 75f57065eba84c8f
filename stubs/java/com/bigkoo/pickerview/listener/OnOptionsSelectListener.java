package com.bigkoo.pickerview.listener;

// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which no Maven registry serves.

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
