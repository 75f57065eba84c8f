package com.sendtion.xrichtext;

// Stand-in for XRichText's editor (com.sendtion:XRichText), which no Maven registry serves. A vertical
// list of EditText and image rows (images loaded with Glide, served); buildEditData() reads back the
// text typed and the image paths inserted, in order.

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {

    private static final int IMAGE_HEIGHT = 500;

    private final LinearLayout allLayout;
    private EditText lastFocusEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        EditText first = createEditText("请输入内容");
        allLayout.addView(first);
        lastFocusEdit = first;
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
        lastFocusEdit = null;
    }

    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence editStr) {
        EditText editText = createEditText("");
        editText.setText(editStr);
        allLayout.addView(editText, index);
        editText.requestFocus();
        lastFocusEdit = editText;
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        final FrameLayout imageRow = new FrameLayout(getContext());
        imageRow.setTag(imagePath);
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageRow.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IMAGE_HEIGHT));
        TextView delete = new TextView(getContext());
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x99000000);
        delete.setPadding(16, 8, 16, 8);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the image row goes, so the text rows above and below it stay apart, unlike
                // XRichText, which merges the two texts when an image is closed.
                allLayout.removeView(imageRow);
            }
        });
        imageRow.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        Glide.with(getContext()).load(imagePath).into(imageView);
        allLayout.addView(imageRow, index);
    }

    /**
     * Splits the last focused text at its cursor, and puts the image and a new text row for the rest
     * after it.
     */
    public void insertImage(String imagePath) {
        if (lastFocusEdit == null || allLayout.indexOfChild(lastFocusEdit) < 0) {
            addImageViewAtIndex(getLastIndex(), imagePath);
            addEditTextAtIndex(getLastIndex(), "");
            return;
        }
        Editable text = lastFocusEdit.getText();
        int cursor = Math.max(0, lastFocusEdit.getSelectionStart());
        CharSequence after = text.subSequence(cursor, text.length());
        int index = allLayout.indexOfChild(lastFocusEdit);
        lastFocusEdit.setText(text.subSequence(0, cursor));
        addImageViewAtIndex(index + 1, imagePath);
        addEditTextAtIndex(index + 2, after);
    }

    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData itemData = new EditData();
            if (child instanceof EditText) {
                itemData.inputStr = ((EditText) child).getText().toString();
            } else {
                itemData.imagePath = (String) child.getTag();
            }
            dataList.add(itemData);
        }
        return dataList;
    }

    /**
     * These rows have no backspace handling, so backspace at the start of a text does not remove
     * the image above it as XRichText does.
     */
    private EditText createEditText(String hint) {
        EditText editText = new EditText(getContext());
        editText.setHint(hint);
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lastFocusEdit = (EditText) v;
                }
            }
        });
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    public static class EditData {
        public String inputStr;
        public String imagePath;
    }
}
