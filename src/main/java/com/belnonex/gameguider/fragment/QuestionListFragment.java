/*
 * Shows a paged question list with pull-to-refresh and load-more. loaddata shows a cached first
 * page, stored under "getAskList" plus the game id, when it is under an hour old. Otherwise it
 * requests page pageid from DataProvider after a one-second delay. handleActionSuccess merges each
 * response into items, and pageid advances only when the server reports another page, so it always
 * points at the next page still to fetch.
 */
package com.belnonex.gameguider.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.adapter.QustionListAdapter;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.helpers.FileHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.AskList;
import com.belnonex.gameguider.model.GetAskList;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionListFragment extends BaseFragment{

	private DataProvider provider;
	/**
	 * Backing list of QustionListAdapter, changed in place and followed by notifyDataSetChanged.
	 */
	private List<AskList> items = new ArrayList<>();
	private int pageid = 1;

	private SwipeRefreshLayout swipeRefreshLayout;
	private LoadMoreListView listView;
	private QustionListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		if (mFragmentView == null) {
			mFragmentView = inflater.inflate(R.layout.fragment_question,
					container, false);
		}
		return mFragmentView;
	}

	public void initViewFromXML() {
		swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(
				R.id.swipeRefreshlayout_fragment_question);
		listView = (LoadMoreListView) getView().findViewById(
				R.id.listview_fragment_question);
	}

	public void initData() {
		adapter = new QustionListAdapter(mActivity, items);
		provider = new DataProvider(mActivity, this);
	}

	public void fillView() {
		listView.setAdapter(adapter);
	}

	public void loaddata() {
		super.loaddata();
		long time = PreferenceHelper.getLong("asklisttime", 0L);
		// 3600000 ms is one hour; an unset time of 0 is always stale.
		if (System.currentTimeMillis() - time < 3600000L) {
			String result = FileHelper.getStringFromFile(
					Constants.ViewDataCachePath, "getAskList" + ((MainApplication) mActivity.getApplicationContext())
							.getGid());

			if (result != null) {
				Gson gson = new MyGsonBuilder().createGson();
				GetAskList getAskList = gson.fromJson(result, GetAskList.class);
				// Cached data replaces whatever items held, and an empty data list only marks the
				// end of paging.
				items.clear();
				if (getAskList.getData().isEmpty()) {
					listView.noMore();
				} else {
					// Only a hasnext of 1 moves pageid on, e.g. a cached page with hasnext 1 sets
					// pageid to 2, so load-more then asks for page 2.
					if (getAskList.getHasnext() == 1) {
						pageid += 1;
					} else {
						listView.noMore();
					}

					items.addAll(getAskList.getData());
				}
				adapter.notifyDataSetChanged();
				isLoadData = true;
			} else {
				// The fetch and the spinner start 1000 ms later, on the layout's message queue.
				swipeRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						provider.getAskList("" + pageid);
						swipeRefreshLayout.setRefreshing(true);
					}
				}, 1000L);
			}
		} else {
			swipeRefreshLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					provider.getAskList("" + pageid);
					swipeRefreshLayout.setRefreshing(true);
				}
			}, 1000L);
		}
	}

	@Override
	public void initListener() {
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Going back to page 1 lets handleActionSuccess clear items before it adds fresh
				// data.
				pageid = 1;
				provider.getAskList("" + pageid);
			}
		});

		listView.setOnLoadMoreLister(new LoadMoreListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				provider.getAskList("" + pageid);
			}
		});
	}

	@Override
	public void onDestroy() {
		if (swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(false);
		}
		super.onDestroy();
	}

	@Override
	public void handleActionSuccess(String actionName, Object object) {
		super.handleActionSuccess(actionName, object);
		if (actionName.equals("getAskList")) {
			GetAskList getAskList = (GetAskList) object;
			// A page-1 result wipes the old list and re-enables load-more before merging.
			if (pageid == 1) {
				items.clear();
				listView.setNoMore(false);
			}
			// Same rules as the cached path: empty data, or any hasnext other than 1, ends paging
			// without advancing pageid.
			if (getAskList.getData().isEmpty()) {
				listView.noMore();
			} else {
				if (getAskList.getHasnext() == 1) {
					pageid += 1;
				} else {
					listView.noMore();
				}

				items.addAll(getAskList.getData());
			}
			adapter.notifyDataSetChanged();
			isLoadData = true;
		}
	}

	@Override
	public void handleActionFinish(String actionName, Object object) {
		super.handleActionFinish(actionName, object);
		if (actionName.equals("getAskList")) {
			swipeRefreshLayout.setRefreshing(false);
			// pageid is still 1 only when the first page had no next page, and noMore has then
			// already set the footer; e.g. page 1 with hasnext 1 leaves pageid at 2, and the
			// footer is reset here.
			if (pageid != 1) {
				listView.completeLoadMore();
			}
		}
	}
}
