/*
 * Shows a list of popular cars in a RecyclerView, one layout_all_car_source_item row per entry of
 * the list given to the constructor. Rows are inflated once per holder, ButterKnife fills the
 * holder's view fields, and onBindViewHolder fills or resets each per-item view from the entry at
 * that position, because holders are reused. Tapping a row passes its position to the listener
 * stored by setOnItemClickListener.
 */
package com.privelix.weiyedai.fragment.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.home.bean.HomeBean;
import com.privelix.weiyedai.view.CircleImageView;

import java.util.List;

public class PopularCarAdapter extends RecyclerView.Adapter<PopularCarAdapter.ViewHolder> {

    /**
     * Kept as given rather than copied, so its current size is the item count, and changes to it
     * show only after the adapter is notified.
     */
    private List<HomeBean.HomePopularCarBean> popularCarList;
    private Context context;
    private onItemClickListener onItemClickListener;

    public PopularCarAdapter(Context context, List<HomeBean.HomePopularCarBean> popularCarList)
    {
        this.context = context;
        this.popularCarList = popularCarList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving it to the RecyclerView to add the view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_all_car_source_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.operationLayout.setVisibility(View.GONE);
        //设置售卖状态
        holder.saleStateLayout.setAlpha(0.5f);
        holder.tvTitle.setText(popularCarList.get(position).getTitle());

        // Parameters may be null; the else branch then blanks price, image and colours so a reused
        // row shows nothing from its previous item.
        if(popularCarList.get(position).getParameters() != null){
            holder.tvSalePrice.setText(popularCarList.get(position).getParameters().getPriceVo());
            // TextUtils.isEmpty is true for both null and "", so the reduced price shows only for
            // a non-empty string and is hidden otherwise.
            if(!TextUtils.isEmpty(popularCarList.get(position).getParameters().getSpreadPrice())){
                holder.tvReducePrice.setVisibility(View.VISIBLE);
                holder.tvReducePrice.setText(popularCarList.get(position).getParameters().getSpreadPrice());
            }else{
                holder.tvReducePrice.setVisibility(View.GONE);
            }
            // Glide shows the car placeholder while the image loads, and loading into the same
            // ImageView replaces any earlier request for it.
            Glide.with(context).load(popularCarList.get(position).getParameters().getMainImgName()).apply(new RequestOptions().placeholder(R.mipmap.car)).into(holder.ivCar);
            //设置颜色
            if((popularCarList.get(position).getParameters().getIncolor1() != null && popularCarList.get(position).getParameters().getIncolor2()!= null && popularCarList.get(position).getParameters().getIncolor3() != null)){
                // The swatch is drawn only when all three inner colour strings are non-null; for
                // example "#FFFFFF", "#808080", "#000000" give a band going from white at the top
                // through grey to black at the bottom.
                String incolor1 = popularCarList.get(position).getParameters().getIncolor1();
                String incolor2 = popularCarList.get(position).getParameters().getIncolor2();
                String incolor3 = popularCarList.get(position).getParameters().getIncolor3();

                // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for any other format.
                int [] mColors = new int[]{Color.parseColor(incolor1),Color.parseColor(incolor2),Color.parseColor(incolor3)};

                GradientDrawable bgShape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,mColors);

                bgShape.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                holder.viewInnerColor.setBackgroundDrawable(bgShape);
                holder.tvCarInnerColor.setText("内-"+popularCarList.get(position).getParameters().getIncolorName());
            }else{
                // Clearing both the swatch and its label keeps a reused row from showing the last
                // item's inner colour.
                holder.viewInnerColor.setBackgroundDrawable(null);
                holder.tvCarInnerColor.setText("");
            }
            // Outer colours follow the same all-three-non-null rule and top-to-bottom gradient as
            // the inner ones.
            if((popularCarList.get(position).getParameters().getOutcolor1() != null && popularCarList.get(position).getParameters().getOutcolor2()!= null && popularCarList.get(position).getParameters().getOutcolor3() != null)){
                String outcolor1 = popularCarList.get(position).getParameters().getOutcolor1();
                String outcolor2 = popularCarList.get(position).getParameters().getOutcolor2();
                String outcolor3 = popularCarList.get(position).getParameters().getOutcolor3();
                int [] mColors = new int[]{Color.parseColor(outcolor1),Color.parseColor(outcolor2),Color.parseColor(outcolor3)};

                GradientDrawable bgShape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,mColors);

                bgShape.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                holder.tvCarOutColor.setText("外-"+popularCarList.get(position).getParameters().getOutcolorName());
                holder.viewOutColor.setBackgroundDrawable(bgShape);
            }else{
                holder.tvCarOutColor.setText("");
                holder.viewOutColor.setBackgroundDrawable(null);
            }

        }else{
            holder.tvSalePrice.setText("");
            holder.tvReducePrice.setVisibility(View.GONE);
            // clear cancels any pending load into this view, so a late image from the row's
            // previous item cannot replace the placeholder set next.
            Glide.with(context).clear(holder.ivCar);
            holder.ivCar.setImageResource(R.mipmap.car);
            holder.viewInnerColor.setBackgroundDrawable(null);
            holder.tvCarInnerColor.setText("");
            holder.tvCarOutColor.setText("");
            holder.viewOutColor.setBackgroundDrawable(null);
        }

        // A new listener is set on every bind, replacing the one from the row's previous item, and
        // it captures the position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must have been set through setOnItemClickListener before any row is
                // tapped.
                onItemClickListener.onItemClickDetail(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return popularCarList.size();
    }

    /**
     * Holds one row's views; ButterKnife fills them when the holder is created, so
     * onBindViewHolder needs no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_car)
        CircleImageView ivCar;
        @BindView(R.id.layout_all_car_source_item_sale_state_layout)
        RelativeLayout saleStateLayout;
        @BindView(R.id.layout_all_car_source_item_sale_state)
        TextView tvSaleState;
        @BindView(R.id.tv_brand_model_vehicle)
        TextView tvTitle;
        @BindView(R.id.tv_car_price)
        TextView tvSalePrice;
        @BindView(R.id.tv_reduce_price)
        TextView tvReducePrice;
        @BindView(R.id.view_out_color)
        View viewOutColor;
        @BindView(R.id.tv_car_out_color)
        TextView tvCarOutColor;
        @BindView(R.id.view_inner_color)
        View viewInnerColor;
        @BindView(R.id.tv_car_inner_color)
        TextView tvCarInnerColor;
        @BindView(R.id.layout_all_car_source_item_operationlayout)
        RelativeLayout operationLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The int is the index in popularCarList of the tapped row, as it was when that row was last
     * bound.
     */
    public interface onItemClickListener {
        void onItemClickDetail(int position); //详情
    }

}
