/*
 * Shows a paged list of guide articles with a popup category filter, backed by a file cache and a
 * DataProvider. initData creates the provider and both adapters that fillView, initListener and
 * loaddata then use. loaddata first tries the cache file and otherwise posts a request for the
 * current page. Each reply arrives in handleActionSuccess, which appends the page and advances
 * pageid. The fields pageid and acid are shared by every request path: refresh, load-more,
 * category choice and the unread check.
 */
package com.belnonex.gameguider.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.belnonex.gameguider.model.ArticleCategory;
import com.belnonex.gameguider.model.ArticleList;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.ImprovedSwipeLayout;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * @category 攻略Fragment
 * 
 */
public class GuideFragment extends BaseFragment {

	private ImprovedSwipeLayout swipeRefreshLayout;

	private LoadMoreListView listView;
	private ContextListAdapter contextListAdapter;
	private GuiderHListviewAdapter hListviewAdapter;

	/**
	 * Backing list shared with contextListAdapter; pages are appended here and it is cleared only
	 * when a page-1 reply arrives.
	 */
	private List<Article> list = new ArrayList<Article>();
	private List<Map<String, Object>> ordercondition = new ArrayList<Map<String, Object>>();
	private DataProvider provider;
	/**
	 * Next page to request. Example: after page 1 is appended it becomes 2, so load-more asks for
	 * page 2. Paths that start over set it back to 1 first.
	 */
	private int pageid = 1;
	private PopupWindow popupWindow;
	private TextView categoryTv;
	/**
	 * Category id sent with every request; 0 matches allArticleCategory, which is the unfiltered
	 * choice.
	 */
	private int acid = 0;

	private int order = 1;
	private int needgoldbean = 0;

