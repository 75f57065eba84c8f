/*
 * Feeds a RecyclerView of car configuration rows from a list of ConfigParamList entries, and
 * changes row layout by the isUsedCar flag that updateAdapter sets. In used-car mode, row 0 hides
 * its key and value texts and shows a grid, which the nested FirstGroupAdapter fills from that
 * entry's first-group params. Every other row, and every row in the other mode, shows a name and
 * its values joined by newlines. ViewHolder gets its views through ButterKnife. FirstGroupAdapter
 * reuses convertView with a ChildViewHolder kept in the view's tag.
 */
package com.privelix.weiyedai.fragment.carsource.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.carsource.bean.ConfigBean;
import com.privelix.weiyedai.view.MyGridView;

import java.util.List;

public class CarConfigAdapter extends RecyclerView.Adapter<CarConfigAdapter.ViewHolder> {
    /**
     * The caller's list, kept as passed; getItemCount reads its size on each call, so it must not
     * be null.
     */
    private List<ConfigBean.ConfigParamList> mData;
    private Context mContext;
    /**
     * False until updateAdapter sets it, so a new adapter shows every row as a plain key and value
     * pair.
     */
    private boolean isUsedCar;

    public CarConfigAdapter(List<ConfigBean.ConfigParamList> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    /**
     * Rebinds all rows, because the flag changes row 0's layout and which views each row shows.
     */
    public void updateAdapter(boolean isUsedCar) {
        this.isUsedCar = isUsedCar;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the inflater does not apply the root's layout params from
        // the XML.
        View view = View.inflate(mContext, R.layout.item_car_config, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each branch sets the visibility of all three views, since a recycled holder may still
        // show the state of another row.
        if (isUsedCar) {
            if (position == 0) {
                holder.firstGroupGv.setVisibility(View.VISIBLE);
                holder.tvConfigKey.setVisibility(View.GONE);
                holder.tvConfigValue.setVisibility(View.GONE);
                // A new grid adapter is built each time row 0 is bound, from that entry's
                // first-group list.
                FirstGroupAdapter firstGroupAdapter = new FirstGroupAdapter(mContext, mData.get(position).getFirstParams());
                holder.firstGroupGv.setAdapter(firstGroupAdapter);
            } else {
                holder.firstGroupGv.setVisibility(View.GONE);
                holder.tvConfigKey.setVisibility(View.VISIBLE);
                holder.tvConfigValue.setVisibility(View.VISIBLE);

                holder.tvConfigKey.setText(mData.get(position).getParamName());
                // Cleared first so that a recycled holder never keeps the last row's value when
                // this row has none.
                holder.tvConfigValue.setText("");
                // A null or empty value list leaves the value text empty.
                if (mData.get(position).getParamValue() != null && mData.get(position).getParamValue().size() > 0) {
                    if (mData.get(position).getParamValue().size() == 1) {
                        holder.tvConfigValue.setText(mData.get(position).getParamValue().get(0));
                    } else {
                        // Values are joined with a newline between each pair and none after the
                        // last: ["A","B","C"] gives "A\nB\nC".
                        String content = "";
                        for (int j = 0; j < mData.get(position).getParamValue().size(); j++) {
                            if (j == mData.get(position).getParamValue().size() - 1) {
                                content = content + mData.get(position).getParamValue().get(j);
                            } else {
                                content = content + mData.get(position).getParamValue().get(j) + "\n";
                            }
                        }
                        holder.tvConfigValue.setText(content);
                    }
                }
            }
        } else {
            // Outside used-car mode, row 0 is bound like any other row and the grid stays hidden.
            holder.firstGroupGv.setVisibility(View.GONE);
            holder.tvConfigKey.setVisibility(View.VISIBLE);
            holder.tvConfigValue.setVisibility(View.VISIBLE);
            holder.tvConfigKey.setText(mData.get(position).getParamName());
            holder.tvConfigValue.setText("");
            if (mData.get(position).getParamValue() != null && mData.get(position).getParamValue().size() > 0) {
                if (mData.get(position).getParamValue().size() == 1) {
                    holder.tvConfigValue.setText(mData.get(position).getParamValue().get(0));
                } else {
                    String content = "";
                    for (int j = 0; j < mData.get(position).getParamValue().size(); j++) {
                        if (j == mData.get(position).getParamValue().size() - 1) {
                            content = content + mData.get(position).getParamValue().get(j);
                        } else {
                            content = content + mData.get(position).getParamValue().get(j) + "\n";
                        }
                    }
                    holder.tvConfigValue.setText(content);
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Static holder whose fields ButterKnife.bind fills in the constructor through the matching
     * _ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_config_key)
        TextView tvConfigKey;
        @BindView(R.id.tv_config_value)
        TextView tvConfigValue;
        @BindView(R.id.first_group_gv)
        MyGridView firstGroupGv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inner adapter for the used-car grid in row 0. Its own context and list fields shadow the
     * outer adapter's fields of the same names.
     */
    class FirstGroupAdapter extends BaseAdapter {
        private Context mContext;
        private List<ConfigBean.ConfigParamList> mData;

        public FirstGroupAdapter(Context mContext, List<ConfigBean.ConfigParamList> mData) {
            this.mContext = mContext;
            this.mData = mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChildViewHolder holder = null;
            // Inflates only when the grid offers no view to recycle. On reuse, the holder stored
            // in the tag spares the findViewById calls.
            if (convertView == null) {
                holder = new ChildViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_used_car_config_item, null);
                holder.tvKey = convertView.findViewById(R.id.tv_param_key);
                holder.tvValue = convertView.findViewById(R.id.tv_param_value);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            holder.tvKey.setText(mData.get(position).getParamName());
            // Reset first because convertView may still show another cell's value.
            holder.tvValue.setText("");
            // A null or empty value list leaves tvValue empty.
            if (mData.get(position).getParamValue() != null && mData.get(position).getParamValue().size() > 0) {
                if (mData.get(position).getParamValue().size() == 1) {
                    holder.tvValue.setText(mData.get(position).getParamValue().get(0));
                } else {
                    // Same newline join as in onBindViewHolder: two values "X","Y" give "X\nY".
                    String content = "";
                    for (int j = 0; j < mData.get(position).getParamValue().size(); j++) {
                        if (j == mData.get(position).getParamValue().size() - 1) {
                            content = content + mData.get(position).getParamValue().get(j);
                        } else {
                            content = content + mData.get(position).getParamValue().get(j) + "\n";
                        }
                    }
                    holder.tvValue.setText(content);
                }
            }
            return convertView;
        }

        /**
         * Plain holder cached in convertView's tag so its two TextViews are looked up once per
         * inflated view.
         */
        class ChildViewHolder {
            TextView tvKey;
            TextView tvValue;
        }
    }
}
