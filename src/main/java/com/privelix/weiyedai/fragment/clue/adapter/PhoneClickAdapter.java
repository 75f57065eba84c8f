/*
 * Shows phone-click records in a RecyclerView, one row per entry of the given list, with shop
 * name, formatted time and, depending on a mode, the user name. The list is kept by reference, not
 * copied, so a caller that changes it must then notify the adapter. updateAdapter changes the mode
 * and redraws every row. Rows are inflated in onCreateViewHolder, and ButterKnife finds their
 * views in the holder's constructor.
 */
package com.privelix.weiyedai.fragment.clue.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.clue.bean.ShopPhoneBean;
import com.privelix.weiyedai.utils.MyUtils;

import java.util.List;

public class PhoneClickAdapter extends RecyclerView.Adapter<PhoneClickAdapter.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private List<ShopPhoneBean.PhoneBean> phoneList;
    private Context context;
    /**
     * Display mode: 0, the default, shows user names, and any other value blanks them.
     */
    private int type;

    public PhoneClickAdapter(Context context, List<ShopPhoneBean.PhoneBean> phoneList) {
        this.context = context;
        this.phoneList = phoneList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void updateAdapter(int type){
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_phone_click_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvShopname.setText(phoneList.get(position).getShopName());
        // The record's time is converted with Long.valueOf, then formatted to the pattern shown by
        // MyUtils.
        holder.tvTime.setText(MyUtils.transferLongToDate("yyyy-MM-dd HH:mm:ss", Long.valueOf(phoneList.get(position).getTime())));
        if(type==0){
            holder.tvUserName.setText(phoneList.get(position).getUserName());
        }else{
            // The name is cleared explicitly because holders are reused, so a recycled row would
            // otherwise keep a name from an earlier binding.
            holder.tvUserName.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list, which must not be null.
        return phoneList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_phone_click_item_shopname)
        TextView tvShopname;
        @BindView(R.id.layout_phone_click_item_username)
        TextView tvUserName;
        @BindView(R.id.layout_phone_click_item_time)
        TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
