/*
 * Binds ArtcileComment objects to cell_comment rows that show the commenter's logo, nick, creation
 * time and content. It also lets a scroll listener pause and resume the image loader from
 * ImageViewLoader.getinstance.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.common.ImageLoaderAdapter;
import com.belnonex.gameguider.model.ArtcileComment;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.view.CircleImageView;
import com.zenberex.kkp.zs.R;

import java.util.List;

public class ArtcileCommentAdapter extends BaseAdapter implements ImageLoaderAdapter {

	private Context context;
	private List<ArtcileComment> datas;
	private LayoutInflater inflater;
	private ImageViewLoader imageViewLoader;

	public ArtcileCommentAdapter(Context _context, List<ArtcileComment> _datas) {
		context = _context;
		datas = _datas;
		inflater = LayoutInflater.from(context);
		imageViewLoader = ImageViewLoader.getinstance(_context);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holder for the four child views of one cell_comment row, filled once per inflation.
	 */
	private class Cell {
		private CircleImageView imgView;
		private TextView nick;
		private TextView time;
		private TextView content;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Cell cell = null;
		// always inflates a fresh row instead of reusing convertView
		if (true) {
			cell = new Cell();
			convertView = inflater.inflate(R.layout.cell_comment, null);
			cell.imgView = (CircleImageView) convertView.findViewById(R.id.img_cell_comments_userlogo);
			cell.nick = (TextView) convertView.findViewById(R.id.text_cell_comments_name);
			cell.time = (TextView) convertView.findViewById(R.id.text_cell_comments_time);
			cell.content = (TextView) convertView.findViewById(R.id.text_cell_comments_content);
			convertView.setTag(cell);
		} else {
			cell = (Cell) convertView.getTag();
		}

		final ArtcileComment comment = datas.get(position);
		// The logo comes from getUserLogoUrl, whereas AnswerListItemAdapter loads the small icon
		// URL.
		imageViewLoader.loadImageFromUrl(cell.imgView, comment.getUser().getPicsrc().getUserLogoUrl());
		cell.nick.setText(comment.getUser().getNick());
		cell.time.setText(comment.getCreatetime());
		// Content is set as plain text, so unlike the answer summaries any HTML in it shows
		// literally.
		cell.content.setText(comment.getContent());
		return convertView;
	}

	@Override
	public void onScroll() {
		// Pauses the image loader. onScrollEnd resumes it, so the two calls are meant to come in
		// pairs.
		imageViewLoader.getImageLoader().pause();

	}

	@Override
	public void onScrollEnd() {
		imageViewLoader.getImageLoader().resume();

	}
}
