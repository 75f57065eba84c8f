/*
 * Supplies ListView rows for browse report entries, one row per element of the list passed in by
 * the caller. `getView` inflates the row layout only when no recycled view is offered, and caches
 * its four TextViews in a ViewHolder stored as the view's tag. It then fills in the mobile number,
 * nickname, an optional title and a formatted time for the entry at that position.
 */
package com.privelix.weiyedai.fragment.clue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.clue.bean.BrowseReportBean;
import com.privelix.weiyedai.utils.MyUtils;

import java.util.List;

/**
 * 车源浏览报告适配器
 */

public class CarBrowseReportAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; after the caller changes this list it has to call `notifyDataSetChanged`
     * for the ListView to show the change.
     */
    private List<BrowseReportBean.ReportBean> reportlist;

    public CarBrowseReportAdapter(Context context, List<BrowseReportBean.ReportBean> reportlist) {
        this.context = context;
        this.reportlist = reportlist;
    }

    @Override
    public int getCount() {
        return reportlist.size();
    }

    @Override
    public Object getItem(int position) {
        return reportlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;
        View view;

        // A recycled view already carries its holder in the tag set when it was created, so
        // lookups by id happen once per inflated row.
        if (convertView == null) {
            mHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_car_browse_report_item, null);
            mHolder.tvMobile = (TextView) view.findViewById(R.id.layout_car_browse_report_item_mobile);
            mHolder.tvUsername = (TextView) view.findViewById(R.id.layout_car_browse_report_item_username);
            mHolder.tvTitle = (TextView) view.findViewById(R.id.layout_car_browse_report_item_title);
            mHolder.tvTime = (TextView) view.findViewById(R.id.layout_car_browse_report_item_time);
            view.setTag(mHolder);
        } else {
            view = convertView;
            mHolder = (ViewHolder) view.getTag();
        }

        mHolder.tvMobile.setText("手机号：" + reportlist.get(position).getUserMobile());
        mHolder.tvUsername.setText("昵称：" + reportlist.get(position).getUserName());
        // A null or empty title hides the title view; the visible branch sets `VISIBLE` explicitly
        // because a recycled row may have been hidden earlier.
        if (!TextUtils.isEmpty(reportlist.get(position).getProductTitle())) {

            mHolder.tvTitle.setVisibility(View.VISIBLE);
            mHolder.tvTitle.setText(reportlist.get(position).getProductTitle());

        } else {
            mHolder.tvTitle.setVisibility(View.GONE);
        }

        // The time must be numeric text, since Long.valueOf throws NumberFormatException
        // otherwise. An empty time clears the text.
        if (!TextUtils.isEmpty(reportlist.get(position).getTime())) {
            mHolder.tvTime.setText(MyUtils.transferLongToDate("yyyy-MM-dd HH:mm:ss", Long.valueOf(reportlist.get(position).getTime())));
        } else {
            // Cleared explicitly so that a recycled row does not keep the previous entry's time.
            mHolder.tvTime.setText("");
        }

        return view;
    }

    class ViewHolder {
        TextView tvMobile, tvUsername, tvTitle, tvTime;
    }
}
