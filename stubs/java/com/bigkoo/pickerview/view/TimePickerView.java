/*
 * Shows an AlertDialog of NumberPickers instead of the library's wheel popup from the bottom of
 * the screen. The year, month and day limits follow the range in the same way.
 */
package com.bigkoo.pickerview.view;

// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which no Maven registry serves.
// A dialog of year, month and day NumberPickers kept inside the range the builder was given (an open
// end runs to 1900 or 2100). Confirm passes the picked day, at 00:00, to the listener.

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final String title;
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private Calendar date = Calendar.getInstance();
    private AlertDialog dialog;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public TimePickerView(Context context, String title, Calendar startDate, Calendar endDate, OnTimeSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
        this.startDate = day(startDate != null ? startDate : new java.util.GregorianCalendar(1900, 0, 1));
        this.endDate = day(endDate != null ? endDate : new java.util.GregorianCalendar(2100, 11, 31));
    }

    public void setDate(Calendar date) {
        this.date = day(date);
    }

    public void show() {
        Calendar selected = date;
        if (selected.before(startDate)) {
            selected = startDate;
        } else if (selected.after(endDate)) {
            selected = endDate;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        yearPicker = addPicker(layout);
        monthPicker = addPicker(layout);
        dayPicker = addPicker(layout);
        range(yearPicker, startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR));
        yearPicker.setValue(selected.get(Calendar.YEAR));
        updateMonths();
        monthPicker.setValue(selected.get(Calendar.MONTH) + 1);
        updateDays();
        dayPicker.setValue(selected.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == yearPicker) {
                    updateMonths();
                }
                updateDays();
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);

        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
                        listener.onTimeSelect(picked.getTime(), dialog.getButton(AlertDialog.BUTTON_POSITIVE));
                    }
                })
                .create();
        dialog.show();
    }

    private void updateMonths() {
        int year = yearPicker.getValue();
        int min = year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
        int max = year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
        range(monthPicker, min, max);
    }

    private void updateDays() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue() - 1;
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        int min = 1;
        int max = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH)) {
            min = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH)) {
            max = endDate.get(Calendar.DAY_OF_MONTH);
        }
        range(dayPicker, min, max);
    }

    private NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void range(NumberPicker picker, int min, int max) {
        int value = Math.max(min, Math.min(max, picker.getValue()));
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
    }

    private static Calendar day(Calendar calendar) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return day;
    }
}
