/*
 * Shows a list of sales clues in a RecyclerView, one card per ClueScreenBean.ShopClueBean, and
 * forwards taps on a card to an OnClickClueListener. The caller hands over the list at
 * construction and registers the listener with setOnClickClueListener. onCreateViewHolder inflates
 * a card, the ViewHolder binds its widgets through ButterKnife, and onBindViewHolder then fills
 * those widgets from the bean at that position. Optional parts such as the city, icon, note and
 * color swatches are blanked or hidden when their data is absent, so a recycled card does not show
 * the previous clue's values there.
 */
package com.privelix.weiyedai.fragment.clue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.clue.bean.ClueScreenBean;
import com.privelix.weiyedai.utils.MyUtils;

import java.util.List;

public class ClueScreenAdapter extends RecyclerView.Adapter<ClueScreenAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference rather than copied: getItemCount and onBindViewHolder read the caller's
     * list directly, so changes to it appear after the usual notify calls.
     */
    private List<ClueScreenBean.ShopClueBean> clueList;
    private LayoutInflater mLayoutInflater;
    /**
     * Null until setOnClickClueListener is called.
     */
    private OnClickClueListener onItemClickListener;

    public ClueScreenAdapter(Context context, List<ClueScreenBean.ShopClueBean> clueList) {
        this.context = context;
        this.clueList = clueList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed so the card's layout params resolve against it, but attachToRoot is
        // false because the RecyclerView attaches the card itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_clue_screen_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // With a name, shows the name, three spaces, then the mobile; without one, only the
        // mobile. For example, name "A" and mobile "B" give "A   B".
        viewHolder.tvUserName.setText((!TextUtils.isEmpty(clueList.get(i).getName()) ? (clueList.get(i).getName() + "   ") : "") + clueList.get(i).getMobile());
        //城市名为空时不显示
        if (!TextUtils.isEmpty(clueList.get(i).getCityName())) {
            viewHolder.tvCityName.setText("(" + clueList.get(i).getCityName() + ")");
        } else{
            // Cleared explicitly because a recycled card would otherwise keep the previous clue's
            // city.
            viewHolder.tvCityName.setText("");
        }
        viewHolder.tvVehicleTitle.setText("意向车系：" + clueList.get(i).getProductTitle());
        viewHolder.tvPrice.setText(clueList.get(i).getPriceVo());
        viewHolder.tvType.setText("类型：" + clueList.get(i).getTypeName());
        //设置类型图标
        if (clueList.get(i).getType() == 0) {
            viewHolder.ivType.setImageResource(R.mipmap.clue_screen_minprice_icon);
        } else if (clueList.get(i).getType() == 1) {
            viewHolder.ivType.setImageResource(R.mipmap.clue_screen_leavemsg_icon);
        } else if (clueList.get(i).getType() == 2) {
            viewHolder.ivType.setImageResource(R.mipmap.clue_screen_phonecall_icon);
        } else if (clueList.get(i).getType() == 3) {
            viewHolder.ivType.setImageResource(R.mipmap.clue_screen_order_icon);
        } else if (clueList.get(i).getType() == 5) {
            viewHolder.ivType.setImageResource(R.mipmap.clue_screen_periodanalyse_icon);
        } else if (clueList.get(i).getType() == 6) {
            viewHolder.ivType.setImageResource(R.mipmap.clue_screen_threeside_icon);
        } else {
            viewHolder.ivType.setImageDrawable(null);
        }
        // The creation time goes through Long.valueOf and is formatted by
        // MyUtils.transferLongToDate with the pattern yyyy-MM-dd, so only the date part appears.
        viewHolder.tvCreateTime.setText(MyUtils.transferLongToDate("yyyy-MM-dd", Long.valueOf(clueList.get(i).getCreateTime())));
        //设置线索状态
        viewHolder.tvState.setText(clueList.get(i).getStateName());
        // State codes 0 to 6 each get a text color and a background shape. State 3 reuses the
        // orange shape of state 0, states 4 and 5 share the yellow shape, and state 6 takes the
        // color and blue shape of state 1.
        if (clueList.get(i).getState() == 0) {
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.state_0));
            viewHolder.tvState.setBackgroundResource(R.drawable.shape_orange_circle_corner_white_bg);
        } else if (clueList.get(i).getState() == 1) {
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.state_1));
            viewHolder.tvState.setBackgroundResource(R.drawable.shape_blue_circle_corner_white_bg);
        } else if (clueList.get(i).getState() == 2) {
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.state_2));
            viewHolder.tvState.setBackgroundResource(R.drawable.shape_gray_circle_white_bg);
        } else if (clueList.get(i).getState() == 3) {
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.state_3));
            viewHolder.tvState.setBackgroundResource(R.drawable.shape_orange_circle_corner_white_bg);
        } else if (clueList.get(i).getState() == 4) {
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.state_4));
            viewHolder.tvState.setBackgroundResource(R.drawable.shape_yellow_corner_white_bg);
        } else if (clueList.get(i).getState() == 5) {
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.state_5));
            viewHolder.tvState.setBackgroundResource(R.drawable.shape_yellow_corner_white_bg);
        } else if (clueList.get(i).getState() == 6) {
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.state_1));
            viewHolder.tvState.setBackgroundResource(R.drawable.shape_blue_circle_corner_white_bg);
        }
        //设置备注
        if (!TextUtils.isEmpty(clueList.get(i).getNote())) {
            viewHolder.tvNote.setText("备注：" + clueList.get(i).getNote());
            viewHolder.tvNote.setVisibility(View.VISIBLE);
        } else {
            // Only visibility changes here, so the hidden note may still hold the previous clue's
            // text until a non-empty note replaces it.
            viewHolder.tvNote.setVisibility(View.GONE);
        }
        //设置颜色和报价
        if (!TextUtils.isEmpty(clueList.get(i).getOutColorId()) && !TextUtils.isEmpty(clueList.get(i).getPriceVo())) {
            viewHolder.colorLayout.setVisibility(View.VISIBLE);
            viewHolder.outLayout.setVisibility(View.VISIBLE);
            viewHolder.inLayout.setVisibility(View.VISIBLE);
            viewHolder.priceLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(clueList.get(i).getOutColorId())) {
            viewHolder.colorLayout.setVisibility(View.VISIBLE);
            viewHolder.outLayout.setVisibility(View.VISIBLE);
            viewHolder.inLayout.setVisibility(View.VISIBLE);
            viewHolder.priceLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(clueList.get(i).getPriceVo())) {
            viewHolder.colorLayout.setVisibility(View.VISIBLE);
            viewHolder.outLayout.setVisibility(View.GONE);
            viewHolder.inLayout.setVisibility(View.GONE);
            viewHolder.priceLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.colorLayout.setVisibility(View.GONE);
        }
        //设置外观颜色
        if (clueList.get(i).getOutColor1() != null && clueList.get(i).getOutColor2() != null && clueList.get(i).getOutColor3() != null) {
            String gradientColor1 = clueList.get(i).getOutColor1();
            String gradientColor2 = clueList.get(i).getOutColor2();
            String gradientColor3 = clueList.get(i).getOutColor3();
            int[] colors = {Color.parseColor(gradientColor1),
                    Color.parseColor(gradientColor2),
                    Color.parseColor(gradientColor3)};
            // The three parsed colors blend from the top of the swatch to the bottom.
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            viewHolder.viewOutColor.setBackgroundDrawable(gradient);
            viewHolder.tvCarOutColor.setText("外-" + clueList.get(i).getOutColorName());
        } else{
            // Swatch and label are both cleared so a recycled card does not keep the previous
            // clue's exterior color.
            viewHolder.viewOutColor.setBackgroundDrawable(null);
            viewHolder.tvCarOutColor.setText("");
        }
        //设置内饰颜色
        if (clueList.get(i).getInColor1() != null && clueList.get(i).getInColor2() != null && clueList.get(i).getInColor3() != null) {
            String gradientColor1 = clueList.get(i).getInColor1();
            String gradientColor2 = clueList.get(i).getInColor2();
            String gradientColor3 = clueList.get(i).getInColor3();
            int[] colors = {Color.parseColor(gradientColor1),
                    Color.parseColor(gradientColor2),
                    Color.parseColor(gradientColor3)};
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            viewHolder.viewInnerColor.setBackgroundDrawable(gradient);
            viewHolder.tvCarInnerColor.setText("内-" + clueList.get(i).getInColorName());
        } else{
            // Cleared for the same recycling reason as the exterior swatch.
            viewHolder.viewInnerColor.setBackgroundDrawable(null);
            viewHolder.tvCarInnerColor.setText("");
        }

        //点击跟进日志
        viewHolder.tvSeeLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnClickClueListener must have
                // been called before the user can tap.
                onItemClickListener.onClickLog(i);
            }
        });
        //点击修改状态
        viewHolder.tvModifyState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClickModifyState(i);
            }
        });
        //点击查看详情
        viewHolder.tvSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClickItem(i);
            }
        });
        // A tap anywhere else on the card does the same as the detail button: both call
        // onClickItem.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClickItem(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, so that list must be non-null.
        return clueList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_clue_screen_item_type_iv)
        ImageView ivType;
        @BindView(R.id.layout_clue_screen_item_username)
        TextView tvUserName;
        @BindView(R.id.layout_clue_screen_item_cityname)
        TextView tvCityName;
        @BindView(R.id.layout_clue_screen_item_purpose_vehicle)
        TextView tvVehicleTitle;
        @BindView(R.id.view_out_color)
        View viewOutColor;
        @BindView(R.id.tv_car_out_color)
        TextView tvCarOutColor;
        @BindView(R.id.view_inner_color)
        View viewInnerColor;
        @BindView(R.id.tv_car_inner_color)
        TextView tvCarInnerColor;
        @BindView(R.id.layout_clue_screen_item_price)
        TextView tvPrice;
        @BindView(R.id.layout_clue_screen_item_type)
        TextView tvType;
        @BindView(R.id.layout_clue_screen_item_createtime)
        TextView tvCreateTime;
        @BindView(R.id.layout_clue_screen_item_state)
        TextView tvState;
        @BindView(R.id.layout_clue_screen_item_note)
        TextView tvNote;
        @BindView(R.id.layout_clue_screen_item_modify_state)
        TextView tvModifyState;
        @BindView(R.id.layout_clue_screen_item_log)
        TextView tvSeeLog;
        @BindView(R.id.layout_clue_screen_item_seedetail)
        TextView tvSeeDetail;
        @BindView(R.id.car_color_layout)
        LinearLayout colorLayout;
        @BindView(R.id.ll_out)
        RelativeLayout outLayout;
        @BindView(R.id.ll_in)
        RelativeLayout inLayout;
        @BindView(R.id.layout_clue_screen_item_price_layout)
        LinearLayout priceLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener. The click handlers read this field only when a tap happens,
     * so a listener set after cards are bound still receives their taps.
     */
    public void setOnClickClueListener(OnClickClueListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each callback receives the adapter position captured when the tapped card was bound.
     */
    public interface OnClickClueListener {
        //点击跟进日志
        void onClickLog(int position);
        //点击修改状态
        void onClickModifyState(int position);
        //点击item
        void onClickItem(int position);
    }
}
