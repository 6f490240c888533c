/*
 * Binds Collection items to cell_common_contextlist_small_image rows. Each row shows an optional
 * picture, a title prefixed by a coloured [category] label, a creation time from
 * DateHelper.dayToNow and a useful/total vote count. getView reuses recycled rows through the Cell
 * holder, and every branch sets the picture's visibility, so a reused row never keeps the previous
 * item's picture shown. onScroll and onScrollEnd pause and resume the image loader.
 */
package com.belnonex.gameguider.adapter;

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
import com.belnonex.gameguider.helpers.PicPattern;
import com.belnonex.gameguider.model.Collection;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.zenberex.kkp.zs.R;

import java.util.List;

public class CollectionListAdapter extends BaseAdapter implements ImageLoaderAdapter {
	private Context mContext;
	private List<Collection> list;
	private LayoutInflater inflater;
	private ImageViewLoader imageViewLoader;

	public CollectionListAdapter(Context context,List<Collection> list) {
		mContext=context;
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
		Collection item = list.get(position);

		Cell cell;
		// A fresh row is inflated only when no recycled view is passed in; otherwise the holder
		// saved in its tag is reused.
		if (convertView == null) {
			cell = new Cell();
			convertView = inflater.inflate(R.layout.cell_common_contextlist_small_image, null);

			cell.tagImageView = (ImageView) convertView.findViewById(R.id.image_cell_context_tag);
			cell.contentTextView = (TextView) convertView.findViewById(R.id.text_cell_context_content);
			cell.countTextView = (TextView) convertView.findViewById(R.id.text_cell_context_useful);
			cell.imageView = (ImageView) convertView.findViewById(R.id.image_cell_context);
			cell.timeTextView = (TextView) convertView.findViewById(R.id.text_cell_context_time);
			cell.goldbeanTextView = (TextView) convertView.findViewById(R.id.text_cell_context_goldbean);

			convertView.setTag(cell);
		} else {
			cell = (Cell) convertView.getTag();
		}

		// The picture is shown only when picsrc exists and both its path and prefix are non-empty.
		// Any other case hides the view with GONE so the row closes up.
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
		// This is the colour for types outside 0 to 5; case 0 sets the same value. Type 1 with
		// category Guide and title Tips gives <font color="#147c82">[Guide]</font>Tips, which
		// Html.fromHtml renders as a coloured label.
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
		cell.timeTextView.setText(DateHelper.dayToNow(item.getCreatetime()));
		// Shows useful votes over all votes: 7 useful and 3 unuseful gives 7/10, and no votes
		// gives 0/0.
		cell.countTextView.setText(item.getUsefulcnt() + "/" + (item.getUsefulcnt() + item.getUnusefulcnt()));
		
		return convertView;
	}

	@Override
	public void onScroll() {
		// Same pause/resume pair as the other list adapters: the loader stays paused until
		// onScrollEnd.
		imageViewLoader.getImageLoader().pause();
	}

	@Override
	public void onScrollEnd() {
		imageViewLoader.getImageLoader().resume();
	}

}
