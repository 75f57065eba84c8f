/*
 * Reserves a gap of dividerSize pixels after each item except the last and fills it with a fixed
 * light grey. The gap goes below items when orientation is 1 and to their right for any other
 * value. getItemOffsets and onDraw apply the same skip rule.
 */
package com.privelix.weiyedai.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap of dividerSize px after every item but the last, filled with a light grey line.
 * Orientation 1 (VERTICAL) puts it below the item, 0 (HORIZONTAL) to its right.
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {
    private int orientation;
    private int dividerSize;
    private Paint mPaint;

    public LinearDividerDecoration(int orientation, int dividerSize) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        mPaint = new Paint();
        mPaint.setColor(0xFFF3F4F6);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position and the last item get no gap: with three items only
        // positions 0 and 1 get one.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 1) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == 1) {
                // The vertical divider spans the parent's width inside its padding, not just the
                // child's width.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + dividerSize, mPaint);
            } else {
                // The horizontal divider spans only the child's own height.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerSize, child.getBottom(), mPaint);
            }
        }
    }
}
