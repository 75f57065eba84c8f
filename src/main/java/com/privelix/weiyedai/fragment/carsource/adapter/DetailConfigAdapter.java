/*
 * Lists car parameters, one row for each ParamsListBean, each as an icon and a name. Glide loads
 * each icon from the entry's paramValue, and paramName gives the caption. The list is read by
 * reference, so it must not be null.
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

import com.bumptech.glide.Glide;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.carsource.bean.CarInfoBean;

import java.util.List;

public class DetailConfigAdapter extends RecyclerView.Adapter<DetailConfigAdapter.ViewHolder> {

    private Context mContext;
    private List<CarInfoBean.ProductBean.ParametersBean.ParamsListBean> list;

    public DetailConfigAdapter(List<CarInfoBean.ProductBean.ParametersBean.ParamsListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the XML layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_config, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Loading into the holder's ImageView replaces any earlier request on it, so a recycled
        // row does not show the previous row's icon.
        Glide.with(mContext).load(list.get(position).getParamValue()).into(holder.ivConfig);
        holder.tvConfigName.setText(list.get(position).getParamName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_config)
        ImageView ivConfig;
        @BindView(R.id.tv_config_name)
        TextView tvConfigName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
