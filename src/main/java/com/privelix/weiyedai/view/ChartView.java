/*
 * Draws a line chart of string values: vertical scale labels with dashed grid lines, x labels with
 * a second label row beneath, a polyline through the points, and a ring on a tapped point with a
 * popup showing its details. Callers pass labels and data through the setters, then call fresh(),
 * which rebuilds the paints and y labels, requests layout so onMeasure recomputes the geometry in
 * initParams, and redraws. onDraw draws the axes, then converts each data value to pixels and
 * draws the segments and the selected point. The popup window is a static field shared by every
 * instance.
 */
package com.privelix.weiyedai.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.privelix.weiyedai.R;

import java.text.DecimalFormat;

/**
 * 给定x轴和y轴坐标名称和数据，绘制图表
 */
public class ChartView extends View {

    /**
     * Parsed with Color.parseColor each time the line or the selected point is drawn.
     */
    private String mDataLineColors = "#FF4F1C";

    private Paint mDataLinePaint;
    private Paint mScaleLinePaint;
    private Paint mScaleValuePaint;
    private Paint mBackColorPaint;

    private String[] xLabel;
    private String[] childXLabe;
    private String[] yLabel;
    /**
     * One [x, y] pixel pair per data entry, filled in getDataRoords during each draw; null until
     * setData gets a non-empty array.
     */
    private float[][] mDataCoords = null;
    private String[] data;
    private String title;

    /**
     * Upper bound for the y labels; stays 0 until setMaxY, and while it is 0 init builds no
     * yLabel.
     */
    private int maxY;

    /**
     * Pixel geometry recomputed by initParams on every measure: the chart origin, one column width
     * and one row height, and the lengths of the x and y axes.
     */
    private float startPointX, startPointY, xScale, yScale, xLength, yLength, coordTextSize;

    private boolean isClick;
    /**
     * Shared text bounds for measuring labels, reused across every label drawn.
     */
    Rect bounds=new Rect();
    /**
     * Index of the tapped data point, or -1 when none is selected.
     */
    private int clickIndex=-1;
    /**
     * Static, so one popup is shared by all ChartView instances and can be closed through
     * hideDetails without an instance.
     */
    public static PopupWindow mPopWin;
    /**
     * 0 makes the popup label the value as a browse count; any other value labels it as a
     * favorites count.
     */
    private int isBrowseNum;

    private Paint mDashPaint;

    public ChartView(Context context, AttributeSet attri) {
        super(context, attri);
        init();

    }


    /**     * 初始化数据。
     */

    private void init() {
        this.setBackgroundColor(Color.WHITE);
        // yLabel is only rebuilt here once setMaxY has run, so fresh() must follow setMaxY for new
        // labels to take effect.
        if (maxY != 0)
            yLabel = createYLabel();
        mDataLinePaint = new Paint();
        mScaleLinePaint = new Paint();
        mScaleValuePaint = new Paint();
        mBackColorPaint = new Paint();
        mDataLinePaint.setAntiAlias(true);
        mScaleLinePaint.setAntiAlias(true);
        mScaleValuePaint.setAntiAlias(true);
        mBackColorPaint.setAntiAlias(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 关闭硬件加速

        Resources r = this.getResources();
        // 1 dp stroke width plus a 3 dp dash and a 3 dp gap for the dashed grid lines.
        float px1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, r.getDisplayMetrics());
        float px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
        float px3 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
        mDashPaint = new Paint();
        mDashPaint.setColor(0xFFF3F4F6);
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setStrokeWidth(px1);
        mDashPaint.setAntiAlias(true);
        PathEffect effects = new DashPathEffect(new float[]{px3, px2}, 0);
        mDashPaint.setPathEffect(effects);
    }

