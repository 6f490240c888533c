/*
 * Shows a paged list of games under a looping image banner and a recommended-games pager, all
 * filled from the same getGoodGames response. loaddata fills them from a cached file when it is
 * fresh, and otherwise posts a network request through DataProvider, whose replies arrive in the
 * handleAction callbacks keyed by action name. page holds the next page to request: a refresh
 * resets it to 1, so the next success clears the adapter and the shared AppInfoManager list, and
 * each non-empty page advances it. fillView creates the list adapter, so it has to run before any
 * data is applied. A pop-up ad is fetched after a delay and opens the PullDoorView once its image
 * loads.
 */
package com.belnonex.gameguider.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.activity.ADDetailActivity;
import com.belnonex.gameguider.activity.ContextDetailNativeActivity;
import com.belnonex.gameguider.activity.GameInfoActivity;
import com.belnonex.gameguider.adapter.GoodGameAdapter;
import com.belnonex.gameguider.adapter.ImageViewPagerAdapter;
import com.belnonex.gameguider.adapter.RecommendGameListAdapter;
import com.belnonex.gameguider.common.AppInfoManager;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.download.DownloadService;
import com.belnonex.gameguider.helpers.CommonFuncationHelper;
import com.belnonex.gameguider.helpers.FileHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.Adv;
import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.model.GameList;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.AutoScrollViewPager;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.belnonex.gameguider.view.MyToast;
import com.belnonex.gameguider.view.PullDoorView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodGameListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private DataProvider provider;
	
	private LoadMoreListView listView;
	private SwipeRefreshLayout refreshLayout;
	private View headView;
	private GoodGameAdapter adapter;

	private ViewPager pager;
	private RecommendGameListAdapter recommendAdapter;
	private List<AppInfo> recommendAppInfos = new ArrayList<AppInfo>();

	/**
	 * Next page number to request. It starts at 1, goes up by one after each non-empty page and
	 * goes back to 1 on pull-to-refresh; an error or an empty page leaves it unchanged.
	 */
	private int page = 1;

	private PullDoorView pullDoorView;
	private ImageView popImageView;
	private TextView popadvTextView;
	
	private RelativeLayout banneRelativeLayout;
	private AutoScrollViewPager viewPager;
	private TextView bannerTextView;
	private LinearLayout dotLayout;

	/**
	 * Banner image URLs with wrap-around copies: for two or more ads the first entry repeats the
	 * last ad and the final entry repeats the first, so ad i sits at index i + 1.
	 */
	private List<String> bannerPics = new ArrayList<String>();
	private ImageViewPagerAdapter imageViewPagerAdapter;
	/**
	 * Banner ads in server order without copies; click and title lookups index into it with the
	 * pager position minus one.
	 */
	private List<Adv> advs = new ArrayList<Adv>();
	/**
	 * Pop-up ad from the latest getPopAdv success; the pull-door click handler reads it.
	 */
	private Adv mAdv;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is kept and returned again on later calls, so the list and its headers
		// are not rebuilt when the view is recreated.
		if (mFragmentView == null) {
			mFragmentView = inflater.inflate(R.layout.fragment_goodgame, container,false);
		}
		return mFragmentView;
	}

	@Override
	public void initViewFromXML() {
		// Uses getView(), so this only works after onCreateView has returned the layout.
		refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshlayout_fragment_goodgame);
		listView = (LoadMoreListView) getView().findViewById(R.id.listview_fragment_goodgame);

		headView = LayoutInflater.from(mActivity).inflate(R.layout.headview_fragment_gamelist, null);
		// On older Android versions ListView needs addHeaderView before setAdapter, so these three
		// headers must stay ahead of the setAdapter call in fillView; they also shift list
		// positions by three.
		listView.addHeaderView(headView);
		
		viewPager = (AutoScrollViewPager) getView().findViewById(R.id.viewpager_fragment_home_banner);
		banneRelativeLayout = (RelativeLayout) getView().findViewById(R.id.relative_banner_fragment_home);
		bannerTextView = (TextView) getView().findViewById(R.id.textview_fragment_home_banner);
		dotLayout = (LinearLayout) getView().findViewById(R.id.linear_fragment_home_dotcontent);
		
		ViewGroup.LayoutParams lParams = banneRelativeLayout.getLayoutParams();
		int width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
		lParams.width = width;
		// Gives the banner a 16:9 shape from the screen width, for example 1080 wide gives 1080 *
		// 9 / 16 = 607 high after integer division.
		lParams.height = width * 9 / 16;
		banneRelativeLayout.setLayoutParams(lParams);
		
		RelativeLayout headview=(RelativeLayout)LayoutInflater.from(mActivity).inflate(R.layout.header_recommend_game, null);
		listView.addHeaderView(headview);
		pager = (ViewPager) headview.findViewById(R.id.header_recommend_game_pager);
		
		LinearLayout headView2=(LinearLayout)LayoutInflater.from(mActivity).inflate(R.layout.header_goodgame, null);
		listView.addHeaderView(headView2);
		
		pullDoorView = (PullDoorView) getView().findViewById(R.id.pulldoorview_goodgame);
		popImageView = (ImageView) getView().findViewById(R.id.image_popadv);
		
		popadvTextView=(TextView)getView().findViewById(R.id.text_popadv);
	}

	@Override
	public void initData() {
		// The recommended list and the banner URL list are later changed in place and followed by
		// notifyDataSetChanged, so these fields must not be reassigned.
		recommendAdapter = new RecommendGameListAdapter(mActivity, recommendAppInfos);
		imageViewPagerAdapter = new ImageViewPagerAdapter(mActivity, bannerPics);
		// Passing this lets the provider report getGoodGames and getPopAdv results to the
		// handleAction methods below.
		provider = new DataProvider(mActivity, this);
		
		/** active download service*/
		mActivity.startService(new Intent(mActivity, DownloadService.class));
	}

	@Override
	public void loaddata() {
		super.loaddata();
		
		// The file cache is used only if the last page-1 load was under 2 hours ago
		// (Constants.CacheTime). Otherwise the list is fetched from the network.
		if (System.currentTimeMillis()- PreferenceHelper.getLong("goodgametime",0)<Constants.CacheTime) {

			
			// The cache file name is the action name plus the application's gid, so each gid keeps
			// its own cached list.
			String result = FileHelper.getStringFromFile(Constants.ViewDataCachePath, "getGoodGames"
					+ ((MainApplication) mActivity.getApplicationContext()).getGid());
			if (result != null) {
				Gson gson = new MyGsonBuilder().createGson();
				GameList gameList = gson.fromJson(result, GameList.class);
				
				// An empty cached list skips every view update, but the red-point check and
				// isLoadData below still run.
				if (!gameList.getGames().isEmpty()) {
					
					AppInfoManager appManager = AppInfoManager.getInstance();
					
					// Page 1 replaces everything. It clears the adapter and shared list and
					// re-enables load-more; the cache time stays that of the network load.
					if (page == 1) {
						adapter.clearData();
						appManager.clearAppInfo();
						listView.setNoMore(false);
					}
					if (gameList.getHasnext() == 0) {
						listView.noMore();
					} else {
						listView.completeLoadMore();
					}
					// After a cached first page, page becomes 2, so a load-more continues from the
					// network at page 2.
					page++;
					appManager.addAppInfoList(gameList.getGames());
					adapter.addData(gameList.getGames());
					adapter.notifyDataSetChanged();

					recommendAppInfos.clear();
					
					recommendAppInfos.addAll(gameList.getRecommendgames());
					
					AppInfoManager appInfoManager=AppInfoManager.getInstance();
					appInfoManager.clearRecommendAppList();
					appInfoManager.addRecommendAppList(gameList.getRecommendgames());
					
					recommendAdapter.notifyDataSetChanged();
					
					// Both lists are cleared first because setUpView appends to bannerPics and
					// rebuilds it from advs.
					bannerPics.clear();
					advs.clear();
					
					advs.addAll(gameList.getTopad());
					setUpView();
				}
				/**  自动刷新*/
				boolean hasnew = false;
				// A positive count under the 精品推荐 key means newer data exists, so a page-1 network
				// reload is started even though the cache was shown.
				Map<String, Integer> menuRedPoint = ((MainApplication) mActivity.getApplicationContext()).getMenuRedPoint();
				if (menuRedPoint != null) {
					if (menuRedPoint.get("精品推荐") != null) {
						if (menuRedPoint.get("精品推荐").intValue() > 0) {
							hasnew = true;
						}
					}
				}
				if (hasnew) {
					refreshLayout.post(new Runnable() {
						@Override
						public void run() {
							refreshLayout.setRefreshing(true);
							page = 1;
							provider.getGoodGames(page);
						}
					});
				}
				isLoadData = true;
			}else {
				// Posted to the layout's queue so the refresh spinner is set after the view is
				// attached; the request uses page, still 1 on a first load.
				refreshLayout.post(new Runnable() {
					@Override
					public void run() {
						refreshLayout.setRefreshing(true);
						provider.getGoodGames(page);
					}
				});
			}
		}else {
			refreshLayout.post(new Runnable() {
				@Override
				public void run() {
					refreshLayout.setRefreshing(true);
					provider.getGoodGames(page);
				}
			});
		}
	}

	@Override
	public void fillView() {

		viewPager.setAdapter(imageViewPagerAdapter);
		viewPager.setCycle(true);
		// The banner advances every 5000 ms and loops through the wrap-around copies handled in
		// its page listener.
		viewPager.setInterval(5000);
		viewPager.startAutoScroll();
		
		pager.setAdapter(recommendAdapter);
		// Keeps three pages on each side of the current recommended page in memory.
		pager.setOffscreenPageLimit(3);

		// loaddata and handleActionSuccess use adapter without a null check, so it must exist
		// before either applies data.
		adapter = new GoodGameAdapter(mActivity);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(this);
		
		// Fades the pop-ad label from transparent to opaque over 1500 ms and back, repeating
		// forever.
		AlphaAnimation ani=new AlphaAnimation(0, 1);
		ani.setDuration(1500);
		ani.setRepeatMode(Animation.REVERSE);
		ani.setRepeatCount(Animation.INFINITE);
		popadvTextView.startAnimation(ani);
		
		// The pop ad is requested 10 seconds after setup, and only when the stored popadvtime is
		// older than Constants.ADCacheTime.
		if (System.currentTimeMillis() - PreferenceHelper.getLong("popadvtime", 0) > Constants.ADCacheTime) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					provider.getPopAdv();
				}
			}, 10 * 1000);
		}
	}

	@Override
	public void initListener() {
		
		/** Viewpager click to action*/
		imageViewPagerAdapter.setonViewPagerItemClick(new ImageViewPagerAdapter.onViewPagerClickListener() {
			@Override
			public void onClick(View v, int position) {
				
				Adv adv;
				/**  position 默认是从1开始的*/
				if (position == 0 ) {
					adv = advs.get(0);
				}else {
					adv = advs.get(position - 1);
				}
				
				// Type 1 opens content as a URL, type 3 passes it as an aid and type 2 parses it
				// as AppInfo JSON; any other type does nothing.
				if (adv.getType() == 1) {
					Intent intent = new Intent(mActivity,ADDetailActivity.class);
					intent.putExtra("url", adv.getContent());
					startActivity(intent);
				} else if(adv.getType()==3){
					Intent intent=new Intent(mActivity,ContextDetailNativeActivity.class);
					intent.putExtra("aid", adv.getContent());
					startActivity(intent);
				} else if (adv.getType() ==2) {
					Intent intent = new Intent(mActivity,GameInfoActivity.class);
					Gson gson = new MyGsonBuilder().createGson();
					AppInfo appInfo = gson.fromJson(adv.getContent(),AppInfo.class);
					intent.putExtra("appinfo", appInfo);
					startActivity(intent);
				}
			}
		});
		
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				
			}			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}		
			@Override
			public void onPageScrollStateChanged(int state) {
				// State 0 is idle: pull-to-refresh is turned off while the pager is being dragged
				// so a sideways swipe is not taken as a pull.
				refreshLayout.setEnabled(state==0?true:false);
			}
		});
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Holds for two or more ads, where bannerPics has N + 2 entries. With ads A, B and
				// C the list is C, A, B, C, A: selecting 4 jumps without animation to 1, and
				// selecting 0 jumps to 3.
				if (bannerPics.size()-2 > 1) {
					int tag = position;
					if (tag == 0) {
						tag = bannerPics.size() - 2;
					} else if (tag == bannerPics.size() - 1) {
						tag = 1;
					}
					if (position != tag) {
						// The jump selects the real page, which fires this listener again and
						// reaches the else branch that updates the dots and title.
						viewPager.setCurrentItem(tag, false);
					} else {
						// The loop covers N + 2 indexes but only N dots exist, so the null check
						// skips the extra ones; dot position - 1 is the selected one.
						for (int i = 0; i < bannerPics.size(); i++) {
							ImageView imageView = (ImageView) dotLayout.getChildAt(i);
							if (imageView != null) {
								if (i == position - 1) {
									imageView.setImageResource(R.drawable.dot_select);
								} else {
									imageView.setImageResource(R.drawable.dot_nomal);
								}
							}
						}
						bannerTextView.setText(advs.get(position -1).getTitle());
					}
				}else {
					// With one ad the list has no copies, so the title is simply that ad's title.
					viewPager.setCurrentItem(1);
					bannerTextView.setText(advs.get(0).getTitle());
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				refreshLayout.setEnabled(state==0?true:false);
			}
		});

		pullDoorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = null;
				String content = mAdv.getContent();
				// Returns with no action when the ad has no content; after that, type 1 opens a
				// URL, type 2 opens a game and other types start nothing.
				if (TextUtils.isEmpty(content)) {
					return;
				}
				if (mAdv.getType() == 1) { // 1 为H5
					intent = new Intent(mActivity, ADDetailActivity.class);
					intent.putExtra("url", mAdv.getContent());

				} else if (mAdv.getType() == 2) { // 2 为游戏
					intent = new Intent(mActivity, GameInfoActivity.class);
					Gson gson = new MyGsonBuilder().createGson();
					AppInfo appInfo = gson.fromJson(mAdv.getContent(),
							AppInfo.class);
					intent.putExtra("appinfo", appInfo);
				}
				if (null != intent) {
					startActivity(intent);
				}
			}
		});
		listView.setOnLoadMoreLister(new LoadMoreListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// page already points past the last loaded page because each success increments
				// it.
				provider.getGoodGames(page);
			}
		});
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
					// Resetting to 1 makes the next success clear the old list and restamp
					// goodgametime.
					page = 1;
					provider.getGoodGames(page);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Intent intent = new Intent(mActivity, GameInfoActivity.class);
		// parent.getAdapter() is the header-wrapping adapter, so position counts the three header
		// rows and getItem resolves through them.
		AppInfo appInfo = (AppInfo) parent.getAdapter().getItem(position);
		intent.putExtra("appinfo", appInfo);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if (adapter != null && adapter.getCount()>0) {
			AppInfoManager appManager = AppInfoManager.getInstance();
			// Rebuilds the page counter from the shared list, counting 10 items per page: the next
			// page to request follows the last loaded one. For example, 25 items gives ceil(2.5) + 1
			// = 4. If they differ, the adapter is reloaded from the shared list.
			int currentPage=(int) Math.ceil(appManager.getAppList().size()/10f)+1;
			if (page != currentPage) {
				page=currentPage;
				adapter.clearData();
				adapter.addData(appManager.getAppList());
			}
			adapter.notifyDataSetChanged();
		}
		
		// The num field on the application holds a pending count; it is shown once in a toast 56dp
		// from the edge and then set to 0.
		int num = ((MainApplication)mActivity.getApplication()).num;
		
		if (num>0) {
			new MyToast(mActivity,"下载获得金豆"+num,CommonFuncationHelper.dip2px(mActivity, 56),1500).show();
			((MainApplication)mActivity.getApplication()).num=0;
		}
	}

	@Override
	public void handleActionSuccess(String actionName, Object object) {
		super.handleActionSuccess(actionName, object);
		
		if (actionName.equals("getGoodGames")) {
			GameList gameList = (GameList)object;
			if (!gameList.getGames().isEmpty()) {
				
				AppInfoManager appManager = AppInfoManager.getInstance();
				if (page == 1) {
					adapter.clearData();
					appManager.clearAppInfo();
					listView.setNoMore(false);
					// Only a network page 1 writes this timestamp, which loaddata compares with
					// Constants.CacheTime.
					PreferenceHelper.putLong("goodgametime", System.currentTimeMillis());
				}
				if (gameList.getHasnext() == 0) {
					listView.noMore();
				} else {
					listView.completeLoadMore();
				}
				page++;
				
				appManager.addAppInfoList(gameList.getGames());
				adapter.addData(gameList.getGames());
				adapter.notifyDataSetChanged();

				// The recommended games and the banner are replaced on every non-empty page,
				// including load-more pages, not only on page 1.
				recommendAppInfos.clear();
				recommendAppInfos.addAll(gameList.getRecommendgames());
				AppInfoManager appInfoManager=AppInfoManager.getInstance();
				appInfoManager.clearRecommendAppList();
				appInfoManager.addRecommendAppList(gameList.getRecommendgames());
				
				recommendAdapter.notifyDataSetChanged();
				
				
				bannerPics.clear();
				advs.clear();
				
				advs.addAll(gameList.getTopad());
				setUpView();
			}
			isLoadData = true;
		} else if ("getPopAdv".equals(actionName)) {

			Adv adv=(Adv)object;
			
			if(adv!=null){
				mAdv=adv;
				// The pull door opens only after the image has loaded; a failed or cancelled load
				// leaves it closed.
				ImageViewLoader.getinstance(mActivity).loadImageFromUrlWithSize(popImageView, adv.getPicurl().getAppAdvUrl(),new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						popImageView.setImageBitmap(loadedImage);
						pullDoorView.open();
					}

					@Override
					public void onLoadingCancelled(String imageUri,
							View view) {
					}
				});
				
			}
		}
	}
	
	@Override
	public void handleActionFinish(String actionName, Object object) {
		super.handleActionFinish(actionName, object);
		if ("getGoodGames".equals(actionName)) {
			// Clears the spinner started by loaddata or pull-to-refresh; for a load-more request
			// it is already off.
			refreshLayout.setRefreshing(false);  
	    }  
	}

	@Override
	public void handleActionError(String actionName, Object object) {
		super.handleActionError(actionName, object);
		if (actionName.equals("getGoodGames")) {
			// Ends the footer's loading state; page was not advanced, so the next load-more asks
			// for the same page.
			listView.completeLoadMore();
		}
	}
	
	@SuppressWarnings("deprecation")
	private void initBannertag() {
		// Old dots are removed first so a second call does not stack them; one dot is built per
		// real ad (size minus the two copies), and the first is selected to match setUpView
		// starting at position 1.
		dotLayout.removeAllViews();
		if (bannerPics.size() > 1) {
			if (bannerPics.size()-2 > 1) {
				for (int i = 0; i < bannerPics.size()-2; i++) {
					ImageView imageView = new ImageView(mActivity);
					if (i == 0) {
						imageView.setImageResource(R.drawable.dot_select);
					} else {
						imageView.setImageResource(R.drawable.dot_nomal);
					}
					imageView.setPadding(5, 5, 5, 5);
					dotLayout.addView(imageView, i);
				}
				dotLayout.setVisibility(View.VISIBLE);
			}else {
				dotLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Expects bannerPics to be empty because it appends; both callers clear it and advs first.
	 */
	public void setUpView() {
		for (Adv adv : advs) {
			bannerPics.add(adv.getPicurl().getOrigUrl());
		}
		if (bannerPics.size() > 1) {
			// Puts a copy of the last ad in front and then, since the original first is now at
			// index 1, a copy of it at the end: A, B, C becomes C, A, B, C, A.
			bannerPics.add(0, bannerPics.get(bannerPics.size() - 1));
			bannerPics.add(bannerPics.get(1));
		}
		initBannertag();
		imageViewPagerAdapter.notifyDataSetChanged();
		// Position 1 is the first real ad once the copies are added.
		viewPager.setCurrentItem(1);
	}
	
	@Override
	public void onDestroy() {
		// Stops a spinner still running when the fragment is destroyed mid-request.
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
		super.onDestroy();
	}
}
