/*
 * Shows configuration group names as tappable titles, with the selected one styled by the
 * isUsedCar flag. For new cars, the selected title turns blue. For used cars, the selectedView
 * marker is shown or hidden instead. Selection comes from each ConfigBean's isSelected. The
 * adapter only reads it and passes taps to the listener, so the caller must change selection and
 * refresh the adapter.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.carsource.bean.ConfigBean;

import java.util.List;

public class ConfigTitleAdapter extends RecyclerView.Adapter<ConfigTitleAdapter.ViewHolder> {

    private Context mContext;
    private List<ConfigBean> titleList;

    private onItemClickListener onItemClickListener;
    /**
     * False by default, which gives the colour-based highlight.
     */
    private boolean isUsedCar;

    /**
     * Rebinds all rows so that every title changes highlight style at once.
     */
    public void updateAdapter(boolean isUsedCar) {
        this.isUsedCar = isUsedCar;
        notifyDataSetChanged();
    }

    public interface onItemClickListener {
        void onTitleClick(View view, int position);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public ConfigTitleAdapter(Context context, List<ConfigBean> titleList) {
        this.mContext = context;
        this.titleList = titleList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the XML layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_config_title_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvConfigTitle.setText(titleList.get(position).getGroupName());
        // Selected titles get size 13 and bold, others get size 12 and normal; setTextSize with
        // one argument uses sp units.
        if (titleList.get(position).isSelected()) {
            holder.tvConfigTitle.setTextSize(13);
            holder.tvConfigTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // In new-car mode, only the text colour marks selection and selectedView is left as it
            // is. In used-car mode, only the marker's visibility changes and the colour is left as
            // it is.
            if (!isUsedCar) {
                holder.tvConfigTitle.setTextColor(mContext.getResources().getColor(R.color.order_blue));
            } else {
                holder.selectedView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvConfigTitle.setTextSize(12);
            holder.tvConfigTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if(!isUsedCar){
                holder.tvConfigTitle.setTextColor(mContext.getResources().getColor(R.color.text_color));
            }else {
                holder.selectedView.setVisibility(View.GONE);
            }
        }
        // A new listener is set on each bind with the position captured then. A listener must be
        // set before the first tap.
        holder.tvConfigTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onTitleClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titleList.size() ;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_config_title_item_name)
        TextView tvConfigTitle;
        @BindView(R.id.iv_selected_view)
        View selectedView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
