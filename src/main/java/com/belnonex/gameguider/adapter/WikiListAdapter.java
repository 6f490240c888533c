/*
 * Lists wiki entries with their title and creation time. Row views are reused, and their two
 * TextViews are cached in a Cell tag, so findViewById runs only when a row is first inflated.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.model.WikiModle;
import com.zenberex.kkp.zs.R;

import java.util.List;

/**
 * 百科词条列表（WikiListActivity）：标题和时间
 */
public class WikiListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<WikiModle> list;

    public WikiListAdapter(Context context, List<WikiModle> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cell cell;
        // A recycled row always came from this adapter, so its tag is a Cell.
        if (convertView == null) {
            cell = new Cell();
            convertView = inflater.inflate(R.layout.cell_common_contextlist, null);
            cell.titleView = (TextView) convertView.findViewById(R.id.text_cell_context_content);
            cell.timeView = (TextView) convertView.findViewById(R.id.text_cell_context_time);
            convertView.setTag(cell);
        } else {
            cell = (Cell) convertView.getTag();
        }
        cell.titleView.setText(list.get(position).getTitle());
        // The creation time is shown exactly as the model holds it, with no formatting.
        cell.timeView.setText(list.get(position).getCreatetime());
        return convertView;
    }

    /**
     * Holder kept as the row's tag.
     */
    private class Cell {
        TextView titleView;
        TextView timeView;
    }
}