    /**     * 测量自身的高度
     */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);    

        // The geometry depends on the measured size, so it is recomputed after each measure pass.
        initParams();
    }


    /**     * 绘制图形
     */

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Axes and labels are drawn first so the data line and the selected point end up on top of
        // the grid.
        drawYAxisAndXScaleValue(canvas);

        drawXAxisAndYScaleValue(canvas);

        drawDataLines(canvas);
        drawDataPoints(canvas);
    }


    /**
     * 背景色块
     * @param canvas 画板
     */
    private void drawBackColor(Canvas canvas){
        // Shades the column between positions i-1 and i for i equal to 2, 4 and 6, giving three
        // alternate bands across the first six columns.
        for (int i = 0; i < 7; i ++){
            if (i==2||i==4||i==6){
                canvas.drawRect(startPointX+(i-1)*xScale,startPointY,startPointX+i*xScale,yLength+startPointY,mBackColorPaint);
            }
        }
    }

    // 绘制竖轴/单位值
    private void drawYAxisAndXScaleValue(Canvas canvas) {
        if (xLabel == null || xLabel.length == 0)
            return;

        for (int i = 0; i < xLabel.length; i++) {

            // Bounds are measured first so each label can be centered on its tick by subtracting
            // half its width.
            mScaleValuePaint.getTextBounds(xLabel[i],0,xLabel[i].length(),bounds);
            // 绘制横轴/单位值
            if (i==0){
                // Only the first position draws the full-height vertical axis line at startPointX.
                canvas.drawLine(startPointX + xScale*i, startPointY,
                        startPointX + xScale *i, startPointY + yLength, mScaleLinePaint);

                // The 10 px offset matches orginX in getDataRoords, so each tick and label sits
                // under its data point.
                float c=10;
                canvas.drawLine(startPointX + xScale*i +c, startPointY + yLength,
                        startPointX + xScale *i +c, startPointY + yLength+5, mScaleLinePaint);

                canvas.drawText(xLabel[i], startPointX - bounds.width()/2 + c, startPointY + yLength + bounds.height() + yScale/15 + c,
                        mScaleValuePaint);
                // Second label row from childXLabe, 15 dp lower; childXLabe needs at least as many
                // entries as xLabel.
                canvas.drawText(childXLabe[i], startPointX - bounds.width()/2 + c, startPointY + yLength + bounds.height() + yScale/15+ CommonUtil.dip2px(getContext(),15), mScaleValuePaint);

            }else {
                float c=10;
                canvas.drawLine(startPointX + xScale*i +c, startPointY + yLength,
                        startPointX + xScale *i +c, startPointY + yLength+5, mScaleLinePaint);

                canvas.drawText(xLabel[i], startPointX + xScale*i - bounds.width()/2 + c, startPointY + yLength + bounds.height() + yScale/15 + c,
                        mScaleValuePaint);

                canvas.drawText(childXLabe[i], startPointX + xScale*i - bounds.width()/2 + c, startPointY + yLength + bounds.height() + yScale/15+ CommonUtil.dip2px(getContext(),15), mScaleValuePaint);
            }



        }



    }

    // 绘制X轴/单位值
    private void drawXAxisAndYScaleValue(Canvas canvas) {
        if (yLabel == null || yLabel.length == 0)
            return;
        // Six rows: i from 0 to 4 draws yLabel[4] down to yLabel[0] with dashed lines at
        // startPointY + (i + 0.5) * yScale, and i = 5 draws the 0 baseline with a solid line at
        // startPointY + yLength.
        for (int i = 0; i < 6  ; i++) {
            if (i<5)
            {
                mScaleValuePaint.getTextBounds(yLabel[4-i],0,yLabel[4-i].length(),bounds);
                canvas.drawText(yLabel[4-i], startPointX - bounds.width() - 10, startPointY + yScale * (i + 0.5f) + bounds.height()/2,
                        mScaleValuePaint);
                canvas.drawLine(startPointX, startPointY + yScale * (i + 0.5f), startPointX + xLength, startPointY + yScale * (i + 0.5f),
                        mDashPaint);
            }else {
                // 沿用上一个刻度值的文字边界
                canvas.drawText("0", startPointX - bounds.width() - 10, startPointY + yScale * (i + 0.5f) + bounds.height()/2,
                        mScaleValuePaint);
                canvas.drawLine(startPointX, startPointY + yScale * (i + 0.5f), startPointX
                                + xLength, startPointY + yScale * (i + 0.5f),
                        mScaleLinePaint);
            }

        }
    }

    // 绘制数据折线图
    private void drawDataLines(Canvas canvas) {
        if (mDataCoords == null || mDataCoords.length == 0)
            return;

        // 获取各个数据点的坐标（像素值）
        getDataRoords();
        // Coordinates are recomputed on every draw before the segments, so they follow the latest
        // geometry; n points give n - 1 segments.
        for (int i = 0; i < mDataCoords.length - 1; i++) {
            mDataLinePaint.setColor(Color.parseColor(mDataLineColors));
            // 绘制折线
            canvas.drawLine(mDataCoords[i][0], mDataCoords[i][1], mDataCoords[i+1][0], mDataCoords[i+1][1], mDataLinePaint);
        }
    }

    // 绘制数据点
    private void drawDataPoints(Canvas canvas) {
        if (mDataCoords == null || mDataCoords.length == 0)
            return;
        // The selected point is drawn as a ring: an outer disc of radius xScale/10 in the line
        // color, then a white disc of half that radius, after which the line color is restored for
        // the next draw.
        if (isClick&&clickIndex >-1){
            mDataLinePaint.setColor(Color.parseColor(mDataLineColors));
            canvas.drawCircle(mDataCoords[clickIndex][0], mDataCoords[clickIndex][1], xScale / 10, mDataLinePaint);
            mDataLinePaint.setColor(Color.WHITE);
            canvas.drawCircle(mDataCoords[clickIndex][0], mDataCoords[clickIndex][1], xScale / 20, mDataLinePaint);
            mDataLinePaint.setColor(Color.parseColor(mDataLineColors));
        }





    }

    //绘制标题
    private void drawTitle(Canvas canvas){
        // Centers the title horizontally one row below the x axis and draws a short line on its
        // left; the paint's text size comes from initParams.
        mDataLinePaint.getTextBounds(title,0,title.length(),bounds);
        canvas.drawText(title,(getWidth() - bounds.width())/2,startPointY+yLength+yScale,mDataLinePaint);
        canvas.drawLine((getWidth() - bounds.width())/2 - xScale/15,startPointY+yLength+yScale-bounds.height()/2 + coordTextSize/4,(getWidth() - bounds.width())/2-xScale/2,startPointY+yLength+yScale-bounds.height()/2 + coordTextSize/4,mDataLinePaint);
    }








    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataCoords == null || mDataCoords.length == 0)
            return super.onTouchEvent(event);
            float tx = event.getX();
            float ty = event.getY();
            // The hit box reaches half a column and half a row from each point. Each point checked
            // before a hit closes the popup and clears the selection, so when nothing is hit the
            // selection ends at -1 with the popup closed.
            for (int i = 0; i < mDataCoords.length; i++) {
                float valueX = mDataCoords[i][0];
                float valueY = mDataCoords[i][1];
                if (Math.abs(tx - valueX) < xScale / 2 && Math.abs(ty - valueY) < yScale / 2) {
                    isClick = true;
                    clickIndex = i;
                    invalidate();
                    showDetails(i);
                    // Returning true consumes the event once a point is hit.
                    return true;
                } else {
                    hideDetails();
                    clickIndex = -1;
                    invalidate();
                }
            }
        return super.onTouchEvent(event);
    }

    private void showDetails(int i) {
        // Closes any popup already showing, whichever chart opened it, before building a new one.
        if (mPopWin!=null){
            mPopWin.dismiss();
        }
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout  = layoutInflater.inflate(R.layout.layout_browse_report_pop,null);
        LinearLayout mParent = (LinearLayout) layout.findViewById(R.id.layout_browse_report_pop_parent);
        TextView mDate = (TextView) layout.findViewById(R.id.layout_browse_report_pop_date);
        TextView mNum = (TextView) layout.findViewById(R.id.layout_browse_report_pop_num);
        mParent.setAlpha(0.5f);
        // xLabel, childXLabe and data are indexed in parallel, so all three must cover index i.
        mDate.setText(xLabel[i]+childXLabe[i]);
        if (isBrowseNum==0){
            mNum.setText("车源浏览量："+data[i]);
        }else {
            mNum.setText("车源收藏量："+data[i]);
        }
        mPopWin = new PopupWindow(layout,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWin.setFocusable(false);
        // showAsDropDown positions relative to the view's bottom-left corner. xOff puts the
        // popup's left edge half a column left of the point, and the negative yOff lifts it by the
        // distance from the point to the bottom plus three quarters of a row. Example: height 300,
        // point y 140 and yScale 40 give yOff = -(160 + 30) = -190.
        int xOff = (int) (mDataCoords[i][0] - xScale*0.5);
        int yOff = - (int) (getHeight() - mDataCoords[i][1] + yScale*0.75f);
        mPopWin.showAsDropDown(this,xOff,yOff);
        mPopWin.update();
    }

    public static void hideDetails() {
        if (mPopWin!=null){
            mPopWin.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Because the popup is static, detaching any chart closes and releases the shared popup.
        hideDetails();
        mPopWin = null;
        super.onDetachedFromWindow();
    }


    /**     * 计算一些参数。
     */
    private void initParams() {

        int measureWidth = this.getMeasuredWidth() -  getPaddingLeft() - getPaddingRight();
        int measureHeight = this.getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 680 x 300 px without padding and 7 points gives yScale 40, xScale 80,
        // startPointX 70, startPointY 20, xLength 520 and yLength 220. That leaves 1.5 rows below
        // the x axis for the two label rows.
        yScale = measureHeight / 7.5f;

        //如果小于8个数据则显示8个
        if (data == null || data.length <=7){
            xScale = measureWidth / 8.5f;

        }else {
            // Integer division: with 10 points and a width of 660, xScale is 660 / 11 = 60 and
            // xLength is 9.5 * 60 = 570.
            xScale = measureWidth/(data.length+1);
        }
        startPointX = xScale/2 + 30;
        startPointY = yScale/2;
        xLength = (data == null || data.length <= 7 ? 6.5f : data.length - 0.5f) * xScale;
        yLength = 5.5f * yScale;
        float scaleLineWidth = xScale/50;
        // Stroke widths and the title offset scale with the column width, while the label text
        // size is fixed at 11 dp.
        coordTextSize = xScale / 5 ;
        float lineWidth = xScale/25;

        mBackColorPaint.setColor(0x11DEDE68);
        mScaleLinePaint.setStrokeWidth(scaleLineWidth);
        mScaleLinePaint.setColor(0xFFDEDCD8);

        mScaleValuePaint.setColor(0xFF999999);
        mScaleValuePaint.setTextSize(CommonUtil.dip2px(getContext(),11));

        mDataLinePaint.setStrokeWidth(lineWidth);
        mDataLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mDataLinePaint.setTextSize(CommonUtil.dip2px(getContext(),11)*1.5f);
    }


    /**     * 根据给定坐标的最大值，生成坐标轴上的数字。
     * @return
     */

    private String[] createYLabel() {
        // Five labels, lowest first; drawXAxisAndYScaleValue draws them top-down and adds the 0
        // baseline itself.
        String[] yLabel = new String[5];
        for (int i = 0; i < yLabel.length; i++) {
            // Integer step rounded up. With maxY 23 the step is 5 and the labels are 5, 10, 15, 20, 25.
            int step = (maxY + 4)/5;
            yLabel[i] = (step * (i+1)) + "";
        }
        return yLabel;
    }



    /**     * 设置各个数据点对应的像素值
     */

    private void getDataRoords() {

        // 没有数据则返回
        if (data == null || data.length == 0)
            return;

        // orginX adds the same 10 px offset as the x ticks; orginY is the grid line of yLabel[0],
        // one row above the 0 baseline.
        float orginX = startPointX + 10;
        float orginY = startPointY + yLength - yScale;
        for (int i = 0; i < data.length; i++) {
            mDataCoords[i][0] = orginX + xScale * i; // 求X坐标

            // Values map linearly at one row per label step. Example: with labels 5 to 25, value
            // 15 gives orginY - yScale * 10 / 5, two rows above yLabel[0] on the line labelled 15,
            // and value 0 lands on the baseline. This needs yLabel from setMaxY and every data
            // entry parseable as a float.
            mDataCoords[i][1] = orginY - yScale * (Float.parseFloat(data[i]) - Float.parseFloat(yLabel[0]))
                    / (Float.parseFloat(yLabel[1])-Float.parseFloat(yLabel[0]));// 求y坐标


        }

    }

    /**
     * 格式化浮点数值到3位小数点
     * @param f
     * @return
     */
    private float format3Bit(float f) {
        // The pattern drops a leading zero, so 0.5 formats as .500 and the check below turns it
        // into 0.500.
        DecimalFormat myformat = new DecimalFormat("###.000");
        String s = myformat.format(f);
        if (s.startsWith(".")) {
            s = "0" + s;
        }
        return Float.parseFloat(s);
    }


    private String format3Bit(String text) {
        // Null or empty text returns 0.000 without parsing.
        if(TextUtils.isEmpty(text)){
            return "0.000";
        }
        float f = Float.parseFloat(text);
        DecimalFormat myformat = new DecimalFormat("###.000");
        String s = myformat.format(f);
        if (s.startsWith(".")) {
            s = "0" + s;
        }
        return s;
    }

    public void setxLabel(String[] xLabel) {
        this.xLabel = xLabel;
    }

    public void setChildXLabe(String[] childXLabe){
        this.childXLabe = childXLabe;
    }

    public void setData(String[] data) {
        this.data = data;
        // The array is sized to match data. Null or empty data clears mDataCoords.
        if (data!=null&&data.length > 0)
        mDataCoords = new float[data.length][2];
        else
        mDataCoords = null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMaxY(int maxY) {
        // Values below 5 are raised to 5 so the label step (maxY + 4) / 5 is at least 1 and the
        // two lowest labels, whose difference getDataRoords divides by, never coincide. Example: 3
        // becomes 5, giving labels 1 to 5.
        if (maxY < 5) {
            this.maxY = 5;
        } else {
            this.maxY = maxY;
        }
    }

    public void setIsBrowseNum(int num) {
        this.isBrowseNum = num;
    }

    public void fresh(){
        // init rebuilds yLabel and the paints, requestLayout reruns onMeasure so initParams
        // configures the new paints, and postInvalidate redraws with them.
        init();
        requestLayout();
        postInvalidate();
    }
}
