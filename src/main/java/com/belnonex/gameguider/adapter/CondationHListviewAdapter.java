/*
 * Binds Gallerycategory names to cell_condationhlistview cells and marks one chosen position by
 * its background colour. setSelect only stores the position, so colours change only when getView
 * next runs for the cells.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.model.Gallerycategory;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.view.roundedimageview.RoundedImageView;
import com.zenberex.kkp.zs.R;

import java.util.List;

public class CondationHListviewAdapter extends BaseAdapter {
	private Context context;
	private List<Gallerycategory> list;
	private LayoutInflater inflater;
	private ImageViewLoader imageViewLoader;

	/**
	 * -1 matches no position, so no cell is highlighted until setSelect is called.
	 */
	private int select = -1; 
	
	public CondationHListviewAdapter(Context context, List<Gallerycategory> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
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
		return position;
	}

	public void setSelect(int sl) {
		select = sl;
	}

	public int getSelect() {
		return select;
	}

	private class Cell {
		RoundedImageView imageView;
		TextView textView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cell cell;
		if (convertView == null) {
			cell = new Cell();
			convertView = inflater.inflate(R.layout.cell_condationhlistview, null);
			cell.textView = (TextView) convertView.findViewById(R.id.text_cell_condation);
			cell.imageView = (RoundedImageView) convertView.findViewById(R.id.roundedimage_cell_condation);
			convertView.setTag(cell);
		} else {
			cell = (Cell) convertView.getTag();
		}
		cell.textView.setText(list.get(position).getName());

		// Clears any drawable so only the background colour shows; otherwise a reused cell would
		// keep its old content.
		cell.imageView.setImageDrawable(null);
		// Both branches set a colour, so a recycled cell drops the highlight of the position it
		// showed before. With select 2, only the cell at position 2 gets hlist_select.
		if (select == position) {
			cell.imageView.setBackgroundColor(context.getResources().getColor(R.color.hlist_select));
		} else {
			cell.imageView.setBackgroundColor(context.getResources().getColor(R.color.hlist_nomal));
		}

		return convertView;
	}

}
