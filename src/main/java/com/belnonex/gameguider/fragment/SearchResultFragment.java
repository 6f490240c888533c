/*
 * Shows paged search results for a keyword and a result type passed in through the fragment
 * arguments. loaddata starts the first search after 200 ms; refresh restarts at page 1 and
 * load-more asks for pageid, and every response is handled in handleActionSuccess. Tapping a
 * result opens an article detail, a wiki page or an answer list, chosen by the result's own type.
 */
package com.belnonex.gameguider.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.belnonex.gameguider.activity.AnswerListActivity;
import com.belnonex.gameguider.activity.WikiDetailAtivity;
import com.belnonex.gameguider.adapter.SearchResultAdapter;
import com.belnonex.gameguider.helpers.BussinessHelper;
import com.belnonex.gameguider.model.Article;
import com.belnonex.gameguider.model.SearchResultList;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment{

	private SwipeRefreshLayout swipeRefreshLayout;
	private LoadMoreListView listView;
	private SearchResultAdapter mAdapter;
	private DataProvider provider;

	/**
	 * These defaults hold only until onCreate copies the arguments in.
	 */
	private int mType = -1;
	private String mKeyword = "";
	private int pageid = 1;
	private List<Article> list = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (mFragmentView == null) {
			mFragmentView = inflater.inflate(R.layout.fragment_searchresult,
					container, false);
		}
		return mFragmentView;
	}

	/**
	 * Stores type and keyword in the arguments bundle that onCreate reads back, so the fragment
	 * has to be built this way for onCreate to find them.
	 */
	public static SearchResultFragment getInstance(int type, String keyword) {
		SearchResultFragment f = new SearchResultFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("keyword", keyword);
		f.setArguments(args);
		return f;
	}

	public void onCreate(Bundle savedInstanceState) {
		// getArguments() is used directly, so a fragment without arguments fails here; a bundle
		// lacking "keyword" leaves mKeyword null.
		mType = getArguments().getInt("type");
		mKeyword = getArguments().getString("keyword");
		super.onCreate(savedInstanceState);
	}

	public void loaddata() {
		super.loaddata();
		// After 200 ms, shows the spinner and requests page pageid, which is 1 on the first load.
		swipeRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				provider.searchArtcileAll(mKeyword, pageid, mType);
			}
		}, 200L);
	}

	public void initViewFromXML() {
		swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(
				R.id.swipeRefreshlayout_searchresult);
		listView = (LoadMoreListView) getView().findViewById(
				R.id.listview_frg_searchresult);
	}

	public void initData() {
		mAdapter = new SearchResultAdapter(mActivity, list);
		provider = new DataProvider(mActivity, this);
	}

	public void fillView() {
		listView.setAdapter(mAdapter);
	}

	public void initListener() {
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 重置pageid
				pageid = 1;
				provider.searchArtcileAll(mKeyword, pageid, mType);
			}
		});
		listView.setOnLoadMoreLister(new LoadMoreListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// pageid is the next page not yet fetched, e.g. 2 once the first page has arrived.
				provider.searchArtcileAll(mKeyword, pageid, mType);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Article article = (Article) parent.getAdapter().getItem(
						position);
				if (article != null) {
					// Types 0 and 3 open the article detail, 9 opens the wiki page with the id as
					// "wid", and 10 opens the answer list with the id as a string "qid" plus the
					// title; any other type does nothing.
					switch (article.getType()) {
					case 0:
						BussinessHelper.jump2Detail(article, mActivity);
						break;
					case 9:// wiki详情
						Intent i = new Intent(mActivity,
								WikiDetailAtivity.class);
						i.putExtra("wid", article.getAid());
						startActivity(i);
						break;
					case 10:// answer
						Intent i2 = new Intent(mActivity,
								AnswerListActivity.class);
						i2.putExtra("qid", article.getAid() + "");
						i2.putExtra("title", article.getTitle());
						startActivity(i2);
						break;
					case 3:
						BussinessHelper.jump2Detail(article, mActivity);
						break;
					}
				}
			}
		});
	}

	@Override
	public void handleActionSuccess(String actionName, Object object) {
		super.handleActionSuccess(actionName, object);
		if (actionName.equals("searchArtcileAll")) {
			SearchResultList articleList = (SearchResultList) object;
			// An empty page is skipped entirely: the list is not cleared, pageid does not move and
			// the footer keeps its state, so a refresh that returns nothing leaves the previous
			// results on screen.
			if (!articleList.getArticle().isEmpty()) {

				// The first non-empty page replaces the list and re-enables load-more.
				if (pageid == 1) {
					list.clear();
					listView.setNoMore(false);
					isLoadData = true;
				}

				if (articleList.getHasnext() == 0) {
					listView.noMore();
				} else {
					listView.completeLoadMore();
				}

				// E.g. after page 1 arrives with results, pageid becomes 2.
				pageid += 1;
				list.addAll(articleList.getArticle());
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void handleActionFinish(String actionName, Object object) {
		super.handleActionFinish(actionName, object);
		if (actionName.equals("searchArtcileAll")) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void handleActionError(String actionName, Object object) {
		super.handleActionError(actionName, object);
		if (actionName.equals("searchArtcileAll")) {
			// On error the footer returns to idle and pageid is unchanged, so load-more retries
			// the same page.
			listView.completeLoadMore();
		}
	}

	@Override
	public void onDestroy() {
		// Clears a running spinner before teardown.
		if (swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(false);
		}
		super.onDestroy();
	}
}
