/*
 * Lays out wiki categories in a grid of square cells, each one third of the screen width, showing
 * the category name and its entry count followed by a fixed suffix. The width is computed once in
 * the constructor from the default display, so the size stays as it was at construction if the
 * display later changes. Rows are recycled through a Cell kept in the view's tag.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.model.WikiCategroy;
import com.zenberex.kkp.zs.R;

import java.util.List;

public class WikiCategoryGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private List<WikiCategroy> categroys;
	private int width;

	public WikiCategoryGridAdapter(Context context,
			List<WikiCategroy> categroys) {
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
		this.categroys = categroys;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int w = wm.getDefaultDisplay().getWidth();
		// Integer division drops the remainder: a 1080 px screen gives 360 px cells, and so does a
		// 1081 px screen.
		width = w / 3;
	}

	@Override
	public int getCount() {
		return categroys.size();
	}

	@Override
	public Object getItem(int position) {
		return categroys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cell cell = null;
		if (convertView == null) {
			cell = new Cell();
			convertView = layoutInflater.inflate(
					R.layout.cell_wikicategroy_grid, null);
			cell.textView = (TextView) convertView
					.findViewById(R.id.text_cell_wikicategory);
			cell.countView = (TextView) convertView
					.findViewById(R.id.text_cell_wikicategory_count);
			// The square size is applied only when a cell is inflated. Recycled cells keep it,
			// which holds because the width never changes after construction.
			AbsListView.LayoutParams ll = new AbsListView.LayoutParams(width, width);
			convertView.setLayoutParams(ll);
			convertView.setTag(cell);
		} else {
			cell = (Cell) convertView.getTag();
		}
		cell.textView.setText(categroys.get(position).getName());
		// The entry count is joined directly to the suffix string, with no space between them.
		cell.countView.setText(categroys.get(position).getWikicnt() + "个词条");
		return convertView;
	}

	private class Cell {
		TextView textView;
		TextView countView;
	}

}
