/*
 * Draws up to three series of numeric strings as coloured polylines over a shared grid, with
 * dashed value lines, x labels and a marker for the selected point. Callers set the labels, data,
 * maxY and isBrowseNum, then call fresh, which builds the y labels and forces a new measure.
 * onMeasure derives the grid scale from the longest series, and both drawing and touch handling
 * read that scale. A tap near a column selects it, rings the point on each line and opens a popup
 * with that day and its values.
 */
package com.privelix.weiyedai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * The home page's line chart: the metric, its same-brand ranking and its overall ranking as
 * three lines over one x axis, laid out like ChartView. Touching a point shows the three values
 * of that day.
 */
public class HomeChartView extends View {

    /**
     * One colour per series, indexed in the order setData takes them.
     */
    private static final int[] LINE_COLORS = {0xFFFF4F1C, 0xFF4076FF, 0xFFF5A623};
    /**
     * Indexed by isBrowseNum to name the first series in the popup; index 0 and values out of
     * range give an empty name.
     */
    private static final String[] NUM_NAMES = {"", "门店曝光次数", "车源曝光次数", "集客", "权重分数", "车源门店浏览次数"};

    private Paint mDataLinePaint;
    private Paint mScaleLinePaint;
    private Paint mScaleValuePaint;
    private Paint mDashPaint;

    private String[] xLabel;
    private String[] childXLabe;
    private String[] yLabel;
    private String[][] data;
    /**
     * The x and y pixel position of each point of each series; sized by setData and refilled on
     * every draw.
     */
    private float[][][] mDataCoords;

    private int maxY;
    private int isBrowseNum;
    private int clickIndex = -1;

    /**
     * Set in onMeasure: the origin of the axes, the column and row size, and the axis lengths in
     * pixels.
     */
    private float startPointX, startPointY, xScale, yScale, xLength, yLength;
    private Rect bounds = new Rect();
    private PopupWindow mPopWin;

