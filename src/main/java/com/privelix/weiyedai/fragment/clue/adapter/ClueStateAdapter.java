/*
 * Supplies a list of clue states to an AdapterView; each row shows a state's name and is
 * highlighted when that bean is marked selected. getView inflates the row layout only when there
 * is no view to reuse, and keeps the name TextView in the row's tag so later reuse skips
 * findViewById. Selection is stored in the beans themselves, so a change shows once the adapter is
 * told its data changed.
 */
package com.privelix.weiyedai.fragment.clue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privelix.weiyedai.R;
import com.privelix.weiyedai.fragment.clue.bean.ClueStateBean;

import java.util.List;

public class ClueStateAdapter extends BaseAdapter {
    private Context context;
    private List<ClueStateBean> stateList;

    public ClueStateAdapter(Context context, List<ClueStateBean> stateList) {
        this.context = context;
        this.stateList = stateList;
    }

    @Override
    public int getCount() {
        return stateList.size();
    }

    @Override
    public Object getItem(int position) {
        return stateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView tv_name;
        // A null view means there is nothing to reuse: inflate the row and cache its name TextView
        // in the tag.
        if (view == null) {
            tv_name = new TextView(context);
            view = LayoutInflater.from(context).inflate(R.layout.layout_clue_state_item, null);
            //在view视图中查找状态名称组件
            tv_name = (TextView) view.findViewById(R.id.layout_clue_state_item_name);
            view.setTag(tv_name);
        } else {
            // A reused row already carries its TextView in the tag, so no lookup is needed.
            tv_name = (TextView) view.getTag();
        }
        tv_name.setText(stateList.get(position).getStateName());

        // Both branches set the text color and the background, so a reused row never keeps the
        // look of the other selection state.
        if (stateList.get(position).isSelected()) {
            tv_name.setTextColor(context.getResources().getColor(R.color.order_blue));
            tv_name.setBackgroundResource(R.drawable.shape_custom_note_bg);
        } else {
            tv_name.setTextColor(context.getResources().getColor(R.color.text_color));
            tv_name.setBackgroundResource(R.drawable.shape_gray_circle_corner_bg);
        }
        return view;
    }
}
