/*
 * Shows car models in a RecyclerView, each as a Glide-loaded image and a name whose colour follows
 * its selected flag. Taps go by position to the OnClickModelListener. Selection lives in each
 * ModelDataBean, which the adapter only reads, so the caller must update the flags and refresh.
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
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.carsource.bean.ModelBean;

import java.util.List;

public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ViewHolder> {
    private Context context;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater mLayoutInflater;
    private List<ModelBean.ModelDataBean> modelList;
    private OnClickModelListener onItemClickListener;

    public void setOnClickModelListener(OnClickModelListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnClickModelListener {
        void onClickModel(int position);
    }

    public ModelAdapter(Context context, List<ModelBean.ModelDataBean> modelList) {
        this.context = context;
        this.modelList = modelList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the XML layout params apply.
        ViewHolder holder = new ViewHolder(mLayoutInflater.inflate(R.layout.layout_model_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // R.mipmap.car shows while the image loads. The new request replaces any earlier one on
        // the recycled ImageView.
        Glide.with(context).load(modelList.get(position).getImgModel()).apply(new RequestOptions()
                .placeholder(R.mipmap.car)).into(holder.modelIv);
        holder.tvModel.setText(modelList.get(position).getName());
        // Both branches set a colour so that a recycled holder never keeps another row's selection
        // colour.
        if (modelList.get(position).isSelected()) {
            holder.tvModel.setTextColor(context.getResources().getColor(R.color.order_blue));
        } else {
            holder.tvModel.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        // The position is fixed at bind time. A listener must be set before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClickModel(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Non-static, unlike the other holders, so each instance keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_model_item_img)
        ImageView modelIv;
        @BindView(R.id.layout_model_item_name)
        TextView tvModel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
