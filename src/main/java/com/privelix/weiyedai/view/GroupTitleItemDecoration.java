/*
 * Reserves and paints a title bar above each row that starts a group, a group being a run of
 * consecutive positions with the same non-empty title. getItemOffsets and onDraw both ask
 * isGroupFirst, which reads getCount and getGroupTitle from the subclass, so the gap and the bar
 * are decided by one rule. Bars are drawn beneath the rows, inside the gap that the offset leaves.
 */
package com.privelix.weiyedai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * Draws a title bar above the first row of each run of rows sharing a group title. Subclasses
 * read the title of a row from the list the adapter shows.
 */
public abstract class GroupTitleItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mBackPaint;
    private Paint mTextPaint;
    private int titleHeight;
    private int textLeft;
    private Rect bounds = new Rect();

    public GroupTitleItemDecoration(Context context) {
        // Bar height, text inset and text size are given in dp and converted once through dip2px.
        titleHeight = CommonUtil.dip2px(context, 30);
        textLeft = CommonUtil.dip2px(context, 15);
        mBackPaint = new Paint();
        mBackPaint.setColor(0xFFF3F4F6);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(CommonUtil.dip2px(context, 13));
    }

    protected abstract int getCount();

    protected abstract String getGroupTitle(int position);

    /**
     * Returns false for NO_POSITION (-1), for positions at or past getCount, and for empty or null
     * titles, so such rows get neither a gap nor a bar. Titles A, A, B mark positions 0 and 2.
     */
    private boolean isGroupFirst(int position) {
        if (position < 0 || position >= getCount() || TextUtils.isEmpty(getGroupTitle(position))) {
            return false;
        }
        return position == 0 || !getGroupTitle(position).equals(getGroupTitle(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isGroupFirst(parent.getChildAdapterPosition(view))) {
            outRect.set(0, titleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isGroupFirst(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar ends where the row's top margin begins and reaches titleHeight upward into
            // the reserved gap.
            int bottom = child.getTop() - params.topMargin;
            c.drawRect(left, bottom - titleHeight, right, bottom, mBackPaint);
            String title = getGroupTitle(position);
            mTextPaint.getTextBounds(title, 0, title.length(), bounds);
            // The baseline sits at the bar's middle plus half the text height: a 90 px bar and 30
            // px high text put it 30 px above the bar's bottom.
            c.drawText(title, left + textLeft, bottom - titleHeight / 2 + bounds.height() / 2, mTextPaint);
        }
    }
}
