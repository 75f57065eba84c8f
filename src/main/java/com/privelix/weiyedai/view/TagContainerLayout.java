/*
 * Rebuilds a set of wrapping chips from a list of conditions on each setTags call: one chip per
 * condition, followed by a final reset chip. Each chip's click passes its index in that list, or
 * nothing for reset, to the listener set through setOnItemClickListener. The listener is read at
 * click time, so it may be set before or after setTags. Chips get MarginLayoutParams, the type
 * FlowViewGroup casts to.
 */
package com.privelix.weiyedai.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.bean.ConditionBean;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

/**
 * One chip per condition, wrapping onto new lines, followed by a reset chip. Tapping a chip
 * deletes it; a series tag without a series (noModel) asks for one instead.
 */
public class TagContainerLayout extends FlowViewGroup {
    private OnConditionClickListener onConditionClickListener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<ConditionBean> tags) {
        // Old chips are dropped first, so each call shows only the given list.
        removeAllViews();
        // An empty or null list hides the whole container, including the reset chip.
        if (tags == null || tags.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < tags.size(); i++) {
            // Copied to a final local so each click handler keeps its own index, which matches the
            // position in tags.
            final int position = i;
            ConditionBean bean = tags.get(i);
            // Type 2 with noModel set gets a chip that asks for a series to be picked, and its
            // click requests selection instead of deletion.
            if (bean.getType() == 2 && bean.isNoModel()) {
                addView(createTag("+ 选择车系", getResources().getColor(R.color.text_color), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onConditionClickListener != null) {
                            onConditionClickListener.onItemSelectModelClick(position);
                        }
                    }
                }));
            } else {
                addView(createTag(bean.getText() + "  ×", getResources().getColor(R.color.order_blue), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onConditionClickListener != null) {
                            onConditionClickListener.onItemDeleteClick(position);
                        }
                    }
                }));
            }
        }
        addView(createTag("重置", getResources().getColor(R.color.text_color), new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConditionClickListener != null) {
                    onConditionClickListener.onItemResetClick();
                }
            }
        }));
    }

    private TextView createTag(String text, int color, OnClickListener listener) {
        TextView tag = new TextView(getContext());
        int dp4 = CommonUtil.dip2px(getContext(), 4);
        MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
        // 4 dp on every side, so neighbouring chips sit 8 dp apart in FlowViewGroup.
        params.setMargins(dp4, dp4, dp4, dp4);
        tag.setLayoutParams(params);
        tag.setPadding(dp4 * 3, dp4, dp4 * 3, dp4);
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setTextColor(color);
        tag.setText(text);
        GradientDrawable background = new GradientDrawable();
        // A corner radius of 16 dp and a 1 dp border in the text colour over a white fill.
        background.setCornerRadius(dp4 * 4);
        background.setStroke(CommonUtil.dip2px(getContext(), 1), color);
        background.setColor(0xFFFFFFFF);
        tag.setBackground(background);
        tag.setOnClickListener(listener);
        return tag;
    }

    public void setOnItemClickListener(OnConditionClickListener onConditionClickListener) {
        this.onConditionClickListener = onConditionClickListener;
    }

    public interface OnConditionClickListener {
        void onItemDeleteClick(int position);

        void onItemResetClick();

        void onItemSelectModelClick(int position);
    }
}
