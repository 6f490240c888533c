/*
 * Binds Article items to cell_common_contextlist_image_left rows. Each row shows a top picture, a
 * title prefixed by a coloured [category] label, a useful/total vote count, a creation time from
 * DateHelper.dayToNow, a view count and a gold bean price. getView reuses recycled rows through
 * the Cell holder and sets the shown fields again on each call. onScroll and onScrollEnd pause and
 * resume the image loader.
 */
package com.belnonex.gameguider.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.gameguider.common.ImageLoaderAdapter;
import com.belnonex.gameguider.helpers.DateHelper;
import com.belnonex.gameguider.model.Article;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.zenberex.kkp.zs.R;

import java.util.List;

public class ContextListAdapter extends BaseAdapter implements ImageLoaderAdapter {
	private Context mContext;
	private boolean showTag;
	private List<Article> list;
	private LayoutInflater inflater;
	private ImageViewLoader imageViewLoader;

	public ContextListAdapter(Context context,List<Article> list,boolean showTag) {
		mContext=context;
		this.showTag = showTag;
		this.list=list;
		inflater = LayoutInflater.from(mContext);
		imageViewLoader=ImageViewLoader.getinstance(mContext);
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
		TextView timeTextView;
		TextView contentTextView;
		ImageView topImageView;
		ImageView tagImageView;
		TextView countTextView;
		TextView viewcountTextView;
		TextView needgoldcount;
	}

	/**
	 * Silences lint's warning about calls newer than the minimum API level inside getView.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Article item = list.get(position);

		Cell cell;
		if (convertView == null) {
			cell = new Cell();
			convertView = inflater.inflate(R.layout.cell_common_contextlist_image_left, null);

			cell.topImageView = (ImageView) convertView.findViewById(R.id.image_cell_context_top);
			cell.contentTextView = (TextView) convertView.findViewById(R.id.text_cell_context_content);
			cell.countTextView = (TextView) convertView.findViewById(R.id.text_cell_context_useful);
			cell.needgoldcount = (TextView) convertView.findViewById(R.id.text_cell_context_goldneed);
			cell.timeTextView = (TextView) convertView.findViewById(R.id.text_cell_context_time);
			cell.viewcountTextView = (TextView) convertView.findViewById(R.id.text_cell_context_viewcount);
			convertView.setTag(cell);
		} else {
			cell = (Cell) convertView.getTag();
		}
		// The picture is shown only when picsrc exists with a non-empty path and prefix; otherwise
		// it is hidden with GONE. This adapter loads getUserLogoUrl rather than a PicPattern URL.
		if (item.getPicsrc() != null) {
			if (!item.getPicsrc().getPicsrc().equals("") && !item.getPicsrc().getPrefix().equals("")) {
				imageViewLoader.loadImageFromUrl(cell.topImageView, item.getPicsrc().getUserLogoUrl());
				cell.topImageView.setVisibility(View.VISIBLE);
			} else {
				cell.topImageView.setVisibility(View.GONE);
			}
		} else {
			cell.topImageView.setVisibility(View.GONE);
		}
		// Types 0 to 5 pick the label colour, and other types keep this default, which equals type
		// 0's colour. Type 4 with category News gives a [News] prefix in #33e9bc.
		String colorstr = "#e7775d";
		switch (item.getType()) {
			case 0:
				colorstr = "#e7775d";
				break;
			case 1:
				colorstr = "#147c82";
				break;
			case 2:
				colorstr = "#ffc301";
				break;
			case 3:
				colorstr = "#b6a5d5";
				break;
			case 4:
				colorstr = "#33e9bc";
				break;
			case 5:
				colorstr = "#30a5e2";
				break;
			default:
				break;
		}
		String str = "<font color=\"" + colorstr + "\">[" + item.getCategory() + "]</font>" + item.getTitle();
		cell.contentTextView.setText(Html.fromHtml(str));
		// Useful over total votes, for example 5 useful and 2 unuseful gives 5/7.
		cell.countTextView.setText(item.getUsefulcnt()+"/"+(item.getUnusefulcnt()+item.getUsefulcnt()));
		cell.timeTextView.setText(DateHelper.dayToNow(item.getCreatetime()));
		// A price of 0 hides the gold bean count. Any other value is shown as its number, so 30
		// shows 30, and the view is made visible again on a reused row.
		if (item.getGoldenbeannum()==0) {
			cell.needgoldcount.setVisibility(View.GONE);
		}
		else {
			cell.needgoldcount.setText(item.getGoldenbeannum()+"");
			cell.needgoldcount.setVisibility(View.VISIBLE);
		}
		// An unread article gets the gold icon and the bean_gold colour, and a read one gets the
		// grey icon and text_color_two. Other values leave whatever styling the row already had.
		if (item.isIsread()==0) {
			cell.needgoldcount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goldbean_small, 0, 0, 0);
			cell.needgoldcount.setTextColor(mContext.getResources().getColor(R.color.bean_gold));
		}else if (item.isIsread()==1) {
			cell.needgoldcount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goldbean_small_gray, 0, 0, 0);
			cell.needgoldcount.setTextColor(mContext.getResources().getColor(R.color.text_color_two));
		}
		cell.viewcountTextView.setText(item.getViewcnt()+"");
		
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
