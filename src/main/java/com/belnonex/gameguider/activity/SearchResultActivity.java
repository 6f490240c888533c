/*
 * Search result screen: it reads the "keyword" extra, shows it as the title and builds a ViewPager
 * with four tabs. Each tab is a SearchResultFragment created from a type number and that keyword.
 * It also keeps an inherited DataProvider, the keyword and a page counter starting at 1. These are
 * exposed through package-level static accessors so the separate listener classes can issue paged
 * article searches.
 */
package com.belnonex.gameguider.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.FragmentViewPagerAdapter;
import com.belnonex.gameguider.fragment.SearchResultFragment;
import com.belnonex.gameguider.model.TabFragment;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.PagerSlidingTabStrip;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

	private ImageView backImageView;
	private TextView titleText;

	private String keyword = "";
	/**
	 * Page sent with the next article search; starts at 1 and is reset to 1 on refresh.
	 */
	private int pageid = 1;

	/**
	 * Tab list handed to the pager adapter; it stays empty until fillView adds the four entries.
	 */
	private List<TabFragment> fragments = new ArrayList<TabFragment>();

	private FragmentViewPagerAdapter fragmentAdapter;

	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViewFromXML() {
		this.setContent(R.layout.activity_searchresult);
		this.setTitelBar(R.layout.titlebar_searchresult);

		backImageView = (ImageView) this.findViewById(R.id.image_back);
		titleText = (TextView) this.findViewById(R.id.text_title);
		tabs = (PagerSlidingTabStrip) this.findViewById(R.id.tabs_searchresult);
		viewPager = (ViewPager) this.findViewById(R.id.viewpager_act_searchresult);

		tabs.setTextColor(this.getResources().getColor(R.color.tabs_nomal));
	}

	@SuppressLint("NewApi")
	@Override
	public void initData() {
		// provider is not declared in this class, so this assigns a field inherited from
		// BaseActivity.
		provider = new DataProvider(this, this);
		// Assumes the launching intent carries extras; a missing "keyword" key falls back to an
		// empty string, which then becomes the title and search term.
		keyword = this.getIntent().getExtras().getString("keyword", "");

		titleText.setText(keyword);
		fragmentAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
	}

	@Override
	public void fillView() {
		// The adapter is attached while its list is still empty; the four tabs are added below and
		// the adapter is notified afterwards.
		viewPager.setAdapter(fragmentAdapter);
		
		// 全部
		TabFragment tabFragment = new TabFragment();
		Fragment fragment = SearchResultFragment.getInstance(0, keyword);
		tabFragment.setFragment(fragment);
		tabFragment.setTitle("全部");
		fragments.add(tabFragment);
		
		// 攻略
		TabFragment tabFragment1 = new TabFragment();
		Fragment fragment1 = SearchResultFragment.getInstance(3, keyword);
		tabFragment1.setFragment(fragment1);
		tabFragment1.setTitle("攻略");
		fragments.add(tabFragment1);

		// 问答
		TabFragment tabFragment2 = new TabFragment();
		Fragment fragment2 = SearchResultFragment.getInstance(10, keyword);
		tabFragment2.setFragment(fragment2);
		tabFragment2.setTitle("问答");
		fragments.add(tabFragment2);
		
		// wiki
		TabFragment tabFragment3 = new TabFragment();
		Fragment fragment3 = SearchResultFragment.getInstance(9, keyword);
		tabFragment3.setFragment(fragment3);
		tabFragment3.setTitle("酷百科");
		fragments.add(tabFragment3);
		
		// The strip is linked to the pager only after all four pages are added, then both are
		// notified so the pages and tab titles reflect the filled list.
		tabs.setViewPager(viewPager);
		fragmentAdapter.notifyDataSetChanged();
		tabs.notifyDataSetChanged();
	}

	@Override
	public void initListener() {
		backImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SearchResultActivity.this.finish();
			}
		});
	}

	// Accessors used by the listener classes in this package
	static DataProvider getProvider(SearchResultActivity activity) {
		return activity.provider;
	}

	static String getKeyword(SearchResultActivity activity) {
		return activity.keyword;
	}

	static int getPageId(SearchResultActivity activity) {
		return activity.pageid;
	}

	/**
	 * The only setter for the page counter; SearchResultRefreshListener uses it to reset to page
	 * 1.
	 */
	static void setPageId(SearchResultActivity activity, int pageid) {
		activity.pageid = pageid;
	}
}
