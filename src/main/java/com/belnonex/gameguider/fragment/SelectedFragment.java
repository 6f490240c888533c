/*
 * Shows a paged article list with pull-to-refresh and load-more, filled either from a cached JSON
 * file or from DataProvider. loaddata picks the source: a recent "selectedtime" stamp plus
 * readable cache text fills the list directly, and anything else posts a network request for the
 * current page. DataProvider answers through handleActionSuccess, handleActionFinish and
 * handleActionError, and only the "getArticleList" action is handled. The shared list, pageid and
 * the adapter tie these paths together: page 1 empties the list, and each appended page advances
 * pageid. initData must run before fillView, because fillView hands the adapter that initData
 * creates to the list view.
 */
package com.belnonex.gameguider.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.adapter.ContextListAdapter;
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

public class SelectedFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListView listView;
    private List<Article> list = new ArrayList<Article>();
    private ContextListAdapter contextListAdapter;
    /**
     * Next page to request, starting at 1; pull-to-refresh and the red-point refresh reset it to
     * 1, and each non-empty page that is appended advances it by one.
     */
    private int pageid = 1;
    private DataProvider provider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mFragmentView and returned on later calls, so the same view
        // hierarchy is reused instead of being inflated again.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_selected, container, false);
        }
        return mFragmentView;
    }

    @Override
    public void initViewFromXML() {
        // getView() is used here, so this only works after onCreateView has returned its view.
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshlayout_fragment_selected);
        listView = (LoadMoreListView) getView().findViewById(R.id.listview_fragment_selected);
    }

    @Override
    public void initData() {
        provider = new DataProvider(mActivity, this);
        contextListAdapter = new ContextListAdapter(mActivity, list, true);
    }
    @Override
    public void loaddata() {
        super.loaddata();

        // The cache is trusted for Constants.CacheTime (two hours) after "selectedtime";
        // older or absent stamps fall through to a network load.
        if (System.currentTimeMillis() - PreferenceHelper.getLong("selectedtime", 0) < Constants.CacheTime) {
            // The cache file name is "getArticleListselectfragment" followed by the application's
            // gid, so each gid has its own cached list.
            String result = FileHelper.getStringFromFile(Constants.ViewDataCachePath, "getArticleListselectfragment" + ((MainApplication) mActivity.getApplicationContext()).getGid());
            Gson gson = new MyGsonBuilder().createGson();
            ArticleList articleList = gson.fromJson(result, ArticleList.class);
            // When no cached text is read, the else branch below requests the current pageid from
            // the network instead.
            if (result != null) {
                // A cache replay acts like a page-1 response when pageid is 1: the list is emptied
                // and the no-more flag cleared before rows are appended.
                if (pageid == 1) {
                    list.clear();
                    listView.setNoMore(false);
                }
                // A hasnext of 0 means the server reported no further pages, so load-more is shut
                // off; any other value re-arms it.
                if (articleList.getHasnext() == 0) {
                    listView.noMore();
                } else {
                    listView.completeLoadMore();
                }
                // pageid advances before the red-point check, so a refresh posted below resets it to
                // 1 to reload the first page.
                pageid++;
                list.addAll(articleList.getArticle());
                contextListAdapter.notifyDataSetChanged();
                boolean hasnew = false;
                // Red-point counts come from the application object; a count above zero under the
                // key "精选" marks new content. For example, a count of 3 sets hasnew, and the
                // posted refresh reloads page 1 over the cached rows.
                Map<String, Integer> menuRedPoint = ((MainApplication) mActivity.getApplicationContext()).getMenuRedPoint();
                if (menuRedPoint != null && menuRedPoint.get("精选") != null && menuRedPoint.get("精选") > 0) {
                    hasnew = true;
                }
                if (hasnew) {
                    // post defers the spinner and the request to the view's message queue, so they
                    // run after the current layout pass.
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                            pageid = 1;
                            provider.getArticleList(1, 0, 0, 0, 0, pageid, "selectfragment");
                        }
                    });

                } 
                isLoadData = true;
            } else {
                // The stamp is fresh but the cache text is missing, so the current page is fetched
                // from the network.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        provider.getArticleList(1, 0, 0, 0, 0, pageid, "selectfragment");
                    }
                });
            }
        } else {
            // The stamp is stale or absent; it is written again only when a non-empty page 1
            // arrives in handleActionSuccess.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    provider.getArticleList(1, 0, 0, 0, 0, pageid, "selectfragment");
                }
            });
        }
    }

    @Override
    public void fillView() {
        listView.setAdapter(contextListAdapter);
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter at the tapped position, and positions that yield
                // no Article are ignored.
                Article article = (Article) parent.getAdapter().getItem(position);
                if (article != null) {
                    BussinessHelper.jump2Detail(article, mActivity);
                }
            }
        });
        listView.setOnLoadMoreLister(new LoadMoreListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageid already points past the last appended page; this call passes an empty
                // last argument rather than "selectfragment".
                provider.getArticleList(1, 0, 0, 0, 0, pageid, "");
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging, but the list is only emptied when page 1 arrives with
                // articles, so an empty refresh keeps the old rows.
                pageid = 1;
                provider.getArticleList(1, 0, 0, 0, 0, pageid, "selectfragment");
            }
        });
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        super.handleActionSuccess(actionName, object);
        if (actionName.equals("getArticleList")) {
            ArticleList articleList = (ArticleList) object;
            // An empty article list changes nothing: pageid, the list, the no-more flag and the
            // cache stamp all stay as they were.
            if (!articleList.getArticle().isEmpty()) {
                if (pageid == 1) {
                    list.clear();
                    listView.setNoMore(false);
                    // Only a non-empty first page restarts the "selectedtime" window that loaddata
                    // checks.
                    PreferenceHelper.putLong("selectedtime",System.currentTimeMillis());
                    isLoadData=true;
                }
                if (articleList.getHasnext() == 0) {
                    listView.noMore();
                } else {
                    listView.completeLoadMore();
                }
                // Example: page 1 arrives while pageid is 1, so the list is cleared, its rows are
                // added and pageid becomes 2; the next load-more then asks for page 2.
                pageid++;
                list.addAll(articleList.getArticle());
                contextListAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void handleActionFinish(String actionName, Object object) {
        super.handleActionFinish(actionName, object);
        if (actionName.equals("getArticleList")) {
            // The spinner is turned off only here, not in the success or error handlers.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void handleActionError(String actionName, Object object) {
        super.handleActionError(actionName, object);
        if (actionName.equals("getArticleList")) {
            // pageid is left unchanged on error, so the next load-more requests the same page
            // again.
            listView.completeLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        // A spinner still running when the fragment is destroyed is stopped before the base class
        // teardown.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        super.onDestroy();
    }
}
