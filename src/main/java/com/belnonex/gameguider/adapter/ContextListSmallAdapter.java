/*
 * Binds Article items to cell_common_contextlist_small_image rows. Each row shows an optional
 * picture, a type icon, the plain title, a creation time from DateHelper.dayToNow, a useful/total
 * vote count and a gold bean price styled by read state. getView reuses recycled rows through the
 * Cell holder, and it marks the type with an icon instead of the coloured category label that
 * ContextListAdapter uses. onScroll and onScrollEnd pause and resume the image loader.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.gameguider.common.ImageLoaderAdapter;
import com.belnonex.gameguider.helpers.DateHelper;
import com.belnonex.gameguider.helpers.PicPattern;
import com.belnonex.gameguider.model.Article;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.zenberex.kkp.zs.R;

import java.util.List;

public class ContextListSmallAdapter extends BaseAdapter implements ImageLoaderAdapter {
	private Context mContext;

	private List<Article> list;
	private LayoutInflater inflater;
	private ImageViewLoader imageViewLoader;
	private boolean showTag;
	
	/**
	 * Unlike ContextListAdapter, no showTag flag is passed in, so that field keeps its default of
	 * false.
	 */
	public ContextListSmallAdapter(Context context,List<Article> list) {
		mContext = context;
		this.list=list;
		inflater = LayoutInflater.from(mContext);
		imageViewLoader=ImageViewLoader.getinstance(context);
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

	private class Cell {
		ImageView tagImageView;
		TextView contentTextView;
		ImageView imageView;
		TextView countTextView;
		TextView timeTextView;
		TextView goldbeanTextView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Article item = list.get(position);

		Cell cell;
		// A row is inflated only when there is no recycled view; the Cell stored in the tag lets a
		// reused row skip the lookups.
		if (convertView == null) {
			cell = new Cell();
			convertView = inflater.inflate(R.layout.cell_common_contextlist_small_image, null);

			cell.tagImageView = (ImageView) convertView.findViewById(R.id.image_cell_context_tag);
			cell.imageView = (ImageView) convertView.findViewById(R.id.image_cell_context);
			cell.contentTextView = (TextView) convertView.findViewById(R.id.text_cell_context_content);
			cell.countTextView = (TextView) convertView.findViewById(R.id.text_cell_context_useful);
			cell.timeTextView = (TextView) convertView.findViewById(R.id.text_cell_context_time);
			cell.goldbeanTextView = (TextView) convertView.findViewById(R.id.text_cell_context_goldbean);

			convertView.setTag(cell);
		} else {
			cell = (Cell) convertView.getTag();
		}

		// Both the path and the prefix must be non-empty for the picture to load through
		// PicPattern.displayUrl with the UserLogo pattern. Otherwise the view is hidden with GONE.
		if (item.getPicsrc() != null) {
			if (!item.getPicsrc().getPicsrc().equals("") && !item.getPicsrc().getPrefix().equals("")) {
				imageViewLoader.loadImageFromUrl(cell.imageView, PicPattern.displayUrl(item.getPicsrc(), PicPattern.UserLogo));
				cell.imageView.setVisibility(View.VISIBLE);
			} else {
				cell.imageView.setVisibility(View.GONE);
			}
		} else {
			cell.imageView.setVisibility(View.GONE);
		}
				
		// Only types 0, 1 and 2 set an icon; other types clear the icon a reused row may hold.
		if (item.getType() ==1) {
			cell.tagImageView.setImageResource(R.drawable.list_tag_guide);
		}
		else if(item.getType() ==2) {
			cell.tagImageView.setImageResource(R.drawable.list_tag_news);
		}else if (item.getType() ==0) {
			cell.tagImageView.setImageResource(R.drawable.list_tag_notice);
		}else {
			cell.tagImageView.setImageDrawable(null);
		}
		// The title is set as plain text here, with no category prefix and no HTML parsing.
		cell.contentTextView.setText(item.getTitle());
		cell.timeTextView.setText(DateHelper.dayToNow(item.getCreatetime()));
		// Useful over total votes, for example 4 useful and 0 unuseful gives 4/4.
		cell.countTextView.setText(item.getUsefulcnt() + "/" + (item.getUsefulcnt() + item.getUnusefulcnt()));
		
		// A price of 0 hides the bean count. A price of 15 shows 15 and makes the view visible
		// again on a reused row.
		if (item.getGoldenbeannum()==0) {
			cell.goldbeanTextView.setVisibility(View.GONE);
		}
		else {
			cell.goldbeanTextView.setText(item.getGoldenbeannum()+"");
			cell.goldbeanTextView.setVisibility(View.VISIBLE);
		}
		
		// isIsread 0 gives the gold icon and bean_gold text, and 1 gives the grey icon and
		// text_color_two. The styling is set even when the count is hidden.
		if (item.isIsread()==0) {
			cell.goldbeanTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goldbean_small, 0, 0, 0);
			cell.goldbeanTextView.setTextColor(mContext.getResources().getColor(R.color.bean_gold));
		}else if (item.isIsread()==1) {
			cell.goldbeanTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goldbean_small_gray, 0, 0, 0);
			cell.goldbeanTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_two));
		}
		
		return convertView;
	}

	@Override
	public void onScroll() {
		imageViewLoader.getImageLoader().pause();
	}

	@Override
	public void onScrollEnd() {
		imageViewLoader.getImageLoader().resume();
	}

}
