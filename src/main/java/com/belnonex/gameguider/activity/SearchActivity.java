/*
 * Search entry screen that lists hot keywords from the server below a header holding the local
 * search history. initData starts provider.getHotSearchKey(). Its start, success and finish
 * callbacks spin a refresh icon, append the returned keywords to the adapter's list and then stop
 * the icon. onResume reloads the history from DBProvider and rebuilds its rows each time the
 * screen is shown. Submitting text, tapping a hot keyword or tapping a history row each opens
 * SearchResultActivity with a "keyword" extra and records that term in the history database.
 */
package com.belnonex.gameguider.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.SearchHistroyAdapter;
import com.belnonex.gameguider.model.SearchKeyWord;
import com.belnonex.gameguider.provider.DBProvider;
import com.belnonex.gameguider.provider.DataProvider;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class SearchActivity extends BaseActivity{

	private EditText searchEditText;
	private ListView listView;
	private ImageView editCancleImageView;
	private TextView cancleTextView;
	/**
	 * Hot keywords backing the adapter; filled only by handleActionSuccess and never cleared here.
	 */
	private List<SearchKeyWord> list = new ArrayList<>();
	private SearchHistroyAdapter adapter;
	/**
	 * Search history as last read from the database; onResume replaces this reference with a
	 * freshly read list.
	 */
	private List<String> searchList = new ArrayList<>();
	private LinearLayout searchHistroyLayout;
	private DBProvider dbProvider;
	private RelativeLayout searchHistroyRelativeLayout,searchHotRelativeLayout;
	/**
	 * Header inflated once and added to the list, so the history and hot-search sections scroll
	 * with the keyword rows; it occupies position 0.
	 */
	private View headView;
	private ImageView deleHstImageView,hotKeyRefImageView;
	private Animation animation;
	private DataProvider provider;
	@Override
	public void initViewFromXML() {
		this.setContent(R.layout.activity_search);
		this.setTitelBar(R.layout.titlebar_search);
		searchEditText = (EditText) this.findViewById(R.id.edit_activity_search);
		listView  = (ListView) this.findViewById(R.id.listview_act_search);
		editCancleImageView = (ImageView) this.findViewById(R.id.image_act_search_cancle);
		cancleTextView = (TextView) this.findViewById(R.id.text_act_search_cancle);
		headView = LayoutInflater.from(this).inflate(R.layout.header_act_search, null);
		searchHistroyLayout = (LinearLayout)headView.findViewById(R.id.linear_act_search_histroy);
		searchHistroyRelativeLayout = (RelativeLayout)headView.findViewById(R.id.relative_act_search_histroy);
		searchHotRelativeLayout = (RelativeLayout) headView.findViewById(R.id.relative_act_hotsearch);
		deleHstImageView= (ImageView)headView.findViewById(R.id.image_act_search_histroysearch_dele);
		hotKeyRefImageView=(ImageView)headView.findViewById(R.id.image_act_search_hotsearch_refresh);
		// The header is added here, before setAdapter runs in fillView, which older Android
		// versions require for header views.
		listView.addHeaderView(headView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		dbProvider = DBProvider.getinstance(this);
		provider=new DataProvider(this, this);
		adapter = new SearchHistroyAdapter(this,list);
		// The rotate animation is loaded once and reused each time the hot-key request starts.
		animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		// Requests hot keywords right away; results arrive through the handleAction callbacks
		// below.
		provider.getHotSearchKey();
	}

	@Override
	public void fillView() {
		listView.setAdapter(adapter);
	}

	@Override
	public void initListener() {
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Fires for any editor action; blank or whitespace-only input is ignored, and
				// returning false leaves the default action handling in place.
				String searchCnt = searchEditText.getText().toString().trim() ;
				if (!searchCnt.equals("")) {
					Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
					intent.putExtra("keyword", searchCnt);
					SearchActivity.this.startActivity(intent);
					// The term is saved after the result screen is started; onResume rebuilds the
					// history rows when the user comes back.
					dbProvider.addSearchHistoryContent(searchCnt);
				}
				return false;
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Because of the header, this is the ListView's header wrapper adapter, which
				// shifts positions so position 1 is the first keyword and returns null for the
				// header row, skipped by the check below.
				SearchKeyWord keyWord=(SearchKeyWord)parent.getAdapter().getItem(position);
				if(keyWord!=null){
					Intent intent=new Intent(SearchActivity.this, SearchResultActivity.class);
					intent.putExtra("keyword", keyWord.getTerm());
					startActivity(intent);
					dbProvider.addSearchHistoryContent(keyWord.getTerm());
				}
			}
		});
		
		deleHstImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears both the stored history and the in-memory copy, then rebuilds, which
				// hides the history section because the list is now empty.
				dbProvider.deleteAllSearchHistoryContent();
				searchList.clear();
				initHistroy();
			}
		});
		
		cancleTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SearchActivity.this.finish();
			}
		});
		
		editCancleImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				searchEditText.setText("");
			}
		});
		
		searchEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear button is shown only while the field holds text, including whitespace.
				if (s.length()==0) {
					editCancleImageView.setVisibility(View.GONE);
				}else{
					editCancleImageView.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	@Override
	public void handleActionStart(String actionName, Object data) {
		super.handleActionStart(actionName, data);
		// Only the hot-key action drives the refresh icon; it keeps spinning until
		// handleActionFinish.
		if(actionName.equals("getHotSearchKey")){
			hotKeyRefImageView.setVisibility(View.VISIBLE);
			hotKeyRefImageView.startAnimation(animation);
		}
	}
	
	@Override
	public void handleActionSuccess(String actionName, Object data) {
		super.handleActionSuccess(actionName, data);
		if(actionName.equals("getHotSearchKey")){
			List<SearchKeyWord> searchKeyWords=(List<SearchKeyWord>)data;
			// Results are appended, so a second successful request would add its keywords after
			// the first set.
			list.addAll(searchKeyWords);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void handleActionFinish(String actionName, Object data) {
		super.handleActionFinish(actionName, data);
		if(actionName.equals("getHotSearchKey")){
			// Clearing the animation before hiding stops the rotation rather than leaving it
			// running on a hidden view.
			hotKeyRefImageView.clearAnimation();
			hotKeyRefImageView.setVisibility(View.GONE);
		}
	}
	
	private void initHistroy(){
		
		// Removing old rows first keeps repeated calls from onResume and the delete button from
		// stacking duplicate entries.
		searchHistroyLayout.removeAllViews();
		if (searchList.isEmpty()) {
			searchHistroyRelativeLayout.setVisibility(View.GONE);
		}else{
			searchHistroyRelativeLayout.setVisibility(View.VISIBLE);
			for (final String string : searchList) {
				View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.cell_search, null);
				TextView textView = (TextView) view.findViewById(R.id.text_cell_search);
				textView.setText(string);

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A tapped history term is written again before opening the results, just
						// as a typed search is.
						dbProvider.addSearchHistoryContent(string);
						Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
						intent.putExtra("keyword", string);
						SearchActivity.this.startActivity(intent);
					}
				});
				// A one-pixel, full-width TextView with a light grey background serves as the
				// divider after each row.
				TextView line = new TextView(this);
				line.setBackgroundColor(Color.parseColor("#DDDDDD"));
				ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
				line.setLayoutParams(lineParams);
				searchHistroyLayout.addView(view);
				searchHistroyLayout.addView(line);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Clearing empties the instance the previous rows came from, then the history is read
		// again so terms added since the last visit appear.
		searchList.clear();
		searchList = dbProvider.getAllSearchHistory("");
		initHistroy(); 
	}
}
