/*
 * Pages through a list of image urls in a ViewPager, one TouchViewPagerItemView per position.
 * instantiateItem builds and adds a page the first time its position is needed and reloads the
 * cached one after that, while destroyItem only recycles the page's content. The map keeps the
 * views alive between those two calls. Each page's click is passed, with its position, to the
 * listener set by setonViewPagerItemClick.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.belnonex.gameguider.view.TouchViewPagerItemView;

import java.util.HashMap;
import java.util.List;

public class IMGViewPagerAdapter extends PagerAdapter{
	private onViewPagerClickListener listener;
	private List<String> imgUrllist;
	private Context context;
	/**
	 * One view per position, kept for the adapter's lifetime; duplicate urls in the list get a
	 * view each.
	 */
	private HashMap<Integer, TouchViewPagerItemView> hashMap = new HashMap<Integer, TouchViewPagerItemView>();
	
	public IMGViewPagerAdapter(Context context,List<String> list) {
		imgUrllist = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return imgUrllist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key object, so an identity
		// comparison is enough.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		TouchViewPagerItemView touchViewPagerItemView = (TouchViewPagerItemView) object;
		// The view is recycled but stays in hashMap, so the next instantiateItem at this position
		// takes the reLoad branch.
		touchViewPagerItemView.recycle();
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		TouchViewPagerItemView touchViewPagerItemView;
		// item views are cached per position, so a url listed twice gets a view per page, and
		// reloaded when reused
		if (hashMap.containsKey(position)) {
			touchViewPagerItemView = hashMap.get(position);
			touchViewPagerItemView.reLoad();
		} else {
			touchViewPagerItemView = new TouchViewPagerItemView(context);
			hashMap.put(position, touchViewPagerItemView);
			touchViewPagerItemView.setImageData(imgUrllist.get(position));
			((ViewPager) container).addView(touchViewPagerItemView);
		}
		// The click listener is replaced on each instantiation and reads the listener field at
		// click time, so a listener set after pages exist still receives clicks.
		touchViewPagerItemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener!=null){
					listener.onClick(v,position);
				}
			}
		});
		return touchViewPagerItemView;
	}
	
	public void setonViewPagerItemClick(onViewPagerClickListener listener){
		this.listener=listener;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged, so it
		// destroys and re-instantiates each page.
		return POSITION_NONE;
	}

	public interface onViewPagerClickListener{
		public abstract void onClick(View v,int position);
	}
}
