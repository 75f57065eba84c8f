/*
 * Builds a fixed weekday header over a RecyclerView of twelve MonthView rows, the last being
 * today's month, and scrolls to that last row. Each MonthView draws one month from startDay,
 * endDay and today, which the outer class owns. A tap turns a cell into a Calendar and calls
 * onDayClick, which updates the range and redraws all months. Every day is a Calendar at midnight
 * with time fields cleared, so before, after and equals compare whole dates.
 */
package com.privelix.weiyedai.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date-range picker: the last twelve months up to today, one under the other. The first tap
 * picks the start day, the second the end day (a day before the start starts again from it);
 * then both are handed back as yyyy-MM-dd.
 */
public class CalendarList extends LinearLayout {
    private static final int MONTH_COUNT = 12;
    /**
     * The header starts on Sunday, matching firstWeekDay in MonthView.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private RecyclerView monthRv;
    private Calendar startDay;
    private Calendar endDay;
    private Calendar today;
    private OnDateSelected onDateSelected;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public CalendarList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        today = dayOf(Calendar.getInstance());

        LinearLayout weekLayout = new LinearLayout(context);
        weekLayout.setOrientation(HORIZONTAL);
        for (String week : WEEKS) {
            TextView tvWeek = new TextView(context);
            tvWeek.setText(week);
            tvWeek.setGravity(Gravity.CENTER);
            tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvWeek.setTextColor(0xFF999999);
            weekLayout.addView(tvWeek, new LayoutParams(0, CommonUtil.dip2px(context, 32), 1));
        }
        addView(weekLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthRv = new RecyclerView(context);
        monthRv.setLayoutManager(new LinearLayoutManager(context));
        monthRv.setAdapter(new MonthAdapter());
        // Position 11 is the current month, so the list opens on it.
        monthRv.scrollToPosition(MONTH_COUNT - 1);
        // A height of 0 with weight 1 gives the month list all the height left after the header.
        addView(monthRv, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * clear() zeroes the time fields, so the copy is midnight of the same date and comparisons
     * ignore the time of day.
     */
    private static Calendar dayOf(Calendar calendar) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    private void onDayClick(Calendar day) {
        // Days after today cannot be picked.
        if (day.after(today)) {
            return;
        }
        // A new start is taken when there is none, when a range is already complete, or when the
        // tapped day is earlier than the start. Example: tapping the 5th, then the 3rd, then the
        // 10th moves the start to the 3rd and ends the range on the 10th; a fourth tap starts
        // over.
        if (startDay == null || endDay != null || day.before(startDay)) {
            startDay = day;
            endDay = null;
            // The whole list is refreshed because a range can span several months.
            monthRv.getAdapter().notifyDataSetChanged();
        } else {
            // A tap on the start day itself lands here, giving a one-day range.
            endDay = day;
            monthRv.getAdapter().notifyDataSetChanged();
            if (onDateSelected != null) {
                onDateSelected.selected(format.format(startDay.getTime()), format.format(endDay.getTime()));
            }
        }
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
    }

    public interface OnDateSelected {
        void selected(String startDate, String endDate);
    }

    private class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MonthView monthView = new MonthView(parent.getContext());
            monthView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(monthView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Takes the first of today's month, shifted by position - 11 months: position 11 is
            // this month and position 0 is eleven months back, with add rolling the year over.
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
            month.add(Calendar.MONTH, position - (MONTH_COUNT - 1));
            ((MonthView) holder.itemView).setMonth(month);
        }

