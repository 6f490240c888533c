/*
 * Backs a list of WikiList entries, showing each entry's name in one recycled text cell and
 * shading the row whose position equals the stored selection. The caller sets the selection with
 * setSelect and must then refresh the adapter for the shading to move, since getView only reads it
 * while binding rows.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.model.WikiList;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.zenberex.kkp.zs.R;

import java.util.List;

public class WikiPopAdapter extends BaseAdapter {
    private Context context;
    private ImageViewLoader imageViewLoader;
    private List<WikiList> list;
    private LayoutInflater inflater = null;
    /**
     * Starts at -1, which matches no position, so no row is shaded until setSelect is called.
     */
    private int select = -1;

    public WikiPopAdapter(Context context, List<WikiList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
        imageViewLoader = ImageViewLoader.getinstance(this.context);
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
        // Item ids are the positions themselves, so they do not follow an entry if the list
        // changes.
        return position;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public int getSelect() {
        return this.select;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cell cell;
        // A row view is inflated only when there is none to recycle; its TextView is cached in a
        // Cell tag so later rebinds skip findViewById.
        if (convertView == null) {
            cell = new Cell();
            convertView = inflater.inflate(R.layout.cell_popwindow_list, null);
            cell.textView = (TextView) convertView
                    .findViewById(R.id.text_cell_condation);
            convertView.setTag(cell);
        } else {
            cell = (Cell) convertView.getTag();
        }
        cell.textView.setText(list.get(position).getName());

        // Both branches set a color because a recycled row may still carry the shade from an
        // earlier selected position.
        if (select == position) {
            cell.textView.setBackgroundColor(Color.parseColor("#dddddd"));
        } else {
            cell.textView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        return convertView;
    }

    private class Cell {
        TextView textView;
    }
}
