/*
 * Builds the main screen: a tab strip over a ViewPager whose pages are the section fragments, plus
 * buttons that open settings and search. BaseActivity's hooks fill it in. initViewFromXML binds
 * the views, initData asks the provider for menu red-dot counts and opens any ad passed in the
 * launch intent, fillView builds the tab list and gives it to the pager, and initListener wires
 * the buttons. The red-dot request sends the time of the last successful fetch. Its answer, a JSON
 * map of counts, is stored on MainApplication and the fetch time is saved. On resume, a pending
 * theme change rebuilds the screen.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.FragmentViewPagerAdapter;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.fragment.GoodGameListFragment;
import com.belnonex.gameguider.fragment.GuideFragment;
import com.belnonex.gameguider.fragment.HomeFragment;
import com.belnonex.gameguider.fragment.InfoFragment;
import com.belnonex.gameguider.fragment.SelectedFragment;
import com.belnonex.gameguider.fragment.QuestionListFragment;
import com.belnonex.gameguider.fragment.WikiFragment;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.helpers.ThemeHelper;
import com.belnonex.gameguider.model.Adv;
import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.model.TabFragment;
import com.belnonex.gameguider.view.PagerSlidingTabStrip;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主界面：各栏目Fragment的标签页
 */
public class MainActivity extends BaseActivity {

	private ImageView userImageView;
	private ImageView searchImageView;
	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;

	/**
	 * Tab titles and fragments in the order they were added. The pager adapter reads this same
	 * list, so it must be complete before setAdapter runs in fillView.
	 */
	private List<TabFragment> fragments = new ArrayList<TabFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeBackEnable(false);
	}

	@Override
	public void initViewFromXML() {
		// Both title bars are hidden because this layout carries its own user and search buttons.
		hideBackTitleBar();
		hideFrontTitleBar();
		setContent(R.layout.activity_main);
		userImageView = (ImageView) findViewById(R.id.img_act_main_user);
		searchImageView = (ImageView) findViewById(R.id.img_act_main_search);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.viewpager_act_main);
		tabs.setTextColor(getResources().getColor(R.color.tabs_nomal));
	}

	@Override
	public void initData() {
		// 菜单红点：各栏目标题即红点的key
		provider.getMenuRedCount(PreferenceHelper.getLong("menutime", 0L) + "");
		// 推送在应用未运行时带来的广告
		Adv adv = (Adv) getIntent().getSerializableExtra("adv");
		// Present only when the activity was started with an "adv" extra; otherwise nothing opens.
		if (adv != null) {
			openAdv(adv);
		}
	}

	@Override
	public void fillView() {
		addTab("首页", new HomeFragment());
		addTab("精选", new SelectedFragment());
		addTab("新闻/活动", new InfoFragment());
		addTab("攻略", new GuideFragment());
		// The recommendation tab appears only when the stored "isgameshow" flag is exactly "1". A
		// missing value defaults to "0", so the pager holds six tabs without the flag and seven
		// with it.
		if ("1".equals(PreferenceHelper.getString("isgameshow", "0"))) {
			addTab("精品推荐", new GoodGameListFragment());
		}
		addTab("酷百科", new WikiFragment());
		addTab("问答", new QuestionListFragment());
		// The adapter is handed the list itself, and the strip then takes each tab's title from it
		// through getPageTitle.
		viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments));
		tabs.setViewPager(viewPager);
	}

	private void addTab(String title, Fragment fragment) {
		TabFragment tabFragment = new TabFragment();
		tabFragment.setTitle(title);
		tabFragment.setFragment(fragment);
		fragments.add(tabFragment);
	}

	/** 与PushMsgReceiver应用运行时的处理相同：1 网页，2 游戏 */
	private void openAdv(Adv adv) {
		// Type 1 opens the content as a web url, and type 2 parses the content as AppInfo JSON and
		// opens the game page. Any other type does nothing.
		if (adv.getType() == 1) {
			Intent intent = new Intent(this, ADDetailActivity.class);
			intent.putExtra("url", adv.getContent());
			startActivity(intent);
		} else if (adv.getType() == 2) {
			Intent intent = new Intent(this, GameInfoActivity.class);
			AppInfo appInfo = new MyGsonBuilder().createGson().fromJson(adv.getContent(), AppInfo.class);
			intent.putExtra("appinfo", appInfo);
			startActivity(intent);
		}
	}

	@Override
	public void initListener() {
		userImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, SettingActivity.class));
			}
		});
		searchImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, SearchActivity.class));
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// 用户中心换肤后重建主界面
		if (PreferenceHelper.getBoolean("themechange", false)) {
			PreferenceHelper.putBoolean("themechange", false);
			ThemeHelper.changeToTheme(this, ThemeHelper.getCurrentTheme(this));
		}
	}

	@Override
	public void handleActionSuccess(String actionName, Object object) {
		super.handleActionSuccess(actionName, object);
		// The current time is saved as the next request's menutime only after a successful answer,
		// so a failed fetch is asked again from the old time.
		if (actionName.equals("getMenuRedCount")) {
			PreferenceHelper.putLong("menutime", System.currentTimeMillis());
			// The answer is a JSON object of tab title to count, for example a title mapped to 3.
			// It is parsed into a map and stored on the application.
			Map<String, Integer> menu = new Gson().fromJson((String) object,
					new TypeToken<Map<String, Integer>>() {}.getType());
			((MainApplication) getApplication()).setMenuRedPoint(menu);
		}
	}
}
