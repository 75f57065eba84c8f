/*
 * Binds a list of car types to rows that show the name and a check mark. Selection lives in each
 * bean's isSelected, which the adapter only reads while binding. Clicks are reported by position
 * through OnClickCartypeListener, so the listener's owner changes the beans and notifies the
 * adapter to redraw the rows.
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
import com.privelix.weiyedai.fragment.carsource.bean.CarTypeBean;

import java.util.List;

/**
 * Lists car types. A selected type turns blue and shows the check icon.
 */
public class CarTypeAdapter extends RecyclerView.Adapter<CarTypeAdapter.ViewHolder> {

    /**
     * Read on every bind and on every count, so it must not be null.
     */
    private List<CarTypeBean> carTypeList;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private OnClickCartypeListener onClickCartypeListener;

    public CarTypeAdapter(Context context, List<CarTypeBean> carTypeList) {
        this.context = context;
        this.carTypeList = carTypeList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the same layout_vehicle_item layout as InfoSelectLabelAdapter.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_vehicle_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.tvName.setText(carTypeList.get(position).getName());
        // Both branches set the colour and the icon, because recycled rows keep the look of the
        // item they showed before.
        if (carTypeList.get(position).isSelected()) {
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.order_blue));
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_color));
            viewHolder.ivSelected.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and captures the position this row was bound at.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so setOnClickCartypeListener must be called before any
                // row can be clicked.
                onClickCartypeListener.onClickCarType(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return carTypeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivSelected;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.layout_vehicle_item_name);
            ivSelected = itemView.findViewById(R.id.layout_vehicle_item_isselect);
        }
    }

    public void setOnClickCartypeListener(OnClickCartypeListener onClickCartypeListener) {
        this.onClickCartypeListener = onClickCartypeListener;
    }

    public interface OnClickCartypeListener {
        void onClickCarType(int position);
    }
}
