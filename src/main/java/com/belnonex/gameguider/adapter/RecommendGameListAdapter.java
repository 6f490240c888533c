/*
 * Pages through a list of AppInfo two games at a time in a ViewPager, each page showing a left and
 * a right card with the game's large icon, name and theme. Tapping a card opens GameInfoActivity
 * with that AppInfo as the "appinfo" extra. The page count rounds up, so an odd item gets a last
 * page whose right card is hidden. Because getItemPosition returns POSITION_NONE, the pager
 * rebuilds every page on notifyDataSetChanged. Icons load through the shared ImageViewLoader
 * instance.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnonex.gameguider.activity.GameInfoActivity;
import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.view.roundedimageview.RoundedImageView;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendGameListAdapter extends PagerAdapter {
	
	/**
	 * The constructor replaces this empty list with the list the caller passes in.
	 */
	private List<AppInfo> list = new ArrayList<AppInfo>(); 
	private Context context;
	private LayoutInflater layoutInflater;
	private ImageViewLoader imageViewLoader;
	
	public RecommendGameListAdapter(Context context,List<AppInfo> appInfos) {
		this.context = context;
		this.list = appInfos;
		imageViewLoader = ImageViewLoader.getinstance(this.context);
		layoutInflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		// Two items per page, rounded up: 5 items give ceil(2.5) = 3 pages, 4 items give 2, and 0
		// items give 0.
		int size = list.size();
		return (int) Math.ceil((float)size / 2);
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity check is enough
		// here.
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container,final int position) {
		View view = layoutInflater.inflate(R.layout.cell_recommend_game, null);
		RelativeLayout leftLayout = (RelativeLayout) view.findViewById(R.id.rel_cell_recommendgame_left);
		RelativeLayout rightLayout = (RelativeLayout) view.findViewById(R.id.rel_cell_recommendgame_right);
		RoundedImageView leftImg = (RoundedImageView) view.findViewById(R.id.img_cell_recommendgame_left);
		RoundedImageView rightImg = (RoundedImageView) view.findViewById(R.id.img_cell_recommendgame_right);
		TextView leftName = (TextView) view.findViewById(R.id.name_cell_recommendgame_left);
		TextView rightName = (TextView) view.findViewById(R.id.name_cell_recommendgame_right);
		TextView leftContent = (TextView) view.findViewById(R.id.content_cell_recommendgame_left);
		TextView rightContent = (TextView) view.findViewById(R.id.content_cell_recommendgame_right);
		// Page p shows items 2p and 2p+1; for example, page 1 shows items 2 and 3.
		AppInfo leftAppInfo = list.get(position * 2);
		// For 5 items on page 2, (2+1)*2 = 6 exceeds 5, so there is no right item. The card is
		// made INVISIBLE rather than GONE, so it keeps its space and the left card stays in place.
		if (list.size() < (position + 1) * 2) {
			rightLayout.setVisibility(View.INVISIBLE);
		} else {
			AppInfo rightAppInfo =  list.get(position * 2 + 1);
			rightLayout.setVisibility(View.VISIBLE);
			imageViewLoader.loadImageFromUrl(rightImg, rightAppInfo.getLogopic().getIconBigUrl());
			rightName.setText(rightAppInfo.getName());
			rightContent.setText(rightAppInfo.getTheme());
		}
		imageViewLoader.loadImageFromUrl(leftImg, leftAppInfo.getLogopic().getIconBigUrl());
		leftName.setText(leftAppInfo.getName());
		leftContent.setText(leftAppInfo.getTheme());
		leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,GameInfoActivity.class);
				intent.putExtra("appinfo", list.get(position*2));
				context.startActivity(intent);
			}
		});
		// The right-hand listener is attached even when that card is hidden. It reads index
		// position*2+1 only when it fires.
		rightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,GameInfoActivity.class);
				intent.putExtra("appinfo", list.get(position*2+1));
				context.startActivity(intent);
			}
		});
		// The page must be added to the container before it is returned, as PagerAdapter expects.
		container.addView(view);
		return view;
	}
	
	/**
	 * Removes the page view that instantiateItem added; the object passed in is that same view.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
}
