/*
 * Lists the user's collected articles: the local database copy is shown at once, then a sync
 * request asks the server for collections changed since the stored sync time. Each synced
 * collection whose aid is not yet in the database is put at the top of the list, and a
 * ContentDowner is started for it. A long press asks for confirmation, then sends collectArticle
 * with 2, removes the entry from the database if it is there and removes it from the list. Tapping
 * an item opens its detail page from the cache.
 */
package com.belnonex.gameguider.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.CollectionListAdapter;
import com.belnonex.gameguider.helpers.DateHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.Collection;
import com.belnonex.gameguider.model.UserCollectionList;
import com.belnonex.gameguider.offlinedown.ContentDowner;
import com.belnonex.gameguider.provider.DBProvider;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.belnonex.gameguider.view.MyDialog;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;

//收藏列表界面
public class CollectListActivity extends BaseActivity {
	/**
	 * The activity itself, kept for use inside listener callbacks.
	 */
	private Activity mActivity;
	private DataProvider provider;
	private DBProvider dbProvider;
	private SwipeRefreshLayout swipeRefreshLayout;
	private LoadMoreListView listView;
	private List<Collection> list = new ArrayList<Collection>();
	private CollectionListAdapter adapter;
	/**
	 * Next page for getUserCollect results; page 1 replaces the list.
	 */
	private int currentPage = 1;
	private ImageView backImageView;
	// When the last sync request was sent; stored once its answer arrives.
	private long syncTime;

	@Override
	public void initViewFromXML() {
		setTitelBar(R.layout.titlebar_collectlist);
		setContent(R.layout.fragment_collectedlist);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshlayout_fragment_collect);
		listView = (LoadMoreListView) findViewById(R.id.listview_fragment_collect);
		backImageView = (ImageView) findViewById(R.id.image_back);
	}

	@Override
	public void initData() {
		mActivity = this;
		provider = new DataProvider(mActivity, this);
		dbProvider = DBProvider.getinstance(mActivity);
		adapter = new CollectionListAdapter(mActivity, list);
	}

	@Override
	public void fillView() {
		listView.setAdapter(adapter);
		// Posted so it runs after the views are laid out; the database list is shown before the
		// sync request is sent.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				list.addAll(dbProvider.getAllCollections());
				adapter.notifyDataSetChanged();
				syncTime = System.currentTimeMillis();
				// The stored time defaults to 0 when no sync has succeeded yet.
				provider.syncCollection(DateHelper.formatDate(PreferenceHelper.getLong("synccolletiontime", 0)));
				swipeRefreshLayout.setRefreshing(false);
			}
		});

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
				Collection collection = (Collection) parent.getAdapter().getItem(position);
				if (collection != null) {
					Intent intent = new Intent(mActivity, ContextDetailNativeActivity.class);
					// aid is passed as a string, and isCache asks the detail screen to use the
					// cached content.
					intent.putExtra("aid", "" + collection.getAid());
					intent.putExtra("isCache", true);
					startActivity(intent);
				}
			}
		});

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				syncTime = System.currentTimeMillis();
				provider.syncCollection(DateHelper.formatDate(PreferenceHelper.getLong("synccolletiontime", 0)));
			}
		});
		listView.setOnLoadMoreLister(new LoadMoreListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Load-more fetches nothing here, so the footer is reset right away.
				listView.completeLoadMore();
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				final Collection collection = (Collection) parent.getAdapter().getItem(position);
				if (collection == null) {
					return false;
				}
				MyDialog.Builder builder = new MyDialog.Builder(mActivity);
				builder.setMessage("取消收藏" + "   " + collection.getTitle() + "?");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The local row and the list entry are removed at once, without waiting
						// for the server's reply.
						provider.collectArticle(collection.getAid(), 2);
						if (dbProvider.findCollection(collection.getAid())) {
							dbProvider.cancleCollection(collection.getAid());
						}
						list.remove(collection);
						adapter.notifyDataSetChanged();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				MyDialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				return true;
			}
		});
	}

	@Override
	public void handleActionStart(String actionName, Object object) {

	}

	@Override
	public void handleActionFinish(String actionName, Object object) {
		if (actionName.equals("syncCollection")) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void handleActionError(String actionName, Object object) {
		if (actionName.equals("getUserCollect")) {
			listView.completeLoadMore();
		}
	}

	@Override
	public void handleActionSuccess(String actionName, Object object) {
		if (actionName.equals("getUserCollect")) {
			UserCollectionList userCollectionList = (UserCollectionList) object;
			if (!userCollectionList.getCollection().isEmpty()) {
				if (currentPage == 1) {
					list.clear();
					listView.setNoMore(false);
				}
				// hasnext 0 ends load-more; otherwise the footer is reset for the next page. An
				// empty page changes neither the list nor currentPage, but the adapter is still
				// refreshed.
				if (userCollectionList.getHasnext() == 0) {
					listView.noMore();
				} else {
					listView.completeLoadMore();
				}
				currentPage++;
				list.addAll(userCollectionList.getCollection());
			}
			adapter.notifyDataSetChanged();
		} else if (actionName.equals("syncCollection")) {
			// The time the request was sent is saved before merging, so the next sync asks for
			// every change made since then.
			PreferenceHelper.putLong("synccolletiontime", syncTime);
			List<Collection> collections = (List<Collection>) object;
			// Only aids missing from the database are added; for example, with 1 and 2 stored and
			// 2 and 3 returned, only 3 is inserted at index 0 and downloaded.
			for (Collection collection : collections) {
				if (!dbProvider.findCollection(collection.getAid())) {
					ContentDowner contentDowner = new ContentDowner(mActivity);
					contentDowner.start(collection.getAid());
					list.add(0, collection);
				}
			}
			new Handler().post(new Runnable() {
				@Override
				public void run() {
				}
			});
			adapter.notifyDataSetChanged();
		}
	}
}
