/*
 * Lists sale-scope options as checkboxes, one per SaleScopeBean, and takes each box's label and
 * checked state from its bean. Taps are reported by position to an OnCheckboxSelectClick listener.
 * The adapter never changes a bean's selection itself, so the listener has to update the data and
 * refresh the list for the change to last.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.carsource.bean.SaleScopeBean;

import java.util.List;

/**
 * Description: 销售范围适配器
 */
public class SaleScopeAdapter extends BaseAdapter {


    private Context context;
    private List<SaleScopeBean> scopeList;

    public SaleScopeAdapter(Context context, List<SaleScopeBean> mScopeList) {
        this.context = context;
        this.scopeList = mScopeList;
    }

    @Override
    public int getCount() {
        return scopeList.size();
    }

    @Override
    public Object getItem(int position) {
        return scopeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated without a parent and its checkbox is cached in a ViewHolder tag,
            // so recycled rows skip the lookup.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_sale_scope_item, null);
            holder.scopeCk = (CheckBox) convertView.findViewById(R.id.sale_scope_ck);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.scopeCk.setText(scopeList.get(position).getName());
        // The checked state is set in both directions because a recycled checkbox keeps whatever
        // state its previous row or a tap left on it.
        if (scopeList.get(position).isSelected()){
            holder.scopeCk.setChecked(true);
        }else {
            holder.scopeCk.setChecked(false);
        }

        // A tap toggles the box on screen before the listener runs. The listener receives this
        // row's position and must be set beforehand, as it is not null-checked.
        holder.scopeCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckClick.onCheckClick(position);
            }
        });

        return convertView;
    }

    public interface OnCheckboxSelectClick{
        void onCheckClick(int position);
    }

    private OnCheckboxSelectClick onCheckClick;

    public void setOnCheckboxSelectClick(OnCheckboxSelectClick onCheckClick){
        this.onCheckClick = onCheckClick;
    }

    class ViewHolder {
        CheckBox scopeCk;
    }
}
