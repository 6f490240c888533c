/*
 * Lists article categories by name and highlights at most one row: the one whose position equals
 * select. setSelect only stores the index, so the highlight moves when the list next rebinds its
 * rows through getView.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.model.ArticleCategory;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.zenberex.kkp.zs.R;

import java.util.List;

public class GuiderHListviewAdapter extends BaseAdapter {
	/**
	 * -1 matches no position, so no row is highlighted until setSelect is given a valid one.
	 */
	private int select=-1;
	private Context context;
	private List<ArticleCategory> list;
	private LayoutInflater inflater;
	private ImageViewLoader imageViewLoader;

    public GuiderHListviewAdapter(Context context,List<ArticleCategory> list) {
        this.context=context;
		this.list=list;
		inflater=LayoutInflater.from(context);
		imageViewLoader=ImageViewLoader.getinstance(this.context);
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

	public void setSelect(int select){
		this.select=select;
	}

	public int getSelect(){
		return select;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cell cell;
		if (convertView==null){
			cell=new Cell();
			convertView=inflater.inflate(R.layout.cell_popwindow_list,null);
			cell.textView=(TextView)convertView.findViewById(R.id.text_cell_condation);
			convertView.setTag(cell);
		}else{
			cell=(Cell)convertView.getTag();
		}
		cell.textView.setText(list.get(position).getName());
		// Both branches set a background so a recycled row that was highlighted goes back to
		// white; only the selected row gets the light gray.
		if (select==position){
			cell.textView.setBackgroundColor(Color.parseColor("#dddddd"));
		}else{
			cell.textView.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		return convertView;
	}

	private class Cell{
		TextView textView;
	}
}
