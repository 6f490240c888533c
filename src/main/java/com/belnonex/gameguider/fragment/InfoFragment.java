/*
 * Shows a paged list of articles for the current game, filtered by a category held in type and
 * switched by a three-button radio group. loaddata first tries a cached first page stored under a
 * key built from the game id, and fetches from DataProvider when that cache is stale or
 * unreadable. Every fetched page arrives in handleActionSuccess, which appends it to list and
 * advances pageid. pageid always names the next page to request, so refreshes and category
 * switches reset it to 1, and the next success then clears the list.
 */
package com.belnonex.gameguider.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.adapter.ContextListAdapter;
import com.belnonex.gameguider.adapter.GuiderHListviewAdapter;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.helpers.BussinessHelper;
import com.belnonex.gameguider.helpers.FileHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.Article;
import com.belnonex.gameguider.model.ArticleList;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InfoFragment extends BaseFragment{

	private DataProvider provider;

	/**
	 * Passed to contextListAdapter at construction and only ever changed in place, each change
	 * followed by notifyDataSetChanged.
	 */
	private List<Article> list = new ArrayList<>();

	/**
	 * Next page to request: it starts at 1 and grows by one after each page is added, e.g. once
	 * the first page arrives it is 2, so the next load-more asks for page 2.
	 */
	private int pageid = 1;
	/**
	 * Category sent to getArticleList: 100 for the first radio button, 1 and 5 for the other two.
	 */
	private int type = 100;

	private ContextListAdapter contextListAdapter;
	private GuiderHListviewAdapter hListviewAdapter;

	private SwipeRefreshLayout swipeRefreshLayout;
	private LoadMoreListView listView;
	private RadioGroup radioGroup1;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is inflated once and then reused, so a later onCreateView returns the same tree
		// with its list still filled.
		if (mFragmentView == null) {
			mFragmentView = inflater.inflate(R.layout.fragment_info, container,
					false);
		}
		return mFragmentView;
	}

	/**
	 * Relies on getView(), so it works only after onCreateView has returned mFragmentView;
	 * loaddata, fillView and initListener all use the fields set here.
	 */
	public void initViewFromXML() {
		swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(
				R.id.swipeRefreshlayout_fragment_info);

		listView = (LoadMoreListView) getView().findViewById(
				R.id.listview_fragment_info);

		radioGroup1 = (RadioGroup) getView().findViewById(
				R.id.rg_fragment_info);
	}

	public void initData() {
		provider = new DataProvider(mActivity, this);

		contextListAdapter = new ContextListAdapter(mActivity, list, true);
	}

	public void loaddata() {
		super.loaddata();
		//判断本地资讯数据是否过期
		long infotime = PreferenceHelper.getLong("infotime", 0L);
		// Cached articles are used only if the last save was under Constants.CacheTime (2 hours) ago; an
		// infotime of 0 is always stale.
		if (System.currentTimeMillis() - infotime < Constants.CacheTime) {
			// The cache file name joins the action name, the tag "infofragment" and the game id,
			// so each game has its own cached first page; a null result falls back to a network
			// fetch below.
			String result = FileHelper.getStringFromFile(
					Constants.ViewDataCachePath, "getArticleList" + "infofragment"
							+ ((MainApplication) mActivity.getApplicationContext())
							.getGid());
			if (result != null) {
				Gson gson = new MyGsonBuilder().createGson();
				ArticleList articleList = gson.fromJson(result, ArticleList.class);

				// A hasnext of 0 marks the last page and stops load-more; otherwise the footer is
				// reset so that scrolling can request the next page.
				if (articleList.getHasnext() == 0) {
					listView.noMore();
				} else {
					listView.completeLoadMore();
				}

				// The cached data counts as page 1, so pageid moves to 2 exactly as it would after
				// a network success.
				pageid += 1;
				list.addAll(articleList.getArticle());
				contextListAdapter.notifyDataSetChanged();

				//当已读数据时，判断是否有新的信息，有的话刷新
				boolean hasnew = false;
				// The application's red-point map decides whether newer articles exist; a null
				// map, a missing key or a count of 0 leaves the cached list as it is.
				Map<String , Integer > rp  = ((MainApplication) mActivity.getApplicationContext())
						.getMenuRedPoint();
				if(rp != null && rp.get("新闻/活动") != null &&  rp.get("新闻/活动") > 0){
					hasnew = true;
				}
				if(hasnew){
					swipeRefreshLayout.post(new Runnable() {
						@Override
						public void run() {
							swipeRefreshLayout.setRefreshing(true);
							// pageid is already 2 here; resetting it to 1 refreshes the first page
							// and makes handleActionSuccess replace the cached list.
							pageid = 1;
							provider.getArticleList(0, type, 0, 0, 0, pageid,
				                      "infofragment");
						}
					});
				}
				// Set here only when cached data was shown; the network paths set it in
				// handleActionSuccess on page 1.
				isLoadData = true;
			} else {
				// No readable cache: the fetch uses pageid, which is still 1 at this point.
				swipeRefreshLayout.post(new Runnable() {
					@Override
					public void run() {
						swipeRefreshLayout.setRefreshing(true);
						provider.getArticleList(0, type, 0, 0, 0, pageid,
			                      "infofragment");
					}
				});
			}
		} else {
			// A cache older than the limit is ignored and page 1 is fetched from the network.
			swipeRefreshLayout.post(new Runnable() {
				@Override
				public void run() {
					swipeRefreshLayout.setRefreshing(true);
					provider.getArticleList(0, type, 0, 0, 0, pageid,
		                      "infofragment");
				}
			});
		}
	}

	public void fillView() {
		listView.setAdapter(contextListAdapter);

		// type already starts at 100, so checking the first button does not trigger a fetch from
		// the change listener.
		radioGroup1.check(R.id.rb_fragment_info_1);
	}

	@Override
	public void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Article article = (Article) parent.getAdapter().getItem(
						position);
				if (article != null) {
					BussinessHelper.jump2Detail(article, mActivity);
				}
			}
		});
		listView.setOnLoadMoreLister(new LoadMoreListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Load-more requests pageid with an empty tag, while refreshes pass
				// "infofragment".
				provider.getArticleList(0, type, 0, 0, 0, pageid, "");
			}
		});
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to 1 makes handleActionSuccess clear the list before adding the fresh
				// first page.
				pageid = 1;
				provider.getArticleList(0, type, 0, 0, 0, pageid,
		                      "infofragment");
			}
		});

		radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A fetch happens only when the category actually changes, e.g. tapping the second
				// button while type is 100 sets type to 1 and pageid to 1, then shows the spinner;
				// tapping it again does nothing.
				switch (checkedId) {
				case R.id.rb_fragment_info_1:
					if (type != 100) {
						type = 100;
						pageid = 1;
						provider.getArticleList(0, type, 0, 0, 0, pageid, "");
						showRefreshDrawable();
					}
					break;
				case R.id.rb_fragment_info_2:
					if (type != 1) {
						type = 1;
						pageid = 1;
        				provider.getArticleList(0, type, 0, 0, 0, pageid, "");
        				showRefreshDrawable();
					}
					break;
				case R.id.rb_fragment_info_3:
					if (type != 5) {
						type = 5;
						pageid = 1;
                        provider.getArticleList(0, type, 0, 0, 0, pageid, "");
                        showRefreshDrawable();
					}
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	public void handleActionSuccess(String actionName, Object object) {
		super.handleActionSuccess(actionName, object);
		if (actionName.equals("getArticleList")) {
			ArticleList articleList = (ArticleList) object;
			// A first-page result replaces the list, re-enables load-more and records the fetch
			// time per category: type 100 updates both newstime and eventtime, type 1 only
			// newstime.
			if (pageid == 1) {
				list.clear();
				listView.setNoMore(false);
				if (type == 100) {
					PreferenceHelper.putLong("newstime", System.currentTimeMillis());
					PreferenceHelper.putLong("eventtime", System.currentTimeMillis());
				} else if (type == 1) {
					PreferenceHelper.putLong("newstime", System.currentTimeMillis());
				} else if (type == 2) {
					PreferenceHelper.putLong("eventtime", System.currentTimeMillis());
				}
				isLoadData = true;
			}

			if (articleList.getHasnext() == 0) {
				listView.noMore();
			} else {
				listView.completeLoadMore();
			}

			// Runs for every page, so after page n has arrived pageid is n+1.
			pageid += 1;
			list.addAll(articleList.getArticle());
			contextListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void handleActionFinish(String actionName, Object object) {
		super.handleActionFinish(actionName, object);
		if (actionName.equals("getArticleList")) {
			// Stops the pull-to-refresh spinner for every article-list request, load-more ones
			// included.
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void handleActionError(String actionName, Object object) {
		super.handleActionError(actionName, object);
		if (actionName.equals("getArticleList")) {
			// On error the footer returns to idle and pageid is unchanged, so the next load-more
			// retries the same page.
			listView.completeLoadMore();
		}
	}

	private void showRefreshDrawable() {
		swipeRefreshLayout.setRefreshing(true);
	}

	@Override
	public void onDestroy() {
		if (swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(false);
		}
		super.onDestroy();
	}
}
