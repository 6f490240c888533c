/*
 * Shows gallery entries as grid cells with a title and a rounded image loaded from the entry's
 * picture url. Cell size is computed once in the constructor from the display width and applied to
 * each newly inflated cell. The Cell holder kept in the view's tag lets recycled cells skip the
 * view lookups and refresh only the title and image.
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

import com.belnonex.gameguider.helpers.CommonFuncationHelper;
import com.belnonex.gameguider.model.Gallery;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.view.roundedimageview.RoundedImageView;
import com.zenberex.kkp.zs.R;

import java.util.List;

public class MapGridViewAdapter extends BaseAdapter {
	private Context context;
	private List<Gallery> list;
	private LayoutInflater inflater;
	private int width;
	
	private ImageViewLoader imageViewLoader;

	public MapGridViewAdapter(Context context,List<Gallery> list) {
		this.context = context;
		this.list=list;
		inflater=LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int w = wm.getDefaultDisplay().getWidth();
		// Three columns once 32 dp (converted by dip2px) is taken off the display width; e.g. 1080
		// pixels with dip2px giving 96 yields (1080 - 96) / 3 = 328.
		width=(w-CommonFuncationHelper.dip2px(context, 32))/3;
		imageViewLoader=ImageViewLoader.getinstance(this.context);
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
		if (convertView == null) {
			cell=new Cell();
			convertView = inflater.inflate(R.layout.cell_mapgridview,
					null);
			cell.textView=(TextView) convertView.findViewById(R.id.text_cell_mapgridview);
			cell.imageView=(RoundedImageView) convertView.findViewById(R.id.roundedimage_cell_mapgridview);
			// Height is width * 5 / 4 in integer math, so a width of 328 gives 410 pixels.
			AbsListView.LayoutParams ll=new AbsListView.LayoutParams(width, width*5/4);
			convertView.setLayoutParams(ll);
			convertView.setTag(cell);
		} else {
			cell = (Cell) convertView.getTag();
		}
		cell.textView.setText(list.get(position).getTitle());
		// The url is passed to the loader on every bind, so a recycled cell is given the picture
		// of the entry it now shows.
		imageViewLoader.loadImageFromUrl(cell.imageView, list.get(position).getPicsrc().getVGigUrl());
		return convertView;
	}

	private class Cell {
		RoundedImageView imageView;
		TextView textView;
	}
}
