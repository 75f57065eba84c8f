/*
 * Lists plain note strings in an AdapterView, one text row per string. The first getView for a row
 * inflates the layout and stores its TextView as the row's tag; later calls with a reused row read
 * the TextView back from the tag.
 */
package com.privelix.weiyedai.fragment.clue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privelix.weiyedai.R;

import java.util.List;

public class CusNoteAdapter extends BaseAdapter {
    private Context context;
    private List<String> noteList;

    public CusNoteAdapter(Context context, List<String> noteList) {
        this.context = context;
        this.noteList = noteList;
    }

    @Override
    public int getCount() {
        return noteList.size();
    }

    @Override
    public Object getItem(int position) {
        return noteList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView tv_name;
        //判断convertView是否为空
        if (view == null) {
            tv_name = new TextView(context);
            view = LayoutInflater.from(context).inflate(R.layout.layout_cus_note_item, null);
            //在view视图中查找备注名称组件
            tv_name = (TextView) view.findViewById(R.id.layout_cus_note_item_name);

            //为view设置标签
            view.setTag(tv_name);
        } else {
            // A reused row already holds its TextView in the tag.
            tv_name = (TextView) view.getTag();
        }
        // The text is replaced on every call, so a reused row shows only the current note.
        tv_name.setText(noteList.get(position));
        return view;
    }
}
