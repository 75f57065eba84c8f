/*
 * Lets a ViewPager take the height of the child at its current index instead of filling its
 * parent. onMeasure first measures normally and remeasures that child with the pager's own specs.
 * It then keeps the measured width and replaces only the height with the value measureHeight
 * derives from the parent's height mode.
 */
package com.privelix.weiyedai.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class AotuHeightViewPager extends ViewPager {
    public AotuHeightViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The child is taken by the current item's position; when there is none, measureHeight
        // falls back to the spec size or 0.
        View tempView = getChildAt(getCurrentItem());
        if (tempView != null) {
            tempView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int height = measureHeight(heightMeasureSpec, tempView);
        setMeasuredDimension(getMeasuredWidth(), height);
    }



    /**     * 确定自身的高度，并且如果有当前子元素的话，设置自身的高度为当前子元素的高度。
     * @param measureSpec
     * @param view
     * @return
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        // Example: AT_MOST with size 500 gives 320 for a 320-pixel child and 500 for a 600-pixel
        // child, while UNSPECIFIED with no child gives 0.
        if (mode == MeasureSpec.EXACTLY) {
            // We were told what our size should be
            result = size;
        } else {
            // Use the height of the current child
            if (view != null) {
                result = view.getMeasuredHeight();
            }
            if (mode == MeasureSpec.AT_MOST) {
                // Respect the AT_MOST limit
                result = Math.min(result, size);
            }
        }
        return result;
    }



    /** * 手动测量viewpager中某一view的高度
     * @param view */

    public void measeureView(View view) {

        // 通知系统计算view需要占用的尺寸

        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // 得到view的宽度和高度

        view.getMeasuredWidth();
        // Both dimensions are measured UNSPECIFIED with size 0, so the view reports its natural
        // size, readable afterwards from getMeasuredWidth and getMeasuredHeight.
        view.getMeasuredHeight();

    }
}
