/*
 * RecyclerView adapter that shows a name and a count for each browse entry in the caller's list.
 * Each ViewHolder inflates the row layout and lets ButterKnife fill its three TextViews. Binding
 * always hides the row's time field and shows its count field.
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
import com.privelix.weiyedai.fragment.clue.bean.CarBrowseBean;

import java.util.List;

/**
 * 车源浏览适配器
 */
public class CarTypeBrowseAdapter extends RecyclerView.Adapter<CarTypeBrowseAdapter.ViewHolder>{

    private Context context;
    private List<CarBrowseBean.BrowseBean> browseList;
    private LayoutInflater mLayoutInflater;


    public CarTypeBrowseAdapter(Context context, List<CarBrowseBean.BrowseBean> list) {
        this.context = context;
        browseList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take layout params from the
        // RecyclerView, which attaches the view itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_phone_click_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Visibility is set on every bind because holders are reused across positions.
        holder.tvTime.setVisibility(View.GONE);
        holder.tvNum.setVisibility(View.VISIBLE);

        holder.tvName.setText(browseList.get(position).getName());
        holder.tvNum.setText(browseList.get(position).getNum());

    }

    @Override
    public int getItemCount() {
        return browseList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_phone_click_item_time)
        TextView tvTime;
        @BindView(R.id.layout_phone_click_item_shopname)
        TextView tvName;
        @BindView(R.id.layout_phone_click_item_num)
        TextView tvNum;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // `ButterKnife.bind` fills the `@BindView` fields through the generated
            // `CarTypeBrowseAdapter$ViewHolder_ViewBinding`.
            ButterKnife.bind(this, itemView);

        }
    }

}
