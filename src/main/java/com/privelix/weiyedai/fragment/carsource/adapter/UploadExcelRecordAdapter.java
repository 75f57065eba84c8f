/*
 * Shows upload history in a RecyclerView, with each FileHistoryBean becoming one row showing its
 * file name, contact and upload date. onCreateViewHolder inflates the row, the ViewHolder
 * constructor binds its text views through ButterKnife, and onBindViewHolder fills them for each
 * position.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.carsource.bean.UploadFileBean;
import com.privelix.weiyedai.utils.MyUtils;

import java.util.List;

public class UploadExcelRecordAdapter extends RecyclerView.Adapter<UploadExcelRecordAdapter.ViewHolder> {
    private Context context;
    private List<UploadFileBean.FileHistoryBean> historyList;

    public UploadExcelRecordAdapter(Context context, List<UploadFileBean.FileHistoryBean> historyList) {
        this.context = context;
        // The list is kept by reference, so getItemCount and onBindViewHolder always read the
        // caller's current contents.
        this.historyList = historyList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_file_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvFileName.setText(historyList.get(position).getFileName());
        holder.tvLinkman.setText(historyList.get(position).getLinkman());
        // uploadTime is a string parsed with Long.valueOf and then formatted with the
        // year-month-day pattern. A null or non-numeric value throws NumberFormatException and
        // aborts the bind.
        holder.tvUpdateTime.setText(MyUtils.transferLongToDate("yyyy-MM-dd", Long.valueOf(historyList.get(position).getUploadTime())));

    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_file_record_item_filename)
        TextView tvFileName;
        @BindView(R.id.layout_file_record_item_linkman)
        TextView tvLinkman;
        @BindView(R.id.layout_file_record_item_updatetime)
        TextView tvUpdateTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView, so they are ready before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
