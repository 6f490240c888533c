/*
 * Lists articles in one of three row layouts chosen by article type, each row showing the title,
 * relative time, a useful-vote ratio and a gold bean count. getViewTypeCount and getItemViewType
 * group article types into news, event and guide, so the list hands getView a recycled row only
 * when it already has the layout that article needs. getView then fills every field on each call.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.helpers.DateHelper;
import com.belnonex.gameguider.model.Article;
import com.zenberex.kkp.zs.R;

import java.util.List;

public class HomeFragmentListAdapter extends BaseAdapter {
	private Context mContext;
	private List<Article> list;
	private LayoutInflater inflater;

    public HomeFragmentListAdapter(Context context,List<Article> list) {
        mContext=context;
		this.list=list;
		inflater=LayoutInflater.from(mContext);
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
	public int getViewTypeCount() {
		// Has to match the three values getItemViewType returns: 0, 1 and 2.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// One view type per layout below, so the list recycles a row only for the same layout.
		int type=list.get(position).getType();
		// E.g. type 1 maps to 0, type 5 to 1, and type 3 or 7 to 2.
		return type==1 ? 0 : type==5 ? 1 : 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Article article=list.get(position);
		Cell cell;
		if (convertView==null){
			// The layout is chosen only when a row is first inflated; the list hands back only a
			// recycled row of the same view type, so it already has this article's layout.
			cell=new Cell();
			// layout chosen by article type
			if (article.getType() == 1) {
				convertView = inflater.inflate(R.layout.cell_homelist_news, null);
			}else if (article.getType()==5){
				convertView = inflater.inflate(R.layout.cell_homelist_event, null);
			}else if (article.getType()==3) {
				convertView = inflater.inflate(R.layout.cell_homelist_guide, null);
			}else {
				convertView = inflater.inflate(R.layout.cell_homelist_guide, null);
			}
			cell.contentTextView=(TextView)convertView.findViewById(R.id.text_cell_homelist_content);
			cell.timeTextView=(TextView)convertView.findViewById(R.id.text_cell_homelist_time);
			cell.countTextView=(TextView)convertView.findViewById(R.id.text_cell_homelist_count);
			cell.goldbeanTextView=(TextView)convertView.findViewById(R.id.text_cell_homelist_goldbean);
			convertView.setTag(cell);
		}else{
			cell=(Cell)convertView.getTag();
		}
		cell.contentTextView.setText(article.getTitle());
		cell.timeTextView.setText(DateHelper.dayToNow(article.getCreatetime()));
		System.err.println("--------"+article.getUnusefulcnt()+"-------"+article.getUsefulcnt());
		// Shows useful votes over all votes, e.g. 7 useful and 3 not useful gives "7/10"; with no
		// votes it reads "0/0".
		cell.countTextView.setText(article.getUsefulcnt()+"/"+(article.getUnusefulcnt()+article.getUsefulcnt()));
		// Visibility is set both ways because a recycled row may have hidden the count for a
		// previous article.
		if (article.getGoldenbeannum()==0){
			cell.goldbeanTextView.setVisibility(View.GONE);
		}else{
			cell.goldbeanTextView.setText(""+article.getGoldenbeannum());
			cell.goldbeanTextView.setVisibility(View.VISIBLE);
		}
		// Read state 0 gives the gold icon and text color and 1 the gray ones; they are applied
		// even when the count is hidden.
		if (article.isIsread()==0) {
			cell.goldbeanTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goldbean_small, 0, 0, 0);
			cell.goldbeanTextView.setTextColor(mContext.getResources().getColor(R.color.bean_gold));
		}else if (article.isIsread()==1) {
			cell.goldbeanTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goldbean_small_gray, 0, 0, 0);
			cell.goldbeanTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_two));
		}
		return convertView;
	}

	private class Cell{
		TextView countTextView;
		TextView goldbeanTextView;
		TextView contentTextView;
		TextView timeTextView;
		TextView categoryTextView;
	}
}
