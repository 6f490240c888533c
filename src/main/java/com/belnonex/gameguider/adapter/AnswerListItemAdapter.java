/*
 * Binds a list of Answer objects to cell_answerlist rows, one row per answer, and lets a scroll
 * listener pause and resume the image loader taken from ImageViewLoader.getinstance. getView
 * reuses a recycled row through the Cell holder stored in its tag. It then fills the nick, the
 * HTML-rendered summary, the update time, the user's small icon and an optional label. onScroll
 * and onScrollEnd only forward to that image loader.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.common.ImageLoaderAdapter;
import com.belnonex.gameguider.model.Answer;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.view.CircleImageView;
import com.zenberex.kkp.zs.R;

import java.util.List;

public class AnswerListItemAdapter extends BaseAdapter implements ImageLoaderAdapter{
	
	private List<Answer> answers;
	private Context context;
	private LayoutInflater inflater;
	private ImageViewLoader imageViewLoader;
	
	public AnswerListItemAdapter(Context _context,List<Answer> _answers) {
		this.answers = _answers;
		this.context = _context;
		inflater = LayoutInflater.from(context);
		this.imageViewLoader = ImageViewLoader.getinstance(context);
	}

	@Override
	public int getCount() {
		return answers.size();
	}

	@Override
	public Object getItem(int position) {
		return answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when the list changes.
		return position;
	}
	
	/**
	 * Holds the row's child views so a recycled row skips the findViewById lookups.
	 */
	private class Cell{
		private CircleImageView logoView;
		private TextView nickTextView;
		private TextView summaryTextView;
		private TextView timeTextView;
		private TextView tagTextView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cell cell;
		// A row is inflated only when no recycled view is passed in. With a null parent, the
		// parent's layout params are not applied to the root.
		if (convertView==null) {
			cell=new Cell();		
			convertView=inflater.inflate(R.layout.cell_answerlist, null);
			cell.logoView=(CircleImageView) convertView.findViewById(R.id.img_cell_answerlist_logo);
			cell.nickTextView=(TextView) convertView.findViewById(R.id.text_cell_answerlist_nick);
			cell.summaryTextView=(TextView) convertView.findViewById(R.id.text_cell_answerlist_summary);
			cell.timeTextView=(TextView) convertView.findViewById(R.id.text_cell_answerlist_time);
			cell.tagTextView=(TextView) convertView.findViewById(R.id.text_cell_answerlist_tag);
			convertView.setTag(cell);
		}else {
			cell=(Cell) convertView.getTag();
		}	
		Answer answer=answers.get(position);
		cell.nickTextView.setText(answer.getUser().getNick());
		// getSummary is treated as HTML, so tags in it become styling rather than literal text.
		cell.summaryTextView.setText(Html.fromHtml(answer.getSummary()));
		// The best flag is checked first: an answer with both flags set to 1 shows only the best
		// label.
		if (answer.getBestanswer()==1) {
			cell.tagTextView.setVisibility(View.VISIBLE);
			cell.tagTextView.setText("最佳");
			cell.tagTextView.setTextColor(Color.parseColor("#6699CC"));
			cell.tagTextView.setBackgroundResource(R.drawable.qnatag_best);
		}else if (answer.getAdminanswer() ==1) {
			cell.tagTextView.setVisibility(View.VISIBLE);
			cell.tagTextView.setText("领主");
			cell.tagTextView.setTextColor(Color.parseColor("#66CC99"));
			cell.tagTextView.setBackgroundResource(R.drawable.qnalist_admin);
		}
		else {
			// INVISIBLE rather than GONE keeps the label's space, and hiding it here clears a
			// label left over from a reused row.
			cell.tagTextView.setVisibility(View.INVISIBLE);
		}
		imageViewLoader.loadImageFromUrl(cell.logoView, answer.getUser().getPicsrc().getIconSmallUrl());
		cell.timeTextView.setText(answer.getUpdatetime());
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
