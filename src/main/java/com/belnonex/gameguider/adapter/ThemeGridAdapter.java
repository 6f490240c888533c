/*
 * Fills a grid with one colour swatch per row of ThemeHelper.ThemeRes, painting each cell's text
 * view with the colour resource found in column 2 of that row. getItem returns that same resource
 * id, and the cell count is the table's length.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.helpers.ThemeHelper;
import com.zenberex.kkp.zs.R;

public class ThemeGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	public ThemeGridAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return ThemeHelper.ThemeRes.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the colour resource id in column 2, boxed as an Integer.
		return ThemeHelper.ThemeRes[position][2];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cell cell = null;
		// Always inflates a fresh cell instead of reusing convertView
		if (true) {
			cell = new Cell();
			convertView = inflater.inflate(R.layout.cell_theme_grid, null);
			cell.textView = (TextView) convertView
					.findViewById(R.id.text_cell_theme_grid);
			convertView.setTag(cell);
		} else {
			cell = (Cell) convertView.getTag();
		}
		// The resource id is resolved to an actual colour through the context on every bind.
		cell.textView.setBackgroundColor(context.getResources().getColor(
				ThemeHelper.ThemeRes[position][2]));
		return convertView;
	}

	private class Cell {
		private TextView textView;
	}

}
