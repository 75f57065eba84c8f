/*
 * Shows one row per brand, made of a logo loaded by Glide and a name. Each entry's selected flag
 * colours the name blue, and every other entry gets the normal text colour. A tap passes the row's
 * position to the OnClickBrandListener. The adapter only reads the selected flags: the listener or
 * caller must change them and ask for a refresh.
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
import com.privelix.weiyedai.fragment.carsource.bean.BrandBean;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {
    private Context context;
    /**
     * Made once in the constructor from context and reused for every row inflated.
     */
    private LayoutInflater mLayoutInflater;
    private List<BrandBean.BrandDataBean> brandList;

    public BrandAdapter(Context context, List<BrandBean.BrandDataBean> brandList) {
        this.context = context;
        this.brandList = brandList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_brand_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The car placeholder shows until the logo loads, and it also replaces a logo left in a
        // recycled row.
        Glide.with(context).load(brandList.get(position).getImgBrand())
                .apply(new RequestOptions().placeholder(R.mipmap.car)).into(holder.brandIv);
        holder.tvBrand.setText(brandList.get(position).getName());
        // Both branches set a colour, so a reused holder never keeps the highlight of an earlier
        // selected brand.
        if (brandList.get(position).isSelected()) {
            holder.tvBrand.setTextColor(context.getResources().getColor(R.color.order_blue));
        } else {
            holder.tvBrand.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks call the listener without a null check, so setOnClickBrandListener must
                // be called before any row is tapped.
                onItemClickListener.onClickBrand(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_brand_item_img)
        ImageView brandIv;
        @BindView(R.id.layout_brand_item_name)
        TextView tvBrand;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //品牌选择接口
    public interface OnClickBrandListener {
        void onClickBrand(int position);
    }

    /**
     * Holds the OnClickBrandListener despite its name; it is null until the setter runs.
     */
    private OnClickBrandListener onItemClickListener;

    public void setOnClickBrandListener(OnClickBrandListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
