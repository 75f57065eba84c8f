/*
 * Shows a seller's used-car listings in a RecyclerView, with type choosing the on-sale view (1) or
 * the off-sale view (any other value). onBindViewHolder fills the title, price, price drop, photo
 * and two color swatches from the product's CarsParams. It also builds an info line, which holds
 * view counts for on-sale cars and the last update time otherwise, and sets the two action buttons
 * to match type. Taps on the row and on both buttons go by adapter position to the listener set
 * with setOnItemClickListener.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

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
import com.privelix.weiyedai.fragment.carsource.bean.AllCarEntity;
import com.privelix.weiyedai.utils.MyUtils;
import com.privelix.weiyedai.view.CircleImageView;

import java.util.List;

/**
 * 二手车适配器
 */
public class UsedCarAdapter extends RecyclerView.Adapter<UsedCarAdapter.ViewHolder> {
    private Context context;
    private List<AllCarEntity.DataBean.ProductBean> carList;
    private int type;//type==1 已上架，其他为已下架

    public UsedCarAdapter(Context context, List<AllCarEntity.DataBean.ProductBean> carList, int type) {
        this.context = context;
        this.carList = carList;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_all_car_source_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Prefixed with a slash so it can be appended as the last segment of the on-sale info
        // line.
        String linkman = "/" + carList.get(position).getLinkman();
        holder.tvTitle.setText(carList.get(position).getTitle());
        // Everything in this block reads CarsParams; when CarsParams is null only the title and
        // the action buttons below are updated.
        if (carList.get(position).getCarsParams() != null) {
            // Defaults to 0天 when onSaleDays is null; otherwise the value is followed by 天, so 7
            // becomes 7天.
            String onSaleDays = "0天";
            if (carList.get(position).getCarsParams().getOnSaleDays() != null) {
                onSaleDays = carList.get(position).getCarsParams().getOnSaleDays() + "天";
            }
            holder.tvSalePrice.setText(carList.get(position).getCarsParams().getPriceVo());
            // The price-drop label is shown only for a non-empty spread price and is hidden
            // otherwise, so a recycled row keeps no earlier drop.
            if (!TextUtils.isEmpty(carList.get(position).getCarsParams().getSpreadPrice())){
                holder.tvReducePrice.setVisibility(View.VISIBLE);
                holder.tvReducePrice.setText(carList.get(position).getCarsParams().getSpreadPrice());
            }else{
                holder.tvReducePrice.setVisibility(View.GONE);
            }
            Glide.with(context).load(carList.get(position).getCarsParams().getMainImg()).apply(new RequestOptions().placeholder(R.mipmap.car)).into(holder.ivCar);
            // All three inner colors must be non-null for the swatch to be drawn, and each must be
            // a string Color.parseColor accepts, such as #RRGGBB, or it throws
            // IllegalArgumentException.
            if (carList.get(position).getCarsParams().getInColor1() != null
                    && carList.get(position).getCarsParams().getInColor2() != null
                    && carList.get(position).getCarsParams().getInColor3() != null) {
                String in_color1 = carList.get(position).getCarsParams().getInColor1();
                String in_color2 = carList.get(position).getCarsParams().getInColor2();
                String in_color3 = carList.get(position).getCarsParams().getInColor3();

                // The three colors form a top-to-bottom gradient; setOrientation repeats the
                // orientation already passed to the constructor.
                int[] colors = new int[]{Color.parseColor(in_color1), Color.parseColor(in_color2), Color.parseColor(in_color3)};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                holder.viewInnerColor.setBackgroundDrawable(gradientDrawable);
                holder.tvCarInnerColor.setText("内-" + carList.get(position).getCarsParams().getInSmallColorName());
            } else {
                // When any color is missing, the swatch background and its label are cleared so a
                // recycled row shows no other car's colors.
                holder.viewInnerColor.setBackgroundDrawable(null);
                holder.tvCarInnerColor.setText("");
            }
            // Outer colors follow the same rule as the inner ones: three non-null, parseable
            // strings, or else a cleared swatch.
            if (carList.get(position).getCarsParams().getOutColor1() != null
                    && carList.get(position).getCarsParams().getOutColor2() != null
                    && carList.get(position).getCarsParams().getOutColor3() != null) {
                String out_color1 = carList.get(position).getCarsParams().getOutColor1();
                String out_color2 = carList.get(position).getCarsParams().getOutColor2();
                String out_color3 = carList.get(position).getCarsParams().getOutColor3();

                int[] colors = new int[]{Color.parseColor(out_color1), Color.parseColor(out_color2), Color.parseColor(out_color3)};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                holder.tvCarOutColor.setText("外-" + carList.get(position).getCarsParams().getOutSmallColorName());
                holder.viewOutColor.setBackgroundDrawable(gradientDrawable);
            } else {
                holder.viewOutColor.setBackgroundDrawable(null);
                holder.tvCarOutColor.setText("");
            }
            if (type == 1) {//已上架
                // On-sale rows show counts; for example browseNum 12, favoriteNum 3, onSaleDays 5天
                // and linkman A give 12浏览/3收藏/上架5天/A.
                holder.tvCarInfo.setText(carList.get(position).getCarsParams().getBrowseNum()
                        + "浏览" + "/" + carList.get(position).getCarsParams().getFavoriteNum()
                        + "收藏" + "/上架" + onSaleDays
                        + linkman);
            } else {
                // Off-sale rows show the update time. It is parsed with Long.valueOf, so a
                // non-numeric value throws NumberFormatException, and an empty value leaves the
                // line blank.
                if (!TextUtils.isEmpty(carList.get(position).getUpdateTime())) {
                    long updateTimeLong = Long.valueOf(carList.get(position).getUpdateTime());
                    holder.tvCarInfo.setText(MyUtils.transferLongToDate("yyyy-MM-dd HH:mm:ss", updateTimeLong));
                } else {
                    holder.tvCarInfo.setText("");
                }
            }
        }
        // On-sale rows offer 修改 and 下架 and show the sale-state overlay at half opacity. Other rows
        // hide the modify button and the overlay and label the remaining button 删除.
        if (type == 1) {
            holder.tvModifyCar.setText("修改");
            holder.tvOffsaleCar.setText("下架");
            holder.tvModifyCar.setVisibility(View.VISIBLE);
            holder.saleStateLayout.setVisibility(View.VISIBLE);
            holder.saleStateLayout.setAlpha(0.5f);
        } else {
            holder.tvModifyCar.setText("重新上架");
            holder.tvOffsaleCar.setText("删除");
            holder.tvModifyCar.setVisibility(View.GONE);
            holder.saleStateLayout.setVisibility(View.GONE);
        }
        // All three listeners are set on every bind so they capture this row's position. The
        // listener must be set before any tap, as none of the three calls checks it for null.
        holder.tvModifyCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickModify(position);
            }
        });
        holder.tvOffsaleCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickOffsale(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClickDetail(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return carList.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; ButterKnife fills the annotated
     * fields in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.iv_car)
        CircleImageView ivCar;
        @BindView(R.id.view_out_color)
        View viewOutColor;
        @BindView(R.id.tv_car_out_color)
        TextView tvCarOutColor;
        @BindView(R.id.view_inner_color)
        View viewInnerColor;
        @BindView(R.id.tv_car_inner_color)
        TextView tvCarInnerColor;
        @BindView(R.id.layout_all_car_source_item_info)
        TextView tvCarInfo;
        @BindView(R.id.layout_all_car_source_item_modify)
        TextView tvModifyCar;
        @BindView(R.id.layout_all_car_source_item_offsale)
        TextView tvOffsaleCar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares one callback per tap target (the whole row, the modify button and the offsale
     * button), and each receives the adapter position.
     */
    public interface onItemClickListener {

        void onItemClickDetail(int position);

        void onItemClickModify(int position);

        void onItemClickOffsale(int position);
    }

    /**
     * Typed as AllCarListAdapter.onItemClickListener, so callers pass that listener type, and the
     * three taps in onBindViewHolder are dispatched through it.
     */
    private AllCarListAdapter.onItemClickListener onItemClickListener;

    public void setOnItemClickListener(AllCarListAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
