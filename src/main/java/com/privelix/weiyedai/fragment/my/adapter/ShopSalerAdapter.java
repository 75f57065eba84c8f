/*
 * Adapts a list of SalerBean entries to RecyclerView rows, setting name, position name and mobile,
 * and loading the avatar with Glide. Tapping the row or its detail text passes the row position to
 * a single listener. The list reference given to the constructor is kept rather than copied, so
 * the owner's changes appear after it calls a notify method.
 */
package com.privelix.weiyedai.fragment.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.my.bean.ShopSalerBean;
import com.privelix.weiyedai.view.CircleImageView;

import java.util.List;

public class ShopSalerAdapter extends RecyclerView.Adapter<ShopSalerAdapter.ViewHolder> {

    /**
     * Used as the Glide request context for avatars.
     */
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<ShopSalerBean.SalerBean> salerList;
    private OnClickSalerItemListener onClickSalerItemListener;

    public ShopSalerAdapter(Context context, List<ShopSalerBean.SalerBean> salerList) {
        this.context = context;
        // Keeps the caller's list, so getItemCount and binding always read the owner's current
        // contents.
        this.salerList = salerList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_shop_saler_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvUsername.setText(salerList.get(position).getName());
        holder.tvPosition.setText(salerList.get(position).getPositionName());
        holder.tvMobile.setText(salerList.get(position).getMobile());
        // The placeholder image fills the avatar until the image at getUserImg loads.
        Glide.with(context).load(salerList.get(position).getUserImg()).apply(new RequestOptions().placeholder(R.mipmap.user_photo_default_icon)).into(holder.ivUserPhoto);
        // Fresh listeners are set on every bind; they call the listener given to
        // setOnClickSalerItemListener, which must be set before rows can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; the owner's notifyDataSetChanged
                // rebinds rows, which refreshes it.
                onClickSalerItemListener.onClickDetail(position);
            }
        });
        // The detail text reports the same position as a tap on the whole row.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSalerItemListener.onClickDetail(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's size, so it changes as soon as the owner clears or appends.
        return salerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_shop_saler_item_detail)
        TextView tvDetail;
        @BindView(R.id.layout_shop_saler_item_username)
        TextView tvUsername;
        @BindView(R.id.layout_shop_saler_item_userphoto)
        CircleImageView ivUserPhoto;
        @BindView(R.id.layout_shop_saler_item_position)
        TextView tvPosition;
        @BindView(R.id.layout_shop_saler_item_mobile)
        TextView tvMobile;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through
            // ShopSalerAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnClickSalerItemListener(OnClickSalerItemListener listener) {
        // Only one listener is held; a new call replaces the previous one.
        this.onClickSalerItemListener = listener;
    }

    /**
     * Receives the adapter position, which the implementer uses as an index into its own list.
     */
    public interface OnClickSalerItemListener {
        void onClickDetail(int position);
    }
}
