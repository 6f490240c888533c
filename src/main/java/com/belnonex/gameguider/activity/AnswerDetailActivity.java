/*
 * Pages sideways through a question's answers, one fragment per answer, starting at the index
 * passed in. The launching intent supplies the answers, title, index, page number and question id.
 * When the user nears the end, the next page is requested from the provider. Its answers are
 * appended as new pages once handleActionSuccess delivers them, and handleActionFinish reopens the
 * request.
 */
package com.belnonex.gameguider.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.FragmentViewPagerAdapter;
import com.belnonex.gameguider.fragment.AnswerDetailFragment;
import com.belnonex.gameguider.model.Answer;
import com.belnonex.gameguider.model.AskDetail;
import com.belnonex.gameguider.model.TabFragment;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetailActivity extends BaseActivity {

	private ViewPager viewPager;
	
	private ImageView backImageView;
	private TextView titleTextView;
	/**
	 * Kept parallel to fragments: each answer's page sits at the same index.
	 */
	private List<Answer> answers = new ArrayList<Answer>();
	private List<TabFragment> fragments = new ArrayList<TabFragment>();
	
	private FragmentViewPagerAdapter adapter;
	private String titleString;
	private int index;
	
	private String qid;
	
	/**
	 * -1 means no further page to ask for, either because none was passed in or because the server
	 * said there is no next one.
	 */
	private int pageid = -1;
	// True while the next page is being asked for, so the scrolls of one drag ask once.
	private boolean loading;

	@Override
	public void initViewFromXML() {
		setTitelBar(R.layout.titlebar_answerdetail);
		setContent(R.layout.activity_answerdetail);
		
		viewPager = (ViewPager) findViewById(R.id.viewpager_act_answerdetail);
		backImageView = (ImageView) findViewById(R.id.image_back);
		titleTextView = (TextView) findViewById(R.id.text_title);
	}

	@SuppressLint("NewApi")
	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		
		if(bundle!=null){
			answers.addAll((List<Answer>) bundle.getSerializable("answers"));
			titleString = bundle.getString("title");
			index = bundle.getInt("index",0);
			pageid = bundle.getInt("pageid",-1);
			// Defaults apply only when the bundle exists but lacks a key. The answers extra must
			// be present, since addAll is called on it.
			qid = bundle.getString("qid","0");
		}
		
		for (Answer answer : answers) {
			addPage(answer);
		}
		
		// The adapter is given the fragments list that addPage later appends to, and
		// notifyDataSetChanged is called after each append.
		adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),fragments);
	}
	

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
    	
    	super.onPostCreate(savedInstanceState);
    }

	@Override
	public void fillView() {
		titleTextView.setText(titleString);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(index);
	}

	@Override
	public void initListener() {
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// The pager is taken off the ignored views only while scrolling on the first page,
				// and put back on any other page.
				if(position==0){
					removeIgnoredView(viewPager);
				}else{
					addIgnoredView(viewPager);
				}
				// Reaching the second-to-last answer prefetches the next page, the one pageid
				// names.
				if(position ==answers.size()-2 && pageid!=-1 && !loading){
					loading = true;
					provider.getAskDetail(qid,pageid+"");
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		backImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	private void addPage(Answer answer) {
		TabFragment tabFragment = new TabFragment();
		tabFragment.setTitle(answer.getSummary());
		AnswerDetailFragment answerDetailFragment = AnswerDetailFragment.newInstance(answer);
		tabFragment.setFragment(answerDetailFragment);
		fragments.add(tabFragment);
	}

	@Override
	public void handleActionSuccess(String actionName, Object object) {
		super.handleActionSuccess(actionName, object);
		if(actionName.equals("getAskDetail")){
			AskDetail askDetail = (AskDetail) object;
			// pageid grows only when the server reports another page, else paging stops. Each
			// appended answer gets its page, as in initData.
			if(!askDetail.getAnswerlist().isEmpty()){
				if(askDetail.getHasnext()==1){
					pageid ++;
				}else{
					pageid = -1;
				}
				for (Answer answer : askDetail.getAnswerlist()) {
					addPage(answer);
				}
				answers.addAll(askDetail.getAnswerlist());
			}
			// Runs even when the reply is empty, which leaves pageid unchanged so a later scroll
			// can ask again.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void handleActionFinish(String actionName, Object object) {
		super.handleActionFinish(actionName, object);
		// Cleared on finish rather than on success, so an empty reply still lets the next scroll
		// at that position ask again.
		if(actionName.equals("getAskDetail")){
			loading = false;
		}
	}

}
