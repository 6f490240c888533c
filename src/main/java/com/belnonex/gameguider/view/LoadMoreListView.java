/*
 * Extends ListView with a footer that shows a loading animation or "The End" text, and asks a
 * LoadMoreListener for more rows when scrolling reaches the end. onScroll records the last visible
 * position and reports the top offset to a ScrollChangerListener. onScrollStateChanged compares
 * that position with the adapter count to switch the footer to loading, which calls the listener.
 * The caller ends a load with completeLoadMore, or with noMore when nothing is left. Scroll and
 * idle events are also passed on to an ImageLoaderAdapter when one is set.
 */
package com.belnonex.gameguider.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnonex.gameguider.common.ImageLoaderAdapter;
import com.zenberex.kkp.zs.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	private static final int FootView_Loading = 1;
	private static final int FootView_Gone = 2;
	private static final int FootView_NoMore = 3;

	private AnimationDrawable animationDrawable;
	private ImageView loadingImageView;
	private View footView;
	private TextView footTextView;
	private boolean isNoMore = false;
	/**
	 * Holds one of the three FootView constants. While it is FootView_Loading, no further load is
	 * triggered until completeLoadMore or noMore changes it.
	 */
	private int footviewState = FootView_Gone;
	private int fisrtvisibleitem = -1;
	/**
	 * One past the last visible position, as firstVisibleItem plus visibleItemCount.
	 */
	private int lastitem = 0;
	private ScrollChangerListener scrollChangerListener;
	private ImageLoaderAdapter adapter;
	private LoadMoreListener mLoadMoreListener;

	public LoadMoreListView(Context context) {
		super(context);
		initLoadMoreListView(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLoadMoreListView(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLoadMoreListView(context);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Only an ImageLoaderAdapter is kept for scroll notifications. Other adapters are shown
		// but get no onScroll or onScrollEnd calls.
		if (adapter instanceof ImageLoaderAdapter) {
			this.adapter = (ImageLoaderAdapter) adapter;
		}
	}

	private void initLoadMoreListView(Context context) {
		footView = LayoutInflater.from(context).inflate(R.layout.loadmore_footview, null);
		loadingImageView = (ImageView) footView.findViewById(R.id.footview_img);
		footTextView = (TextView) footView.findViewById(R.id.footview_text);
		// The footer image's background in the layout must be an AnimationDrawable, or this cast
		// throws.
		animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
		// The footer is added before any adapter, so getAdapter() returns the wrapping adapter,
		// whose count includes this footer. Passing false makes the footer non-selectable.
		addFooterView(footView, null, false);
		updateListView(FootView_Gone);
		setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollChangerListener != null) {
			// At the top row the offset is the first child's distance above the list top, e.g. a
			// top of -40 reports 40. Past the first row a fixed 100000 is reported.
			if (firstVisibleItem == 0) {
				View firstVisibleItemView = getChildAt(0);
				int scrollY = firstVisibleItemView.getTop();
				scrollChangerListener.onScrollChanger(Math.abs(scrollY));
			} else {
				scrollChangerListener.onScrollChanger(Math.abs(100000));
			}
		}

		fisrtvisibleitem = firstVisibleItem;
		lastitem = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example with 20 data rows plus the footer, so the count is 21: a fling triggers loading
		// when lastitem is 20, with the last data row at the bottom edge. Coming to rest triggers
		// it when lastitem is 21, with the footer position in view.
		if (!isNoMore) {
			if (getAdapter().getCount() - 1 == lastitem && footviewState != FootView_Loading
					&& scrollState == OnScrollListener.SCROLL_STATE_FLING) {
				updateListView(FootView_Loading);
			} else if (getAdapter().getCount() == lastitem && footviewState != FootView_Loading
					&& scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				updateListView(FootView_Loading);
			}
		}
		// An idle state tells the adapter scrolling has ended. Touch scrolling and flinging are
		// both reported as onScroll.
		if (adapter != null) {
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				adapter.onScrollEnd();
			} else {
				adapter.onScroll();
			}
		}

	}

	public interface LoadMoreListener {
		public void onLoadMore();
	}

	public interface ScrollChangerListener {
		public void onScrollChanger(int scrollY);
	}

	public void setOnLoadMoreLister(LoadMoreListener listener) {
		this.mLoadMoreListener = listener;
	}

	public void setOnScrollChanger(ScrollChangerListener listener) {
		scrollChangerListener = listener;
	}

	// 添加footview
	private void addMFootView() {
		// Keeps the footer from being added twice, since it is already added in
		// initLoadMoreListView.
		if (getFooterViewsCount() < 1) {
			addFooterView(footView, null, false);
		}
	}

	private void removeMFooterView() {
	}

	// 更新 footview
	public void updateListView(int state) {
		// FootView_Gone only hides the footer and leaves it attached. FootView_NoMore sets
		// isNoMore, which blocks later triggers until setNoMore(false).
		switch (state) {
		case FootView_Loading:
			footviewState = FootView_Loading;
			addMFootView();
			footView.setVisibility(View.VISIBLE);
			loadingImageView.setVisibility(View.VISIBLE);
			animationDrawable.start();
			// The load listener runs right here, inside the scroll-state callback, before the
			// footer text is hidden.
			onLadMore();

			footTextView.setVisibility(View.GONE);
			break;
		case FootView_Gone:
			removeMFooterView();
			footView.setVisibility(View.GONE);
			footviewState = FootView_Gone;
			break;
		case FootView_NoMore:
			footviewState = FootView_NoMore;
			addMFootView();
			footView.setVisibility(View.VISIBLE);
			loadingImageView.setVisibility(View.GONE);
			footTextView.setVisibility(View.VISIBLE);
			footTextView.setText("The End");
			isNoMore = true;
			break;
		}
	}

	public void onLadMore() {
		if (mLoadMoreListener != null) {
			mLoadMoreListener.onLoadMore();
		}
	}

	public void completeLoadMore() {
		// Resets the state from loading so that the next scroll to the end can trigger another
		// load.
		updateListView(FootView_Gone);
	}

	public void noMore() {
		updateListView(FootView_NoMore);
	}

	public void setNoMore(boolean isNoMore) {
		this.isNoMore = isNoMore;
	}

}
