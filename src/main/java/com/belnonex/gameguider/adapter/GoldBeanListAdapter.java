/*
 * Renders gold bean log entries as list rows showing the signed amount, a description followed by
 * an optional linked title, and the time relative to now. getView reuses rows through a Cell
 * holder kept in the view's tag. It rebuilds the count, text and time on every call, so a recycled
 * row carries none of its previous entry's content.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.activity.ContextDetailNativeActivity;
import com.belnonex.gameguider.common.IntentSpan;
import com.belnonex.gameguider.helpers.DateHelper;
import com.belnonex.gameguider.model.GoldBeanLog;
import com.zenberex.kkp.zs.R;

import java.util.List;

public class GoldBeanListAdapter extends BaseAdapter {
	private Context mContext;
	private List<GoldBeanLog> list;
	private LayoutInflater inflater;

    public GoldBeanListAdapter(Context context,List<GoldBeanLog> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Cell cell;
		if (convertView==null){
			cell=new Cell();
			convertView=inflater.inflate(R.layout.cell_goldbeanlist,null);
			cell.countTextView=(TextView)convertView.findViewById(R.id.text_cell_goldbean_count);
			cell.contentTextView=(TextView)convertView.findViewById(R.id.text_cell_goldbean_content);
			cell.timeTextView=(TextView)convertView.findViewById(R.id.text_cell_goldbean_time);
			convertView.setTag(cell);
		}else {
			cell=(Cell)convertView.getTag();
		}
		GoldBeanLog goldBeanLog=list.get(position);
		// Positive amounts get a green circle and an explicit plus sign, e.g. 5 shows "+5"; zero
		// and negative amounts get an orange circle and print as they are, e.g. "0" or "-3".
		if (goldBeanLog.getNum()>0){
			cell.countTextView.setBackgroundResource(R.drawable.circle_green_back);
			cell.countTextView.setText("+"+goldBeanLog.getNum());
		}else{
			cell.countTextView.setBackgroundResource(R.drawable.circle_orange_back);
			cell.countTextView.setText(""+goldBeanLog.getNum());
		}
		// The description comes first, and the title, when present, is appended right after it in
		// the same text.
		SpannableStringBuilder ssb=new SpannableStringBuilder();
		ssb.append(goldBeanLog.getDesc());
		SpannableString spannableString;
		String content=goldBeanLog.getTitle();
        if (content!=null){
            // the title links to the article's detail page
            spannableString=new SpannableString(content);
            Intent intent=new Intent(mContext, ContextDetailNativeActivity.class);
            // The article id is put in as a String extra under "aid", e.g. 42 becomes "42".
            intent.putExtra("aid",""+goldBeanLog.getAid());
            IntentSpan intentSpan=new IntentSpan(mContext,intent);
            // The span covers the whole title and, being exclusive at both ends, does not spread
            // over text inserted next to it.
            spannableString.setSpan(intentSpan,0,content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spannableString);
        }
        cell.contentTextView.setText(ssb);
        // LinkMovementMethod is what routes taps on the text to clickable spans inside it; it is
        // set on every bind, recycled rows included.
        cell.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
		// The relative time comes from DateHelper.dayToNow applied to the entry's creation time.
		cell.timeTextView.setText(DateHelper.dayToNow(goldBeanLog.getCreatetime()));
		return convertView;
	}

	private class Cell{
		TextView countTextView;
		TextView contentTextView;
		TextView timeTextView;
	}
}
