/*
 * Shows the user's gold bean log as a paged list with pull-to-refresh and load-more; tapping an
 * entry opens its article. Requests go through a DataProvider built here, and results come back by
 * action name to the handleAction callbacks below. currentPage is the next page to request:
 * refresh resets it to 1, and each non-empty page raises it by one. The reply's hasnext flag
 * decides whether load-more stays available.
 */
package com.belnonex.gameguider.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.GoldBeanListAdapter;
import com.belnonex.gameguider.model.GoldBeanLog;
import com.belnonex.gameguider.model.GoldBeanLogList;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;

public class GoldBeanLogActivity extends BaseActivity {
    private ImageView backImageView;
    private LoadMoreListView listView;
    /**
     * This activity itself, kept for use inside the anonymous listeners.
     */
    private Activity mActivity;
    private GoldBeanListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<GoldBeanLog> list = new ArrayList<>();
    /**
     * Declared in this class and built in initData with this activity as both arguments; every
     * request here goes through this instance.
     */
    private DataProvider provider;
    private int currentPage=1;

    @Override
    public void initViewFromXML() {
        setTitelBar(R.layout.titlebar_goldbeanlog);
        setContent(R.layout.fragment_goldbean);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshlayout_fragment_goldbean);
        listView = (LoadMoreListView) findViewById(R.id.listview_fragment_goldbean);
        backImageView=(ImageView)findViewById(R.id.image_back);
    }

    @Override
    public void initData() {
        provider = new DataProvider(this, this);
        mActivity = this;
        adapter = new GoldBeanListAdapter(mActivity, list);
        listView.setAdapter(adapter);
        // Posted so the first request and the spinner start after the layout is attached.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                provider.getGoldBeanLog(currentPage);
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void fillView() {

    }

    @Override
    public void initListener() {
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the article screen with the row's aid.
                Intent intent = new Intent(mActivity, ContextDetailNativeActivity.class);
                intent.putExtra("aid", list.get(position).getAid());
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset to 1 so handleActionSuccess replaces the list instead of appending to it.
                currentPage = 1;
                provider.getGoldBeanLog(currentPage);
            }
        });
        listView.setOnLoadMoreLister(new LoadMoreListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests currentPage as it stands; it only advances when a non-empty page
                // arrives.
                provider.getGoldBeanLog(currentPage);
            }
        });
    }

    @Override
    public void handleActionStart(String actionName, Object object) {
    }

    @Override
    public void handleActionFinish(String actionName, Object object) {
        if (actionName.equals("getGoldBeanLog")) {
            // Only the refresh spinner is stopped here; the load-more footer is settled in the
            // success and error callbacks.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void handleActionError(String actionName, Object object) {
        if (actionName.equals("getGoldBeanLog")) {
            // On error the footer is reset and currentPage is unchanged, so the next load-more
            // requests the same page again.
            listView.completeLoadMore();
        }
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        if (actionName.equals("getGoldBeanLog")) {
            GoldBeanLogList goldBeanLogList = (GoldBeanLogList) object;
            // An empty page ends load-more; an empty first page also empties the list.
            if (!goldBeanLogList.getLog().isEmpty()) {
                // A first page clears the old rows and turns noMore off again, which an earlier
                // empty or final page may have set.
                if(currentPage==1){
                    list.clear();
                    listView.setNoMore(false);
                }
                // Example: page 1 with 20 rows and hasnext 1 leaves 20 rows and currentPage 2;
                // page 2 with 5 rows and hasnext 0 leaves 25 rows and load-more ended.
                if(goldBeanLogList.getHasnext()==0){
                    listView.noMore();
                }else{
                    listView.completeLoadMore();
                }
                currentPage++;
                list.addAll(goldBeanLogList.getLog());
            } else {
                if (currentPage == 1) {
                    list.clear();
                }
                listView.noMore();
            }
            // One notify covers both branches, including the case where the list was only cleared.
            adapter.notifyDataSetChanged();
        }
    }
}
