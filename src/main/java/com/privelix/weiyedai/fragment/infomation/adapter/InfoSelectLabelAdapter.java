/*
 * Binds labels to rows with a name and a check mark, using the same row layout as CarTypeAdapter.
 * Each label's isSelected drives the blue text and the icon while binding. A click only hands its
 * position to OnClickLabelListener. The adapter never changes selection itself, so the owner
 * updates the labels and notifies the adapter.
 */
package com.privelix.weiyedai.fragment.infomation.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.infomation.bean.LabelCategoryBean;

import java.util.List;

/**
 * Lists labels. A selected label turns blue and shows the check icon.
 */
public class InfoSelectLabelAdapter extends RecyclerView.Adapter<InfoSelectLabelAdapter.ViewHolder> {

    /**
     * Must be non-null, because getItemCount reads its size.
     */
    private List<LabelCategoryBean.LabelBean> labelList;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private OnClickLabelListener onClickLabelListener;

    public InfoSelectLabelAdapter(Context context, List<LabelCategoryBean.LabelBean> labelList) {
        this.context = context;
        this.labelList = labelList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_vehicle_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.tvName.setText(labelList.get(position).getName());
        // Each branch resets both the colour and the icon, so a recycled row loses the previous
        // label's look.
        if (labelList.get(position).isSelected()) {
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.order_blue));
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_color));
            viewHolder.ivSelected.setVisibility(View.GONE);
        }
        // Each bind gives the row a fresh listener holding its current position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws if no listener was set, so call setOnClickLabelListener before the list
                // is shown.
                onClickLabelListener.onClickLabel(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return labelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivSelected;

        /**
         * Finds the name and check views once; every later bind reuses them.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.layout_vehicle_item_name);
            ivSelected = itemView.findViewById(R.id.layout_vehicle_item_isselect);
        }
    }

    public void setOnClickLabelListener(OnClickLabelListener onClickLabelListener) {
        this.onClickLabelListener = onClickLabelListener;
    }

    public interface OnClickLabelListener {
        void onClickLabel(int position);
    }
}