    public HomeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mDataLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDataLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mScaleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleLinePaint.setColor(0xFFDEDCD8);
        mScaleValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleValuePaint.setColor(0xFF999999);
        mScaleValuePaint.setTextSize(CommonUtil.dip2px(context, 11));
        mDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDashPaint.setColor(0xFFF3F4F6);
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setStrokeWidth(CommonUtil.dip2px(context, 1));
        float dash = CommonUtil.dip2px(context, 3);
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int measureHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Same grid as ChartView: 7.5 rows, and 8.5 columns unless there are more than 7 points.
        yScale = measureHeight / 7.5f;
        int count = pointCount();
        // The int division truncates the column width: 850 px with 10 points gives 850 / 11 = 77,
        // while 7 points or fewer over 850 px give 100.
        xScale = count <= 7 ? measureWidth / 8.5f : measureWidth / (count + 1);
        // The y labels are drawn to the left of startPointX, inside this margin.
        startPointX = xScale / 2 + 30;
        startPointY = yScale / 2;
        // The x axis spans at least 6.5 columns; with 10 points it spans 9.5.
        xLength = Math.max(6.5f, count - 0.5f) * xScale;
        yLength = 5.5f * yScale;
        // Line widths scale with the column: a 100 px column gives 2 px grid lines and 4 px data
        // lines.
        mScaleLinePaint.setStrokeWidth(xScale / 50);
        mDataLinePaint.setStrokeWidth(xScale / 25);
    }

    /**
     * Length of the longest series, or 0 before setData; it sets the column count.
     */
    private int pointCount() {
        int count = 0;
        if (data != null) {
            for (String[] series : data) {
                count = Math.max(count, series.length);
            }
        }
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawXLabels(canvas);
        drawYLabels(canvas);
        drawDataLines(canvas);
    }

    private void drawXLabels(Canvas canvas) {
        if (xLabel == null) {
            return;
        }
        // c is the same 10 px shift that drawDataLines and onTouchEvent add, so labels, ticks and
        // points share one x.
        float c = 10;
        canvas.drawLine(startPointX, startPointY, startPointX, startPointY + yLength, mScaleLinePaint);
        for (int i = 0; i < xLabel.length; i++) {
            mScaleValuePaint.getTextBounds(xLabel[i], 0, xLabel[i].length(), bounds);
            float x = startPointX + xScale * i + c;
            canvas.drawLine(x, startPointY + yLength, x, startPointY + yLength + 5, mScaleLinePaint);
            canvas.drawText(xLabel[i], x - bounds.width() / 2, startPointY + yLength + bounds.height() + yScale / 15 + c, mScaleValuePaint);
            // Labels of five characters or fewer come as the same text in both arrays.
            if (!childXLabe[i].equals(xLabel[i])) {
                canvas.drawText(childXLabe[i], x - bounds.width() / 2,
                        startPointY + yLength + bounds.height() + yScale / 15 + CommonUtil.dip2px(getContext(), 15), mScaleValuePaint);
            }
        }
    }

    private void drawYLabels(Canvas canvas) {
        if (yLabel == null) {
            return;
        }
        for (int i = 0; i < 6; i++) {
            // Rows fall at 1.0 to 6.0 yScale. Row 5 lands on startPointY + yLength, the baseline,
            // which gets the solid line and the label 0.
            float y = startPointY + yScale * (i + 0.5f);
            // Reversed so the largest label is on top: maxY 100 gives 100, 80, 60, 40, 20 from the
            // top down.
            String label = i < 5 ? yLabel[4 - i] : "0";
            mScaleValuePaint.getTextBounds(label, 0, label.length(), bounds);
            canvas.drawText(label, startPointX - bounds.width() - 10, y + bounds.height() / 2, mScaleValuePaint);
            canvas.drawLine(startPointX, y, startPointX + xLength, y, i < 5 ? mDashPaint : mScaleLinePaint);
        }
    }

    private void drawDataLines(Canvas canvas) {
        if (mDataCoords == null || yLabel == null) {
            return;
        }
        // A value v sits v / step rows above the baseline, where step is the y label spacing.
        float step = Float.parseFloat(yLabel[0]);
        float baseline = startPointY + yLength;
        for (int s = 0; s < data.length; s++) {
            for (int i = 0; i < data[s].length; i++) {
                mDataCoords[s][i][0] = startPointX + 10 + xScale * i;
                // With a step of 20, the value 50 is drawn 2.5 rows above the baseline, and 100
                // lands on the top dashed line.
                mDataCoords[s][i][1] = baseline - yScale * Float.parseFloat(data[s][i]) / step;
            }
            // The colour is set again for each series because the selection ring below leaves the
            // paint white.
            mDataLinePaint.setColor(LINE_COLORS[s]);
            for (int i = 0; i < data[s].length - 1; i++) {
                canvas.drawLine(mDataCoords[s][i][0], mDataCoords[s][i][1], mDataCoords[s][i + 1][0], mDataCoords[s][i + 1][1], mDataLinePaint);
            }
            if (clickIndex > -1 && clickIndex < data[s].length) {
                // A disc of radius xScale / 10 in the series colour, topped by a white disc of
                // half that radius, marks the selected point as a ring.
                canvas.drawCircle(mDataCoords[s][clickIndex][0], mDataCoords[s][clickIndex][1], xScale / 10, mDataLinePaint);
                mDataLinePaint.setColor(Color.WHITE);
                canvas.drawCircle(mDataCoords[s][clickIndex][0], mDataCoords[s][clickIndex][1], xScale / 20, mDataLinePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled. Before setData every event goes to the default View
        // handling.
        if (mDataCoords == null || event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        // A touch within half a column of a day selects that day.
        int index = Math.round((event.getX() - startPointX - 10) / xScale);
        if (index >= 0 && index < pointCount() && Math.abs(event.getX() - (startPointX + 10 + xScale * index)) < xScale / 2) {
            clickIndex = index;
            invalidate();
            showDetails(index);
            return true;
        }
        // A touch away from every point clears the selection and closes the popup.
        clickIndex = -1;
        hideDetails();
        invalidate();
        return super.onTouchEvent(event);
    }

    private void showDetails(int i) {
        // Any earlier popup is closed first, so at most one is shown.
        hideDetails();
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_browse_report_pop, null);
        LinearLayout mParent = (LinearLayout) layout.findViewById(R.id.layout_browse_report_pop_parent);
        TextView mDate = (TextView) layout.findViewById(R.id.layout_browse_report_pop_date);
        TextView mNum = (TextView) layout.findViewById(R.id.layout_browse_report_pop_num);
        mParent.setAlpha(0.5f);
        if (xLabel != null && i < xLabel.length) {
            // When the two labels differ the popup joins them into one text; the axis shows them
            // on two lines.
            mDate.setText(xLabel[i].equals(childXLabe[i]) ? xLabel[i] : xLabel[i] + childXLabe[i]);
        }
        String[] names = {isBrowseNum > 0 && isBrowseNum < NUM_NAMES.length ? NUM_NAMES[isBrowseNum] : "", "同品牌排名", "总排名"};
        StringBuilder text = new StringBuilder();
        // Adds one line per series that has a value at i, in series order, separated by newlines.
        for (int s = 0; s < data.length; s++) {
            if (i < data[s].length) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(names[s]).append("：").append(data[s][i]);
            }
        }
        mNum.setText(text);
        mPopWin = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWin.setFocusable(false);
        int xOff = (int) (startPointX + 10 + xScale * i - xScale * 0.5);
        // showAsDropDown places the popup below the view. Shifting it up by the height minus
        // startPointY puts its top at the top of the grid: a height of 600 and startPointY 40 give
        // -560.
        int yOff = -(int) (getHeight() - startPointY);
        mPopWin.showAsDropDown(this, xOff, yOff);
    }

    private void hideDetails() {
        if (mPopWin != null) {
            mPopWin.dismiss();
            mPopWin = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing here keeps the popup from staying on screen after the view leaves its window.
        hideDetails();
    }

    private String[] createYLabel() {
        String[] yLabel = new String[5];
        // int division: maxY 37 gives a step of 7 and labels 7 to 35, so the top line can sit
        // below maxY.
        int step = maxY / 5;
        for (int i = 0; i < yLabel.length; i++) {
            yLabel[i] = (step * (i + 1)) + "";
        }
        return yLabel;
    }

    public void setIsBrowseNum(int type) {
        this.isBrowseNum = type;
    }

    public void setMaxY(int maxY) {
        // As in ChartView, at least 5 so that the label step is never 0.
        this.maxY = Math.max(maxY, 5);
    }

    public void setxLabel(String[] xLabel) {
        this.xLabel = xLabel;
    }

    public void setChildXLabe(String[] childXLabe) {
        this.childXLabe = childXLabe;
    }

    public void setData(String[] num, String[] brandRank, String[] rank) {
        // The arrays are kept, not copied; their order fixes each series' colour and popup name.
        this.data = new String[][]{num, brandRank, rank};
        mDataCoords = new float[3][][];
        for (int s = 0; s < 3; s++) {
            mDataCoords[s] = new float[data[s].length][2];
        }
    }

    public void fresh() {
        // The labels depend only on maxY, so setMaxY must come before fresh for a new maximum to
        // show.
        yLabel = createYLabel();
        clickIndex = -1;
        // requestLayout reruns onMeasure, which rescales the columns for the new point count;
        // postInvalidate then redraws.
        requestLayout();
        postInvalidate();
    }
}
