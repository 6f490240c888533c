/*
 * Shows a swipeable gallery of images whose URLs and starting position arrive as intent extras,
 * with a title that reads current page over total. initData builds the adapter and jumps to the
 * start page. initListener then wires the pager, the adapter's click hook and the back button, so
 * initData has to run first for the adapter to exist.
 */
package com.belnonex.gameguider.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.IMGViewPagerAdapter;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class TouchViewPagerActivity extends BaseActivity {
	private Bundle bundle;
	private ViewPager viewPager;
	private IMGViewPagerAdapter adapter;
	private TextView titleTextView;
	private ImageView backImageView;
	private int index;
	private List<String> imageUrlList=new ArrayList<String>();
	@Override
	public void initViewFromXML() {
		setTitelBar(R.layout.titlebar_touchviewpager);
		setContent(R.layout.activity_touchviewpager);
		viewPager=(ViewPager) findViewById(R.id.viewpager_activity_touchviewpager);
		titleTextView=(TextView) findViewById(R.id.text_title);
		backImageView=(ImageView) findViewById(R.id.image_back);
	}
	@Override
	public void initData() {
		bundle=getIntent().getExtras();
		// The list must be stored as a Serializable under the key imageUrlList, and the index
		// falls back to 0 when it is absent.
		imageUrlList=(List<String>) bundle.getSerializable("imageUrlList");
		index=bundle.getInt("index",0);
		adapter=new IMGViewPagerAdapter(this, imageUrlList);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(index);
		// Pages count from 1 in the title, so start index 2 in a list of 5 shows 3/5.
		titleTextView.setText((index+1)+"/"+imageUrlList.size());
	}

	@Override
	public void fillView() {

	}

	@Override
	public void initListener() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Only the first page takes the pager out of the base activity's ignored views,
				// and any other page adds it back.
				if(position==0){
					removeIgnoredView(viewPager);
				}else{
					addIgnoredView(viewPager);
				}
			}
			@Override
			public void onPageSelected(int index) {
				titleTextView.setText((index+1)+"/"+imageUrlList.size());
			}
		});
		adapter.setonViewPagerItemClick(new IMGViewPagerAdapter.onViewPagerClickListener() {
			@Override
			public void onClick(View view, int position) {
			}
		});
		backImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
