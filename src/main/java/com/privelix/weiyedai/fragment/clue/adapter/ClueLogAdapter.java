/*
 * Draws a clue's log as a vertical timeline in a ListView, one row per entry of the shared list.
 * Row 0 is highlighted, with a blue state label and normal text color, while every later row is
 * greyed. The icon on each row depends on entry 0's state and on whether this row is the top one.
 * Entries with no state show an unprocessed label and a start icon chosen by list size. The
 * connector view is hidden only on the last row.
 */
package com.privelix.weiyedai.fragment.clue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.clue.bean.ClueLogBean;
import com.privelix.weiyedai.utils.MyUtils;

import java.util.List;

public class ClueLogAdapter extends BaseAdapter {

    private Context context;
    /**
     * The same list object the activity appends to, so `notifyDataSetChanged` after an append is
     * enough to refresh.
     */
    private List<ClueLogBean.LogBean> logList;

    public ClueLogAdapter(Context context, List<ClueLogBean.LogBean> logList) {
        this.context = context;
        this.logList = logList;
    }

    @Override
    public int getCount() {
        return logList.size();
    }

    @Override
    public Object getItem(int position) {
        return logList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        View view;
        if (convertView == null) {
            mHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_clue_log_item, null);
            mHolder.tvState = (TextView) view.findViewById(R.id.layout_clue_log_item_state);
            mHolder.ivState = (ImageView) view.findViewById(R.id.layout_clue_log_item_state_iv);
            mHolder.tvOperationTime = (TextView) view.findViewById(R.id.layout_clue_log_item_operationtime);
            mHolder.tvDetail = (TextView) view.findViewById(R.id.layout_clue_log_item_detail);
            mHolder.tvRemark = (TextView) view.findViewById(R.id.layout_clue_log_item_remark);
            mHolder.tvUsername = (TextView) view.findViewById(R.id.layout_clue_log_item_username);
            mHolder.dushView = view.findViewById(R.id.layout_clue_log_item_dushview);
            view.setTag(mHolder);
        } else {
            view = convertView;
            mHolder = (ViewHolder) view.getTag();
        }

        // Both branches set all five colors, because a recycled view can move between the top row
        // and the other rows.
        if (position == 0) {
            mHolder.tvState.setTextColor(context.getResources().getColor(R.color.order_blue));
            mHolder.tvOperationTime.setTextColor(context.getResources().getColor(R.color.text_color));
            mHolder.tvDetail.setTextColor(context.getResources().getColor(R.color.text_color));
            mHolder.tvRemark.setTextColor(context.getResources().getColor(R.color.text_color));
            mHolder.tvUsername.setTextColor(context.getResources().getColor(R.color.text_color));
        } else {
            mHolder.tvState.setTextColor(context.getResources().getColor(R.color.color_b2));
            mHolder.tvOperationTime.setTextColor(context.getResources().getColor(R.color.color_b2));
            mHolder.tvDetail.setTextColor(context.getResources().getColor(R.color.color_b2));
            mHolder.tvRemark.setTextColor(context.getResources().getColor(R.color.color_b2));
            mHolder.tvUsername.setTextColor(context.getResources().getColor(R.color.color_b2));
        }

        // A null or empty state takes the else branch, which shows "未处理" and a start icon.
        if (!TextUtils.isEmpty(logList.get(position).getNowState())) {

            // This tests entry 0's state, not this row's. For example, if entry 0 is "2", row 0
            // gets the finish icon and row 3 gets the out-progress icon; otherwise row 0 gets the
            // in-progress icon.
            if (logList.get(0).getNowState().equals("2")) {
                if (position == 0) {
                    mHolder.ivState.setImageResource(R.mipmap.clue_state_finish_icon);
                } else {
                    mHolder.ivState.setImageResource(R.mipmap.clue_state_out_progress_icon);
                }
            } else {
                if (position == 0) {
                    mHolder.ivState.setImageResource(R.mipmap.clue_state_in_progress_icon);
                } else {
                    mHolder.ivState.setImageResource(R.mipmap.clue_state_out_progress_icon);

                }
            }


            // Maps the state codes "1" to "6" to their labels.
            if (logList.get(position).getNowState().equals("1")) {
                mHolder.tvState.setText("已到店");
            } else if (logList.get(position).getNowState().equals("2")) {
                mHolder.tvState.setText("已购车");
            } else if (logList.get(position).getNowState().equals("3")) {
                mHolder.tvState.setText("无效");
            } else if (logList.get(position).getNowState().equals("4")) {
                mHolder.tvState.setText("忙线");
            } else if (logList.get(position).getNowState().equals("5")) {
                mHolder.tvState.setText("再沟通");
            } else if (logList.get(position).getNowState().equals("6")) {
                mHolder.tvState.setText("跟进中");
            }

        } else {
            mHolder.tvState.setText("未处理");

            // For example, a list with a single stateless entry gets the in-start icon, while in a
            // list of two or more entries every stateless row gets the out-start icon.
            if (logList.size() > 1) {
                mHolder.ivState.setImageResource(R.mipmap.clue_state_outstart_icon);
            } else {
                mHolder.ivState.setImageResource(R.mipmap.clue_state_instart_icon);
            }
        }

        // The operation time must be numeric text for `Long.valueOf`; it is then formatted with
        // the date-only pattern yyyy-MM-dd.
        mHolder.tvOperationTime.setText(MyUtils.transferLongToDate("yyyy-MM-dd", Long.valueOf(logList.get(position).getOperationTime())));
        mHolder.tvDetail.setText(logList.get(position).getDetails());
        // An empty or null remark is shown as "暂无".
        mHolder.tvRemark.setText("备注信息：" + (TextUtils.isEmpty(logList.get(position).getRemark()) ? "暂无" : logList.get(position).getRemark()));
        mHolder.tvUsername.setText("操作人：" + logList.get(position).getUsername());

        // With 3 entries only position 2 hides the connector. `INVISIBLE` keeps its space, so the
        // last row's layout keeps the same height as the others.
        if (position == logList.size() - 1) {
            mHolder.dushView.setVisibility(View.INVISIBLE);
        } else {
            mHolder.dushView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    class ViewHolder {
        TextView tvState, tvOperationTime, tvDetail, tvRemark, tvUsername;
        View dushView;
        ImageView ivState;
    }
}
