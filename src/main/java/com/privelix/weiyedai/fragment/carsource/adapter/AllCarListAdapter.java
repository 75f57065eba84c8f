/*
 * Feeds a RecyclerView with one row per car listing from a list the caller owns, in one of two
 * modes set by type: 1 for listings on sale, any other value for listings taken down.
 * onCreateViewHolder inflates the row layout, and ViewHolder binds its child views through
 * ButterKnife. onBindViewHolder fills the title, price, price drop, image, interior and exterior
 * colour swatches and an info line from the entry's product, then labels the two action buttons by
 * mode. Taps on the two buttons and on the whole row go, with the row's position, to the one
 * listener set through setOnItemClickListener.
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

public class AllCarListAdapter extends RecyclerView.Adapter<AllCarListAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored as passed, not copied, so changes the caller makes to the list are what getItemCount
     * and onBindViewHolder read.
     */
    private List<AllCarEntity.DataBean> carList;
    private int type;//1，在售车辆；其他，已下架车辆

    public AllCarListAdapter(Context context, List<AllCarEntity.DataBean> carList, int type) {
        this.context = context;
        this.carList = carList;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the row's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_all_car_source_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //上架天数
        String onlineDays = carList.get(position).getOnlinetime() + "天";
        /**------------车的信息----------------**/
        if (carList.get(position).getProduct() != null) {
            // The contact name gets a "/" prefix because it is appended to the end of the info
            // line in both modes.
            String linkman = "/" + carList.get(position).getProduct().getLinkman();
            holder.tvTitle.setText(carList.get(position).getProduct().getTitle());
            // With no parameters the price, image and swatch views are left as they were, so a
            // recycled holder keeps its previous row's values there.
            if (carList.get(position).getProduct().getParameters() != null) {
                //车的销售价格
                holder.tvSalePrice.setText(carList.get(position).getProduct().getParameters().getPriceVo());
                //降价的价格
                if (!TextUtils.isEmpty(carList.get(position).getProduct().getParameters().getSpreadPrice())) {
                    // Visibility is set in both branches because holders are reused, and a row
                    // with no price drop must not show a drop left by an earlier row.
                    holder.tvReducePrice.setVisibility(View.VISIBLE);
                    holder.tvReducePrice.setText(carList.get(position).getProduct().getParameters().getSpreadPrice());
                } else {
                    holder.tvReducePrice.setVisibility(View.GONE);
                }
                //车图片
                Glide.with(context)
                        .load(carList.get(position).getProduct().getParameters().getMainImgName())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.car))
                        .into(holder.ivCar);
                //内渐变色
                if (carList.get(position).getProduct().getParameters().getIncolor1() != null &&
                        carList.get(position).getProduct().getParameters().getIncolor2() != null &&
                        carList.get(position).getProduct().getParameters().getIncolor3() != null) {
                    String startColor = carList.get(position).getProduct().getParameters().getIncolor1();
                    String centerColor = carList.get(position).getProduct().getParameters().getIncolor2();
                    String endColor = carList.get(position).getProduct().getParameters().getIncolor3();
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException on text it cannot parse, which would abort this
                    // bind.
                    int colors[] = {Color.parseColor(startColor), Color.parseColor(centerColor), Color.parseColor(endColor)};
                    // The three colours are spread evenly from the top of the swatch to the
                    // bottom: the first at the top, the second in the middle and the third at the
                    // bottom.
                    GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    bgDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    holder.viewInnerColor.setBackgroundDrawable(bgDrawable);
                    holder.tvCarInnerColor.setText("内-" + carList.get(position).getProduct().getParameters().getIncolorName());
                } else {
                    // Clears the swatch and label when any of the three colours is missing, so a
                    // reused holder does not show another car's colours.
                    holder.viewInnerColor.setBackgroundDrawable(null);
                    holder.tvCarInnerColor.setText("");
                }
                //外渐变色
                if (carList.get(position).getProduct().getParameters().getOutcolor1() != null &&
                        carList.get(position).getProduct().getParameters().getOutcolor2() != null &&
                        carList.get(position).getProduct().getParameters().getOutcolor3() != null) {
                    String startColor = carList.get(position).getProduct().getParameters().getOutcolor1();
                    String centerColor = carList.get(position).getProduct().getParameters().getOutcolor2();
                    String endColor = carList.get(position).getProduct().getParameters().getOutcolor3();
                    int colors[] = {Color.parseColor(startColor), Color.parseColor(centerColor), Color.parseColor(endColor)};
                    GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    bgDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    holder.tvCarOutColor.setText("外-" + carList.get(position).getProduct().getParameters().getOutcolorName());
                    holder.viewOutColor.setBackgroundDrawable(bgDrawable);
                } else {
                    holder.viewOutColor.setBackgroundDrawable(null);
                    holder.tvCarOutColor.setText("");
                }
            }
            // On-sale example: 12 views, 3 favourites, 5 days online and contact A give
            // "12浏览/3收藏/上架5天/A".
            if (type == 1) {
                holder.tvCarInfo.setText(carList.get(position).getBrowsingHistorycount() + "浏览/" + carList.get(position).getFavoritescount() + "收藏/上架" + onlineDays + linkman);
            } else {
                // For listings taken down, the text is MyUtils.transferLongToDate's result for
                // this pattern and the product's update time, followed by the "/contact" suffix.
                holder.tvCarInfo.setText(MyUtils.transferLongToDate("yyyy-MM-dd HH:mm:ss", carList.get(position).getProduct().getUpdateTime()) + linkman);
            }
        }
        /**-----------按钮变化-----------**/
        if (type == 1) {
            holder.tvModifyCar.setText("修改");
            holder.tvOffsaleCar.setText("下架");
            holder.saleStateLayout.setVisibility(View.VISIBLE);
            // In on-sale mode the sale-state overlay is shown at half opacity; in the other mode
            // it is hidden.
            holder.saleStateLayout.setAlpha(0.5f);

        } else {
            holder.tvModifyCar.setText("重新上架");
            holder.tvOffsaleCar.setText("删除");
            holder.saleStateLayout.setVisibility(View.GONE);
        }
        // Each click listener captures the position passed to this bind. Clicks call
        // onItemClickListener with no null check, so a listener must be set before any row can be
        // tapped.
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
        // Read straight from the shared list, so the caller must call the notify methods after
        // changing that list.
        return carList.size();
    }

    /**
     * 车源点击接口
     */
    public interface onItemClickListener {
        void onItemClickModify(int position);//修改或者重新上架

        void onItemClickOffsale(int position);//下架或者删除

        void onItemClickDetail(int position);//车源详情

    }

    /**
     * The one receiver for all three kinds of tap; it stays null until setOnItemClickListener is
     * called.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(AllCarListAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Keeps the row's child views so onBindViewHolder can fill them without looking them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.layout_all_car_source_item_info)
        TextView tvCarInfo;
        @BindView(R.id.view_out_color)
        View viewOutColor;
        @BindView(R.id.tv_car_out_color)
        TextView tvCarOutColor;
        @BindView(R.id.view_inner_color)
        View viewInnerColor;
        @BindView(R.id.tv_car_inner_color)
        TextView tvCarInnerColor;
        @BindView(R.id.layout_all_car_source_item_modify)
        TextView tvModifyCar;
        @BindView(R.id.layout_all_car_source_item_offsale)
        TextView tvOffsaleCar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching ViewBinding class;
            // that binding throws if any id is missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
