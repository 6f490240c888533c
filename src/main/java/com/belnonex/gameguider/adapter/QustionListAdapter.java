/*
 * Shows question rows (AskList), each with the asker's nick and the question title, plus one
 * answer summary and a tag when the question has an answer. Rows are recycled through a Cell
 * stored in the view's tag. Tapping the title opens AnswerListActivity with the question's qid and
 * title. Tapping the summary opens AnswerDetailActivity with a one-element answer list at index 0.
 * The adapter keeps a reference to the caller's list and reads it on every call.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.activity.AnswerDetailActivity;
import com.belnonex.gameguider.activity.AnswerListActivity;
import com.belnonex.gameguider.model.Answer;
import com.belnonex.gameguider.model.AskList;
import com.zenberex.kkp.zs.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QustionListAdapter extends BaseAdapter {

	private Context context;
	private List<AskList> items;
	private LayoutInflater layoutInflater;

	public QustionListAdapter(Context context, List<AskList> items) {
		this.context = context;
		this.items = items;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole list rather than the item at position.
		return items;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Cell cell = null;
		// A new row is inflated only when there is no view to reuse. A recycled row brings back
		// the Cell tagged on it when it was first inflated, so the view lookups happen once per
		// row.
		if (convertView == null) {
			cell = new Cell();
			convertView = layoutInflater.inflate(R.layout.cell_qnalist, null);
			cell.qusernickTextView = (TextView) convertView
					.findViewById(R.id.text_cell_qnalist_nick);
			cell.aSummaryTextView = (TextView) convertView
					.findViewById(R.id.text_cell_qnalist_answer);
			cell.atagTextView = (TextView) convertView
					.findViewById(R.id.text_cell_qnalist_tag);
			cell.qtitleTextView = (TextView) convertView
					.findViewById(R.id.text_cell_qnalist_qtitle);
			convertView.setTag(cell);
		} else {
			cell = (Cell) convertView.getTag();
		}
		final AskList item = items.get(position);
		// Both branches set visibility explicitly, because a recycled row may last have shown a
		// question with the opposite answered state.
		if (item.getAnswer() == null) {
			cell.atagTextView.setVisibility(View.GONE);
			cell.aSummaryTextView.setVisibility(View.GONE);
		} else {
			cell.atagTextView.setVisibility(View.VISIBLE);
			cell.aSummaryTextView.setVisibility(View.VISIBLE);
			// The summary is parsed as HTML, so markup in it is rendered as formatting rather than
			// shown as text.
			cell.aSummaryTextView.setText(Html.fromHtml(item.getAnswer().getSummary()));
			// The best-answer flag wins over the admin flag: an answer with both flags set to 1
			// gets the best label. Any other answer gets the plain label in the theme text colour,
			// and background resource 0 clears a tag drawable left on a recycled row.
			if (item.getAnswer().getBestanswer() == 1) {
				cell.atagTextView.setText("最佳");
				cell.atagTextView.setTextColor(Color.parseColor("#6699CC"));
				cell.atagTextView.setBackgroundResource(R.drawable.qnatag_best);
			} else if (item.getAnswer().getAdminanswer() == 1) {
				cell.atagTextView.setText("领主");
				cell.atagTextView.setTextColor(Color.parseColor("#66CC99"));
				cell.atagTextView.setBackgroundResource(R.drawable.qnalist_admin);
			} else {
				cell.atagTextView.setText("解答：");
				cell.atagTextView.setTextColor(context.getResources()
						.getColor(R.color.text_color_one));
				cell.atagTextView.setBackgroundResource(0);
			}
		}
		cell.qusernickTextView.setText(item.getUser().getNick());
		cell.qtitleTextView.setText(item.getTitle());
		// Listeners are replaced on every bind, so a recycled row always opens the question it
		// currently shows.
		cell.qtitleTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,AnswerListActivity.class);
				// The question is read from the list when the title is clicked, not when the row
				// was bound.
				AskList askList=items.get(position);
				intent.putExtra("qid", askList.getQid());
				intent.putExtra("title", askList.getTitle());
				context.startActivity(intent);
			}
		});
		cell.aSummaryTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,AnswerDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("index", 0);
				// The single answer is wrapped in an ArrayList, which is Serializable, so that it
				// can go into the Bundle; index 0 picks that answer.
				List<Answer> answers=new ArrayList<Answer>();
				answers.add(item.getAnswer());
				bundle.putSerializable("answers", (Serializable) answers);
				bundle.putString("title", item.getTitle());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holds the four views looked up once for each inflated row.
	 */
	private class Cell {
		private TextView qusernickTextView;		
		private TextView aSummaryTextView;
		private TextView atagTextView;
		private TextView qtitleTextView;
	}

}
