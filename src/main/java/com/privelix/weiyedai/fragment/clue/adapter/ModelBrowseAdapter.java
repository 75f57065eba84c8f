/*
 * Shows car model browse records in a RecyclerView, one row per CarBrowseBean.BrowseBean, with no
 * click handling. Rows are inflated in onCreateViewHolder and their widgets are bound by
 * ButterKnife in the ViewHolder. onBindViewHolder then copies the brand, sub-brand, model name and
 * count from the bean. Two flags on each bean decide whether the brand labels and the bottom
 * lastView appear, so any grouping is prepared in the data, not computed here.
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

public class ModelBrowseAdapter extends RecyclerView.Adapter<ModelBrowseAdapter.ViewHolder> {

    private Context context;
    private List<CarBrowseBean.BrowseBean> browseList;
    private LayoutInflater mLayoutInflater;

    public ModelBrowseAdapter(Context context, List<CarBrowseBean.BrowseBean> browseList) {
        this.context = context;
        this.browseList = browseList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_model_browse_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tvBrandName.setText(browseList.get(i).getBrandName());
        viewHolder.tvSmallBrandName.setText(browseList.get(i).getSmallBrandName());
        viewHolder.tvModelName.setText(browseList.get(i).getName());
        viewHolder.tvModelNum.setText(browseList.get(i).getNum());
        //是否显示brandname和smallbrandname
        if (browseList.get(i).isShowBrand()){
            viewHolder.tvBrandName.setVisibility(View.VISIBLE);
            viewHolder.tvSmallBrandName.setVisibility(View.VISIBLE);
        } else{
            viewHolder.tvBrandName.setVisibility(View.INVISIBLE);
            viewHolder.tvSmallBrandName.setVisibility(View.INVISIBLE);
        }
        //底部条目是否显示
        if (browseList.get(i).isShowLine()){
            viewHolder.lastView.setVisibility(View.VISIBLE);
        } else{
            viewHolder.lastView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, so that list must be non-null.
        return browseList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.layout_model_item_brandname)
        TextView tvBrandName;
        @BindView(R.id.layout_model_item_small_brandname)
        TextView tvSmallBrandName;
        @BindView(R.id.layout_model_item_modelname)
        TextView tvModelName;
        @BindView(R.id.layout_model_item_modelnum)
        TextView tvModelNum;
        @BindView(R.id.layout_model_item_last_view)
        View lastView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
