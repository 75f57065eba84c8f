/*
 * Lists car colour names, one row per entry. An entry whose selected flag is set gets a blue name
 * and a visible tick, and every other entry gets the normal colour with no tick. A tap passes the
 * row's position to the OnClickColorListener. Which entries are selected is decided outside the
 * adapter, which only reads the flag on each bind.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.carsource.bean.CarColorBean;

import java.util.List;

public class CarColorAdapter extends RecyclerView.Adapter<CarColorAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Kept as passed; the selected flag on each entry is read on every bind, so flag changes show
     * after a notify call.
     */
    private List<CarColorBean> colorList;

    public CarColorAdapter(Context context, List<CarColorBean> colorList) {
        this.context = context;
        this.colorList = colorList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_car_color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvColorName.setText(colorList.get(position).getName());
        // The colour and the tick are both set in each branch so that recycled holders never show
        // a stale selection.
        if (colorList.get(position).isSelected()) {
            holder.tvColorName.setTextColor(context.getResources().getColor(R.color.order_blue));
            holder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            holder.tvColorName.setTextColor(context.getResources().getColor(R.color.text_color));
            // GONE rather than INVISIBLE, so the tick takes up no space in rows that are not
            // selected.
            holder.ivSelected.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks call the listener with no null check, so one must be registered before
                // any row can be tapped.
                onItemClickListener.onClickColor(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_car_color_item_name)
        TextView tvColorName;
        @BindView(R.id.layout_car_color_item_selected)
        ImageView ivSelected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //颜色选择接口
    public interface OnClickColorListener {
        void onClickColor(int position);
    }

    private CarColorAdapter.OnClickColorListener onItemClickListener;

    /**
     * Despite the method name, this takes the colour listener and replaces any earlier one.
     */
    public void setOnClickBrandListener(CarColorAdapter.OnClickColorListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
