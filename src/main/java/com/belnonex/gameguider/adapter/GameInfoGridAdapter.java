/*
 * Shows a list of AppInfo entries as grid cells, each with the app's name and an image loaded from
 * its logo's original url. The constructor fixes one cell width from the display width, and
 * getView applies it to each newly inflated cell with a height of five quarters of the width.
 * Recycled cells keep the size and the Cell references set when they were first inflated, so only
 * the text and image are refreshed on reuse.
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
import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.view.roundedimageview.RoundedImageView;
import com.zenberex.kkp.zs.R;

import java.util.List;

public class GameInfoGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	private List<AppInfo> appInfos;
	/**
	 * Cell width in pixels, computed once in the constructor and shared by every cell this adapter
	 * inflates.
	 */
	private int width;
	
	private ImageViewLoader imageViewLoader;

	public GameInfoGridAdapter(Context context,List<AppInfo> appInfos) {
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
		this.appInfos=appInfos;
		imageViewLoader=ImageViewLoader.getinstance(context);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int w = wm.getDefaultDisplay().getWidth();
		// Four columns across the display once 80 dp (converted by dip2px) is taken off; e.g. a
		// 1080-pixel display where dip2px gives 240 yields (1080 - 240) / 4 = 210 pixels.
		width=(w-CommonFuncationHelper.dip2px(context, 80))/4;
	}

	@Override
	public int getCount() {
		return appInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return appInfos.get(position);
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
			convertView = layoutInflater.inflate(R.layout.cell_gameinfo_grid,
					null);
			cell.textView=(TextView) convertView.findViewById(R.id.text_cell_gameinfo_grid);
			cell.imageView=(RoundedImageView) convertView.findViewById(R.id.roundedimage_cell_gameinfo_grid);
			// Height is width * 5 / 4 in integer math, so a width of 210 gives 262 pixels.
			AbsListView.LayoutParams ll=new AbsListView.LayoutParams(width, width*5/4);
			convertView.setLayoutParams(ll);
			convertView.setTag(cell);
		} else {
			cell = (Cell) convertView.getTag();
		}
		cell.textView.setText(appInfos.get(position).getName());
		// The url is passed to the loader on every bind, so a recycled cell is given the image of
		// the entry it now shows.
		imageViewLoader.loadImageFromUrl(cell.imageView, appInfos.get(position).getLogopic().getOrigUrl());
		return convertView;
	}

	private class Cell {
		RoundedImageView imageView;
		TextView textView;
	}
}
