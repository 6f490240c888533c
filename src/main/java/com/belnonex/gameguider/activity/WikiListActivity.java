/*
 * Lists the wikis of one category, passed in as a serializable "categroy" extra, and loads every
 * group of that category with a single request on its id. wikiLists holds all returned groups and
 * feeds the drop-down popup, while wikiModles holds only the rows of the selected group and feeds
 * the main list. Both lists are filled in place, so each adapter keeps pointing at the same list.
 * A load selects the first group, and picking another group in the popup swaps wikiModles to that
 * group's wikis. Tapping a wiki opens WikiDetailAtivity with its "wid".
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.WikiListAdapter;
import com.belnonex.gameguider.adapter.WikiPopAdapter;
import com.belnonex.gameguider.model.WikiCategroy;
import com.belnonex.gameguider.model.WikiList;
import com.belnonex.gameguider.model.WikiModle;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;

public class WikiListActivity extends BaseActivity {

	private WikiListAdapter wikiListAdapter;		//百科列表适配器
	/**
	 * Read in initData and used in fillView and on refresh, so the activity expects this extra to
	 * be present.
	 */
	private WikiCategroy mWikiCategroy;				//传递过来的分类实体
	private TextView categoryTextView,titleTextView;				//分类按钮和标题
	private SwipeRefreshLayout swipeRefreshLayout;
	private ListView listView;
	private PopupWindow popupWindow;
	private ImageView backimg;


	private WikiPopAdapter popAdapter;
	/**
	 * popAdapter reads this list, which is replaced wholesale on each load.
	 */
	private List<WikiList> wikiLists = new ArrayList<>();	//所有的wiki对象
	/**
	 * wikiListAdapter reads this list, which is always a copy of one group's wikis.
	 */
	private List<WikiModle> wikiModles = new ArrayList<>();	//真正显示的wiki对象
	@Override
	public void initViewFromXML() {
		setContent(R.layout.activity_wikilist);
		setTitelBar(R.layout.titlebar_wikilist);
		backimg = (ImageView) findViewById(R.id.image_back);
		titleTextView = (TextView)findViewById(R.id.text_title);
		categoryTextView = (TextView) findViewById(R.id.text_act_wikilist_category);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshlayout_act_wikilist);
		listView = (ListView) findViewById(R.id.listview_act_wikilist);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		if(intent.getExtras() != null){
			Bundle bundle = intent.getExtras();
			if(bundle.getSerializable("categroy") != null){
				mWikiCategroy = (WikiCategroy) bundle.getSerializable("categroy");
			}
		}
		wikiListAdapter = new WikiListAdapter(this, wikiModles);
		popAdapter = new WikiPopAdapter(this, wikiLists);

		//当取到分类ID，执行网络请求，所有的wiki对象
		if(mWikiCategroy.getWcid() != null && !mWikiCategroy.getWcid().equals("")){
			// Runs on the UI thread 100 ms later, starting the request and showing the spinner.
			swipeRefreshLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					provider.getWikiListByCateGory(mWikiCategroy.getWcid());
					swipeRefreshLayout.setRefreshing(true);
				}
			}, 100);
		}
	}

	@Override
	public void fillView() {
		titleTextView.setText(mWikiCategroy.getName());
		listView.setAdapter(wikiListAdapter);
	}

	/**
	 * 显示popwindow
	 */
	private void showPopWindow() {
		// The popup is built on first use; the recursive call then finds it non-null and shows it,
		// so it recurses at most once.
		if (popupWindow != null) {
			if (!popupWindow.isShowing()) {
				// Shown 50 px right of and below the category button, and only when not already
				// showing.
				popupWindow.showAsDropDown(categoryTextView, 50, 50);
			}
		} else {
			initPopWindow();
			showPopWindow();
		}
	}

	/**
	 * 初始化PopWindow
	 */
	private void initPopWindow() {
		View sub_view = LayoutInflater.from(this).inflate(
				R.layout.popwindow_list, null);
		ListView listView = (ListView) sub_view
				.findViewById(R.id.list_popwindow);
		listView.setAdapter(popAdapter); 
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// popAdapter was built on wikiLists, so position indexes that same list below.
				WikiList wikiList = (WikiList) parent.getAdapter().getItem(position);
				if (wikiList != null) {
					wikiModles.clear();
					// A group with no wiki list shows as an empty list, not an error.
					if(wikiLists.get(position).getWiki()!= null){
						wikiModles.addAll(wikiLists.get(position).getWiki());
					}
					// Records the chosen group in the popup adapter; a later load resets it to 0.
					popAdapter.setSelect(position);
					wikiListAdapter.notifyDataSetChanged();
					categoryTextView.setText(wikiList.getName());
					popupWindow.dismiss();
				}
			}
		});
		popupWindow = new PopupWindow(sub_view,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.popwindow_bg));
		// Together with setFocusable(true), a tap outside the popup closes it.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
	}

	@Override
	public void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				WikiModle wikiModle = (WikiModle) parent.getAdapter().getItem(position);
				if (wikiModle != null) {
					Intent intent =new Intent(WikiListActivity.this,WikiDetailAtivity.class);
					intent.putExtra("wid", wikiModle.getWid());
					startActivity(intent);
				}
			}
		});

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh reloads the whole category, so the selection goes back to the first
				// group.
				provider.getWikiListByCateGory(mWikiCategroy.getWcid());
			}
		});

		categoryTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopWindow();
			}
		});

		backimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	@Override
	public void handleActionSuccess(String actionName, Object object) {
		super.handleActionSuccess(actionName, object);
		if (actionName.equals("getWikiListByCateGory")) {
			// Cleared and refilled rather than reassigned, so popAdapter keeps seeing the live
			// list.
			this.wikiLists.clear();
			List<WikiList> wikiLists = (List<WikiList>) object;
			this.wikiLists.addAll(wikiLists);
			// An empty result only empties the popup list; the rows and label already on screen
			// are left as they were.
			if(!this.wikiLists.isEmpty()){
				wikiModles.clear();
				if(this.wikiLists.get(0).getWiki() != null){
					wikiModles.addAll(this.wikiLists.get(0).getWiki());
				}
				wikiListAdapter.notifyDataSetChanged();

				popAdapter.setSelect(0);
				categoryTextView.setText(this.wikiLists.get(0).getName());
				// Picking is pointless with one group, so the category button is hidden then; with
				// two or more it shows.
				if(wikiLists.size() == 1){
					categoryTextView.setVisibility(View.GONE);
				}else{
					categoryTextView.setVisibility(View.VISIBLE);
				}
			}
			popAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void handleActionFinish(String actionName, Object object) {
		super.handleActionFinish(actionName, object);
		if (actionName.equals("getWikiListByCateGory")) {
			// Stopping the spinner in the finish handler covers failed loads too.
			swipeRefreshLayout.setRefreshing(false);
		}
	}
}
