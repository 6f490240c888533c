/*
 * Lists search keywords with one text cell per entry showing its term. The adapter keeps a
 * reference to the caller's list, so changes to that list show after notifyDataSetChanged.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.model.SearchKeyWord;
import com.zenberex.kkp.zs.R;

import java.util.List;

/**
 * 搜索页的热门关键字列表
 */
public class SearchHistroyAdapter extends BaseAdapter {
    private List<SearchKeyWord> list;
    private LayoutInflater inflater;

    public SearchHistroyAdapter(Context context, List<SearchKeyWord> list) {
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
        // The position doubles as the id because the entries carry no id used here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only its text is replaced below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_search, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.text_cell_search);
        textView.setText(list.get(position).getTerm());
        return convertView;
    }
}
