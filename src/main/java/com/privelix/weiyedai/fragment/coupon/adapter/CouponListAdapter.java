/*
 * Shows coupon entries in a RecyclerView, one inflated row per list element, and reports taps
 * through a single detail listener. The adapter keeps the list reference it was given, so the
 * owner edits that list and then notifies the adapter. onBindViewHolder fills the name and
 * details, formats the expire time, and uses a status of "1" to choose between an active look and
 * a greyed look with a status icon. Both the "see detail" text and the whole row pass the bound
 * position to the listener.
 */
package com.privelix.weiyedai.fragment.coupon.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.coupon.bean.CouponListBean;
import com.privelix.weiyedai.utils.MyUtils;

import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {

    private List<CouponListBean.CouponBean> couponlist;
    private LayoutInflater mLayoutInflater;
    private Context context;
    private OnClickDetailListener onItemClickListener;

    public CouponListAdapter(Context context, List<CouponListBean.CouponBean> couponlist) {
        this.context = context;
        this.couponlist = couponlist;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout params without
        // adding it, because RecyclerView attaches the view itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_coupon_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.tvName.setText(couponlist.get(position).getName());
        holder.tvDetails.setText(couponlist.get(position).getDetails());
        // A non-empty expire time must parse as a decimal long, or Long.parseLong throws
        // NumberFormatException. It is shown after a fixed prefix in yyyy-MM-dd form.
        if (!TextUtils.isEmpty(couponlist.get(position).getExpireTime())) {
            holder.tvExpireTime.setText("有效期至  " + MyUtils.transferLongToDate("yyyy-MM-dd", Long.valueOf(Long.parseLong(couponlist.get(position).getExpireTime()))));
        } else {
            // Recycled rows keep their old text, so an empty value must clear it explicitly.
            holder.tvExpireTime.setText("");
        }
        // When the status is empty, visibility and colours are not set in this bind.
        if (!TextUtils.isEmpty(couponlist.get(position).getStatus())) {
            // "1" shows the state and see-detail texts and hides the icon while keeping its space.
            // Any other value removes both texts from layout, shows the icon and greys all three
            // texts.
            if (couponlist.get(position).getStatus().equals("1")) {
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvSeeDetail.setVisibility(View.VISIBLE);
                holder.ivStatus.setVisibility(View.INVISIBLE);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.orange));
                holder.tvDetails.setTextColor(context.getResources().getColor(R.color.color_717788));
                holder.tvExpireTime.setTextColor(context.getResources().getColor(R.color.color_b2));
            } else {
                holder.tvState.setVisibility(View.GONE);
                holder.tvSeeDetail.setVisibility(View.GONE);
                holder.ivStatus.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(context.getResources().getColor(R.color.color_cc));
                holder.tvDetails.setTextColor(context.getResources().getColor(R.color.color_cc));
                holder.tvExpireTime.setTextColor(context.getResources().getColor(R.color.color_cc));
            }
        }

        // position is captured at bind time, and the listener is called without a check, so
        // setOnClickDetailListener must run before any tap.
        holder.tvSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClickDetail(position);
            }
        });

        // The whole row reports the same position as the see-detail text, so any filtering by
        // status is up to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClickDetail(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return couponlist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_coupon_list_item_name)
        TextView tvName;
        @BindView(R.id.layout_coupon_list_item_details)
        TextView tvDetails;
        @BindView(R.id.layout_coupon_list_item_expiretime)
        TextView tvExpireTime;
        @BindView(R.id.layout_coupon_list_item_state)
        TextView tvState;
        @BindView(R.id.layout_coupon_list_item_seedetail)
        TextView tvSeeDetail;
        @BindView(R.id.layout_coupon_list_item_status)
        ImageView ivStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnClickDetailListener {
        void onClickDetail(int position);
    }

    public void setOnClickDetailListener(OnClickDetailListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
