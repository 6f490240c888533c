/*
 * Shows article search results as rows with an optional image, a colour-coded category in front of
 * the title, useful votes out of total votes, a time relative to now, a gold bean cost and a view
 * count. Rows are recycled through a Cell kept in the view's tag. Through ImageLoaderAdapter,
 * onScroll pauses the shared image loader and onScrollEnd resumes it.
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

public class SearchResultAdapter extends BaseAdapter implements ImageLoaderAdapter{
	private Context mContext;
	private List<Article> list;
	private LayoutInflater inflater;
	private ImageViewLoader imageViewLoader;

	public SearchResultAdapter(Context context, List<Article> list) {
		mContext = context;
		this.list = list;
		inflater = LayoutInflater.from(mContext);
		imageViewLoader = ImageViewLoader.getinstance(mContext);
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
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Article article = list.get(position);
		Cell cell = null;
		if (convertView == null) {
			cell = new Cell();
			convertView = inflater.inflate(
					R.layout.cell_common_contextlist_image_left, null);
			cell.topImageView = (ImageView) convertView
					.findViewById(R.id.image_cell_context_top);
			cell.contentTextView = (TextView) convertView
					.findViewById(R.id.text_cell_context_content);
			cell.countTextView = (TextView) convertView
					.findViewById(R.id.text_cell_context_useful);
			cell.needgoldcount = (TextView) convertView
					.findViewById(R.id.text_cell_context_goldneed);
			cell.timeTextView = (TextView) convertView
					.findViewById(R.id.text_cell_context_time);
			cell.viewcountTextView = (TextView) convertView
					.findViewById(R.id.text_cell_context_viewcount);
			convertView.setTag(cell);
		} else {
			cell = (Cell) convertView.getTag();
		}
		// The image is shown only when the picture object exists and both its picsrc and prefix
		// strings are non-empty. Otherwise it is set to GONE, so a recycled row does not keep the
		// previous article's image.
		if ((article.getPicsrc() != null)
				&& (!article.getPicsrc().getPicsrc().equals(""))
				&& (!article.getPicsrc().getPrefix().equals(""))) {
			imageViewLoader.loadImageFromUrl(cell.topImageView,article.getPicsrc().getUserLogoUrl());
			cell.topImageView.setVisibility(View.VISIBLE);
		} else {
			cell.topImageView.setVisibility(View.GONE);
		}
		// Types 0 to 5 each get their own colour. Any other type keeps the initial value, which is
		// the same colour as type 0.
		String colorstr = "#e7775d";
		switch (article.getType()) {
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
		}
		// The bracketed category is wrapped in a font tag, and Html.fromHtml renders it in that
		// colour. For example, category "A" and title "B" show a coloured "[A]" followed by "B".
		String tmp = "<font color=\"" + colorstr + "\">" + "[" + article.getCategory()
				+ "]</font>" + article.getTitle();
		cell.contentTextView.setText(Html.fromHtml(tmp));
		// Shows useful votes out of useful plus unuseful votes; 3 useful and 1 unuseful give
		// "3/4".
		cell.countTextView.setText(article.getUsefulcnt()
				+ "/"
				+ (article.getUnusefulcnt().intValue() + article
						.getUsefulcnt().intValue()));
		cell.timeTextView.setText(DateHelper.dayToNow(article.getCreatetime()));
		// A cost of 0 hides the cost label. Any other value shows the number and makes the label
		// visible again on a recycled row.
		if (article.getGoldenbeannum().intValue() == 0) {
			cell.needgoldcount.setVisibility(View.GONE);
		} else {
			cell.needgoldcount.setText("" + article.getGoldenbeannum());
			cell.needgoldcount.setVisibility(View.VISIBLE);
		}
		// Unread articles (0) get the gold icon and gold text, and read ones (1) get the gray icon
		// and gray text. Any other value leaves whatever icon and colour the recycled view already
		// had.
		if (article.isIsread() == 0) {
			cell.needgoldcount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goldbean_small, 0, 0, 0);
			cell.needgoldcount.setTextColor(mContext.getResources().getColor(R.color.bean_gold));
		} else if (article.isIsread() == 1) {
			cell.needgoldcount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goldbean_small_gray, 0, 0, 0);
			cell.needgoldcount.setTextColor(mContext.getResources().getColor(R.color.text_color_two));
		}
		// Appending an empty string hands setText text rather than a number.
		cell.viewcountTextView.setText(article.getViewcnt() + "");
		return convertView;
	}
	
	private class Cell {
		ImageView topImageView;
		TextView contentTextView;
		TextView countTextView;
		TextView timeTextView;
		TextView needgoldcount;
		TextView viewcountTextView;
	}
	
	/**
	 * Called by the list while it scrolls, to stop image loading.
	 */
	@Override
	public void onScroll() {
		imageViewLoader.getImageLoader().pause();
	}

	/**
	 * Lets image loading continue once scrolling stops.
	 */
	@Override
	public void onScrollEnd() {
		imageViewLoader.getImageLoader().resume();
	}

}
