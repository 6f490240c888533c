/*
 * Shows wiki categories in a grid with pull-to-refresh, and opens WikiListActivity for a tapped
 * category. loaddata fills the shared wikiCategroys list from a cached JSON file while the
 * "wikicategorytime" stamp is within Constants.CacheTime. Otherwise, or when no cached text is
 * read, it asks DataProvider after a one-second delay. Network results arrive in
 * handleActionSuccess, which replaces the list, and in handleActionFinish, which stops the
 * spinner. The adapter is built in fillView around this same list object, so fillView must run
 * before loaddata or any success callback touches adapter.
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
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.activity.WikiListActivity;
import com.belnonex.gameguider.adapter.WikiCategoryGridAdapter;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.helpers.FileHelper;
import com.belnonex.gameguider.helpers.JsonResultHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.WikiCategroy;
import com.belnonex.gameguider.provider.DataProvider;
import com.zenberex.kkp.zs.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WikiFragment extends BaseFragment {
    private GridView gridView;
    private WikiCategoryGridAdapter adapter;
    /**
     * Backing list shared with the grid adapter; cached and network results are written into this
     * instance rather than replacing it, which is how the adapter sees them.
     */
    private List<WikiCategroy> wikiCategroys = new ArrayList<WikiCategroy>();
    private DataProvider dataProvider;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_wiki, container, false);
        }
        return mFragmentView;
    }

    @Override
    public void loaddata() {
        super.loaddata();

        // Same two-hour window as the other fragments: Constants.CacheTime.
        if (System.currentTimeMillis() - PreferenceHelper.getLong("wikicategorytime", 0) < Constants.CacheTime) {
            // The cache file name is "getWikiCateGoryList" plus the application's gid.
            String result = FileHelper.getStringFromFile(Constants.ViewDataCachePath, "getWikiCateGoryList" + ((MainApplication) mActivity.getApplicationContext()).getGid());
            if (result != null) {
                Gson gson = new MyGsonBuilder().createGson();
                // This local variable shadows the field; this.wikiCategroys below is the list the
                // adapter displays.
                List<WikiCategroy> wikiCategroys = new ArrayList<>();
                Type type = new TypeToken<List<WikiCategroy>>() {
                }.getType();
                // The cached text is a whole response, and only its "data" field is given to Gson
                // as a category list.
                wikiCategroys = gson.fromJson(JsonResultHelper.getSuccessData(result, "data"), type);
                // The cached rows are appended without clearing, whereas the network path clears
                // the list first.
                this.wikiCategroys.addAll(wikiCategroys);
                adapter.notifyDataSetChanged();
                isLoadData = true;
            } else {
                // The request goes out after 1000 ms, and the spinner is switched on right after
                // the request call in the same runnable.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dataProvider.getWikiCateGoryList();
                        swipeRefreshLayout.setRefreshing(true);
                    }
                }, 1000);
            }
        }else{
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dataProvider.getWikiCateGoryList();
                    swipeRefreshLayout.setRefreshing(true);
                }
            }, 1000);
        }
    }

    @Override
    public void initViewFromXML() {
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshlayout_fragment_wiki);
        gridView = (GridView) getView().findViewById(R.id.gridview_fragment_wiki);
    }

    @Override
    public void initData() {
        dataProvider = new DataProvider(mActivity, this);
    }

    @Override
    public void fillView() {
        adapter = new WikiCategoryGridAdapter(mActivity, wikiCategroys);
        gridView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No spinner call is needed here, because SwipeRefreshLayout already shows it for
                // a swipe; handleActionFinish hides it.
                dataProvider.getWikiCateGoryList();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the field list directly, which is the same list the adapter
                // displays.
                WikiCategroy categroy = wikiCategroys.get(position);
                Intent intent = new Intent(mActivity, WikiListActivity.class);
                // The whole category object travels in the intent under the key "categroy".
                intent.putExtra("categroy", categroy);
                mActivity.startActivity(intent);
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
        if (actionName.equals("getWikiCateGoryList")) {
            // The network result replaces the whole list, so repeated refreshes never duplicate
            // categories.
            wikiCategroys.clear();
            // This is an unchecked cast: the provider's object is taken to be a list of
            // WikiCategroy.
            List<WikiCategroy> categroys = (List) object;
            wikiCategroys.addAll(categroys);
            isLoadData = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleActionFinish(String actionName, Object object) {
        super.handleActionFinish(actionName, object);
        if (actionName.equals("getWikiCateGoryList")) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
