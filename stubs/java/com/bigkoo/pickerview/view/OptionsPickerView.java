package com.bigkoo.pickerview.view;

// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which no Maven registry serves.
// A dialog of one to three linked NumberPickers: each level lists the children of the item picked
// above it. Confirm passes the picked indexes to the listener, unused levels as 0.

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;
    private AlertDialog dialog;
    private NumberPicker picker1;
    private NumberPicker picker2;
    private NumberPicker picker3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<T> options1Items, List<? extends List<?>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    /**
     * Opens as an AlertDialog of side-by-side NumberPickers instead of the library's wheel popup
     * from the bottom of the screen, and each call rebuilds the pickers, so every level starts on
     * index 0.
     */
    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        picker1 = addPicker(layout);
        fill(picker1, options1Items);
        if (options2Items != null) {
            picker2 = addPicker(layout);
            picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillLevel2();
                    fillLevel3();
                }
            });
            fillLevel2();
        }
        if (options3Items != null) {
            picker3 = addPicker(layout);
            picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillLevel3();
                }
            });
            fillLevel3();
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onOptionsSelect(value(picker1), value(picker2), value(picker3), dialog.getButton(AlertDialog.BUTTON_POSITIVE));
                    }
                })
                .create();
        dialog.show();
    }

    private NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fillLevel2() {
        fill(picker2, child(options2Items, picker1.getValue()));
    }

    private void fillLevel3() {
        if (picker3 == null) {
            return;
        }
        List<?> level2 = child(options3Items, picker1.getValue());
        fill(picker3, level2 == null ? null : child((List<?>) level2, picker2.getValue()));
    }

    private static List<?> child(List<?> items, int index) {
        if (items == null || index >= items.size()) {
            return null;
        }
        return (List<?>) items.get(index);
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] texts;
        if (items == null || items.isEmpty()) {
            texts = new String[]{""};
        } else {
            texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                Object item = items.get(i);
                texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    private static int value(NumberPicker picker) {
        return picker == null ? 0 : picker.getValue();
    }
}
