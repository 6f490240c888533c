/*
 * Builds icon cells for a list of AppInfo, sizing each one from an item width that the caller
 * supplies through setItemWidth. The adapter copies the given list into its own, and addData
 * appends more entries to that copy. setItemWidth needs to be called before views are built,
 * because the width starts at 0. Item ids are game ids rather than positions.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;

public class RhythmAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<AppInfo> appList;
    private ImageViewLoader imageViewLoader;
    private float itemWidth;

    public RhythmAdapter(Context context, ArrayList<AppInfo> mAppList) {
        mContext = context;
        // Copying means that later changes to the caller's list do not reach this adapter; addData
        // is the only way to grow it.
        appList = new ArrayList<AppInfo>();
        appList.addAll(mAppList);
        if (context != null) {
            mInflater = LayoutInflater.from(context);
            imageViewLoader = new ImageViewLoader(context);
        }
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the game id keeps an item's id the same when more items are appended.
        return appList.get(position).getGid();
    }

    /**
     * Appends without notifying observers, so the caller must call notifyDataSetChanged to show
     * the new items.
     */
    public void addData(ArrayList<AppInfo> mList){
    	appList.addAll(mList);
    }
    
    public void setItemWidth(float width){
    	this.itemWidth=width;
    }
    
    @Override
    public View getView(int position,View convertView,ViewGroup parent){
    	AppInfo appInfo=appList.get(position);
    	// Inflates a fresh cell on every call and ignores convertView. Each cell's id is set to
    	// its position, so the cell for position 3 has id 3.
    	RelativeLayout relativeLayout=(RelativeLayout)mInflater.inflate(R.layout.adapter_rhythm_icon, null);
    	relativeLayout.setId(position);
    	relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams((int)itemWidth, mContext.getResources().getDimensionPixelSize(R.dimen.rhythm_item_height)));
    	// Shifts each cell down by itemWidth pixels from its layout position; a width of 120 puts
    	// it 120 px lower.
    	relativeLayout.setTranslationY(itemWidth);
    	RelativeLayout childRelativeLayout=(RelativeLayout)relativeLayout.getChildAt(0);
    	// The inner box loses one margin on each side. For example, with itemWidth 120 and a
    	// margin of 10, it is 100 px wide and the item height minus 20 px tall.
    	int relativeLayoutWidth=(int)itemWidth - mContext.getResources().getDimensionPixelSize(R.dimen.rhythm_icon_margin) * 2;
    	childRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(relativeLayoutWidth, mContext.getResources().getDimensionPixelSize(R.dimen.rhythm_item_height) - mContext.getResources().getDimensionPixelSize(R.dimen.rhythm_icon_margin) * 2));
    	
    	ImageView imageIcon=(ImageView)relativeLayout.findViewById(R.id.image_icon);
    	// The icon loses the margin again on each side, giving a square; in the example above it
    	// is 80x80 px.
    	int iconSize=relativeLayoutWidth - mContext.getResources().getDimensionPixelSize(R.dimen.rhythm_icon_margin) * 2;
    	ViewGroup.LayoutParams layoutParams = imageIcon.getLayoutParams();
    	layoutParams.width = iconSize;
    	layoutParams.height = iconSize;
    	imageIcon.setLayoutParams(layoutParams);
    	imageViewLoader.loadImageFromUrl(imageIcon, appInfo.getLogopic().getIconSmallUrl());
    	return relativeLayout;
    }
}