	private List<ArticleCategory> articleCategories = new ArrayList<ArticleCategory>();
	/**
	 * Extra entry with acid 0 that is always placed first in articleCategories, so popup position
	 * 0 means all categories.
	 */
	private ArticleCategory allArticleCategory = new ArticleCategory();

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is kept and returned again, so the fragment does not rebuild its
		// layout each time this is called.
		if (mFragmentView == null) {
			mFragmentView = inflater.inflate(R.layout.fragment_guide, container, false);
		}
		return mFragmentView;
	}

	@Override
	public void initViewFromXML() {
		swipeRefreshLayout = (ImprovedSwipeLayout) getView()
				.findViewById(R.id.swipeRefreshlayout_fragment_guide);
		listView = (LoadMoreListView) getView().findViewById(
				R.id.listview_fragment_guide);
		categoryTv = (TextView) getView().findViewById(R.id.text_frg_guide);
	}

	@Override
	public void loaddata() {
		super.loaddata();


		// Cached data counts as fresh for Constants.CacheTime (two hours) after the last
		// first-page load; "guidetime" is written only when page 1 arrives from the provider.
		if (System.currentTimeMillis()-PreferenceHelper.getLong("guidetime", 0l)<Constants.CacheTime){
			// The cache key is "getArticleListguidefragment" followed by the application's gid, so
			// each gid reads its own file.
			String result = FileHelper.getStringFromFile(Constants.ViewDataCachePath, "getArticleListguidefragment"+((MainApplication)mActivity.getApplicationContext()).getGid());
			if (result!=null){
				Gson gson = new MyGsonBuilder().createGson();
				ArticleList articleList = gson.fromJson(result, ArticleList.class);

					// A hasnext of 0 means there is no further page, so the footer stops offering
					// load-more.
					if (articleList.getHasnext()==0) {
						listView.noMore();
					}else{
						listView.completeLoadMore();
					}
					// Cached data counts as page 1, so pageid moves to 2 and load-more continues
					// from there.
					pageid++;
					list.addAll(articleList.getArticle());
					contextListAdapter.notifyDataSetChanged();

					// Categories are replaced only when the cached reply carries some; the all
					// entry goes first.
					if (!articleList.getArticlecategory().isEmpty()) {
						articleCategories.clear();

						articleCategories.add(allArticleCategory);

						articleCategories.addAll(articleList.getArticlecategory());
						hListviewAdapter.notifyDataSetChanged();
					}
				boolean hasnew = false;
				// A positive menu badge count under "攻略" means new content, so page 1 is fetched
				// again even though the cache is already shown.
				Map<String, Integer> map = ((MainApplication)mActivity.getApplicationContext()).getMenuRedPoint();
				if (map!=null && map.get("攻略")!=null&&map.get("攻略")>0){
					hasnew=true;
				}
				if (hasnew){
					swipeRefreshLayout.post(new Runnable() {
						@Override
						public void run() {
							swipeRefreshLayout.setRefreshing(true);
							// Resetting to 1 makes handleActionSuccess treat the reply as a first
							// page, clearing the cached items instead of appending to them.
							pageid = 1;
							provider.getArticleList(0, 3, order,
									needgoldbean, acid, pageid,"guidefragment");
						}
					});
				}

				// The cache path returns early, so it must mark the data as loaded itself.
				isLoadData = true;//标记已经自动下载数据
				return;
			}else{
				// No cache file: fetch the current page from the provider while the spinner shows.
				swipeRefreshLayout.post(new Runnable() {
					@Override
					public void run() {
						swipeRefreshLayout.setRefreshing(true);
						provider.getArticleList(0, 3, order,
								needgoldbean, acid, pageid,"guidefragment");
					}
				});
			}

		}else{
			// Posted to the layout so setRefreshing runs from the view's message queue rather than
			// inside the current call.
			swipeRefreshLayout.post(new Runnable() {
				@Override
				public void run() {
					swipeRefreshLayout.setRefreshing(true);
					provider.getArticleList(0, 3, order,
							needgoldbean, acid, pageid,"guidefragment");
				}
			});
		}


	}

	@Override
	public void initData() {

		// The fragment is passed in, and replies come back through handleActionSuccess,
		// handleActionFinish and handleActionError.
		provider = new DataProvider(mActivity, this);

		contextListAdapter = new ContextListAdapter(mActivity, list, true);

		allArticleCategory.setAcid(0);
		allArticleCategory.setName("全部攻略");
		hListviewAdapter = new GuiderHListviewAdapter(mActivity,
				articleCategories);
	}

	@Override
	public void fillView() {

		listView.setAdapter(contextListAdapter);

		// Position 0 is allArticleCategory, matching the label set on the next line.
		hListviewAdapter.setSelect(0);
		categoryTv.setText("全部攻略");
	}

	@Override
	public void initListener() {

		categoryTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopWindow();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Article article = (Article) parent.getAdapter().getItem(
						position);
				// Only a non-null item opens the detail screen.
				if (article != null)
					BussinessHelper.jump2Detail(article, mActivity);
			}
		});

		listView.setOnLoadMoreLister(new LoadMoreListView.LoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Load-more passes an empty last argument, while first-page loads from loaddata
				// and pull-to-refresh pass "guidefragment".
				provider.getArticleList(0, 3, order,
						needgoldbean, acid, pageid,"");
			}
		});

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh restarts from page 1 with the current category and order.
				pageid = 1;
				provider.getArticleList(0, 3, order,
						needgoldbean, acid, pageid,"guidefragment");
			}
		});
	}

	/**
	 * popwindow for choose category
	 */
	private void showPopWindow() {
		// The popup is built on first use; later taps reuse it and only show it if it is not
		// already visible.
		if (popupWindow != null) {
			if (!popupWindow.isShowing()) {
				popupWindow.showAsDropDown(categoryTv, 50, 50);
			}
		} else {
			// After initialization popupWindow is non-null, so the recursive call goes straight to
			// showing it.
			initPopWindow();
			// 显示popupWindow
			showPopWindow();
		}
	}

	private void initPopWindow() {
		View sub_view = LayoutInflater.from(mActivity).inflate(
				R.layout.popwindow_list, null);

		ListView listView = (ListView) sub_view
				.findViewById(R.id.list_popwindow);

		// 设置listview
		listView.setAdapter(hListviewAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				ArticleCategory articleCategory = (ArticleCategory) parent
						.getAdapter().getItem(position);
				if (articleCategory != null) {
					// Choosing a category restarts paging at page 1 with the new acid.
					acid = articleCategory.getAcid();
					pageid = 1;
					provider.getArticleList(0, 3, order,
							needgoldbean, acid, pageid,"");

					// The spinner is shown only when a different position is chosen.
					if (hListviewAdapter.getSelect() != position)
						showRefreshDrawable();

					hListviewAdapter.setSelect(position);
					hListviewAdapter.notifyDataSetChanged();

					categoryTv.setText(articleCategory.getName());

					popupWindow.dismiss();
				}

			}
		});

		// 创建一个PopuWidow对象
		popupWindow = new PopupWindow(sub_view,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.popwindow_bg));
		// Together with the background drawable, this lets a touch outside the popup dismiss it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();

		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
	}

	@Override
	public void handleActionSuccess(String actionName, Object object) {
		super.handleActionSuccess(actionName, object);
		if (actionName.equals("getArticleList")) {
			ArticleList articleList = (ArticleList) object;
			// A first-page reply replaces the list, re-enables load-more and stores the time that
			// loaddata compares with Constants.CacheTime.
			if (pageid == 1){
				list.clear();
				listView.setNoMore(false);
				PreferenceHelper.putLong("guidetime",System.currentTimeMillis());
				isLoadData = true;
			}

			if (articleList.getHasnext()==0) {
				listView.noMore();
			}else{
				listView.completeLoadMore();
			}

			// Advanced after every successful page, whether it came from refresh, load-more or a
			// category change.
			pageid++;
			list.addAll(articleList.getArticle());
			contextListAdapter.notifyDataSetChanged();

			if (!articleList.getArticlecategory().isEmpty()) {
				if (articleList.getArticlecategory().size() == 0) {

					categoryTv.setVisibility(View.GONE);
				} else {

					categoryTv.setVisibility(View.VISIBLE);
				}
				// The category list is rebuilt with the all entry first, so popup positions stay
				// aligned with setSelect(0).
				articleCategories.clear();

					articleCategories.add(allArticleCategory);

				articleCategories.addAll(articleList.getArticlecategory());
				hListviewAdapter.notifyDataSetChanged();
			}
		}
	}


	@Override
	public void handleActionFinish(String actionName, Object object) {
		super.handleActionFinish(actionName, object);
		if (actionName.equals("getArticleList")) {
			// Hides the pull-to-refresh spinner once a getArticleList request has ended.
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void handleActionError(String actionName, Object object) {
		super.handleActionError(actionName, object);
		// pageid was not advanced, so the next load-more asks for the same page again.
		if (actionName.equals("getArticleList"))
			listView.completeLoadMore();
	}

	private void showRefreshDrawable() {
		swipeRefreshLayout.setRefreshing(true);
	}

	@Override
	public void onDestroy() {
		// Stops the spinner before the fragment is torn down.
		if (swipeRefreshLayout.isRefreshing())
			swipeRefreshLayout.setRefreshing(false);
		super.onDestroy();
	}

}