        @Override
        public int getItemCount() {
            return MONTH_COUNT;
        }
    }

    /**
     * One month: its title, then the days in rows of a week starting on Sunday.
     */
    private class MonthView extends View {
        private Calendar month;
        private int firstWeekDay;
        private int dayCount;
        private int titleHeight;
        private int rowHeight;
        private Paint mTextPaint;
        private Paint mRangePaint;
        private Paint mSelectPaint;

        MonthView(Context context) {
            super(context);
            titleHeight = CommonUtil.dip2px(context, 40);
            rowHeight = CommonUtil.dip2px(context, 44);
            mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(CommonUtil.dip2px(context, 14));
            mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mRangePaint.setColor(0xFFE3EBFF);
            mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mSelectPaint.setColor(getResources().getColor(R.color.order_blue));
        }

        void setMonth(Calendar month) {
            this.month = month;
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this gives the 0 to 6 empty
            // cells before day 1.
            firstWeekDay = month.get(Calendar.DAY_OF_WEEK) - 1;
            dayCount = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            // A recycled view may get a month with a different row count, so its height is
            // measured again.
            requestLayout();
            invalidate();
        }

        private int rows() {
            // Rows are rounded up: a month starting on Saturday (6) with 31 days needs (6 + 31 +
            // 6) / 7 = 6 rows.
            return (firstWeekDay + dayCount + 6) / 7;
        }

        private Calendar day(int dayOfMonth) {
            // Cloned from the month's first day at midnight, so the result carries no time of day
            // and can be compared with startDay, endDay and today.
            Calendar day = (Calendar) month.clone();
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            return day;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int rows = month == null ? 0 : rows();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), titleHeight + rows * rowHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (month == null) {
                return;
            }
            float cellWidth = getWidth() / 7f;
            mTextPaint.setColor(getResources().getColor(R.color.text_color));
            mTextPaint.setFakeBoldText(true);
            canvas.drawText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月",
                    getWidth() / 2f, titleHeight / 2f + mTextPaint.getTextSize() / 3, mTextPaint);
            mTextPaint.setFakeBoldText(false);
            // The radius is half the smaller cell side, less 2 dp.
            float radius = Math.min(cellWidth, rowHeight) / 2 - CommonUtil.dip2px(getContext(), 2);
            for (int d = 1; d <= dayCount; d++) {
                int cell = firstWeekDay + d - 1;
                // Example: with firstWeekDay 3, day 5 is cell 7, which is column 0 of row 1.
                float cx = cellWidth * (cell % 7) + cellWidth / 2;
                float cy = titleHeight + rowHeight * (cell / 7) + rowHeight / 2f;
                Calendar day = day(d);
                // Start and end days get a filled circle and white text; this case is checked
                // first, so it wins over the others.
                boolean isEnd = day.equals(startDay) || day.equals(endDay);
                if (isEnd) {
                    canvas.drawCircle(cx, cy, radius, mSelectPaint);
                    mTextPaint.setColor(0xFFFFFFFF);
                } else if (startDay != null && endDay != null && day.after(startDay) && day.before(endDay)) {
                    // The band spans the full cell width so neighbouring in-range days join into
                    // one strip.
                    canvas.drawRect(cx - cellWidth / 2, cy - radius, cx + cellWidth / 2, cy + radius, mRangePaint);
                    mTextPaint.setColor(getResources().getColor(R.color.order_blue));
                } else if (day.after(today)) {
                    mTextPaint.setColor(getResources().getColor(R.color.color_cc));
                } else {
                    mTextPaint.setColor(getResources().getColor(R.color.text_color));
                }
                // Placing the baseline textSize / 3 below the centre roughly centres the digits
                // vertically.
                canvas.drawText(String.valueOf(d), cx, cy + mTextPaint.getTextSize() / 3, mTextPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (month == null) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Claiming ACTION_DOWN is what lets the view receive the matching ACTION_UP.
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > titleHeight) {
                // min(column, 6) keeps a touch at the very right edge in the last column.
                int column = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) ((event.getY() - titleHeight) / rowHeight);
                // Blank cells before day 1 or after the last day give d outside 1..dayCount and
                // are ignored: with firstWeekDay 3, row 0 column 2 gives d = 0.
                int d = row * 7 + Math.min(column, 6) - firstWeekDay + 1;
                if (d >= 1 && d <= dayCount) {
                    onDayClick(day(d));
                }
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
