/*
 * Shows the comments on one wiki entry, whose id and title arrive as "id" and "title" intent
 * extras, with pull-to-refresh, load-more paging and a box for posting a new comment. Every
 * request goes through provider, and its outcome comes back through handleActionSuccess and
 * handleActionFinish, told apart by the action name string. The page field is shared by all these
 * paths: a page-1 result replaces the list, each non-empty result appends and advances page, and a
 * refresh or a posted comment resets page to 1. initData must run before fillView, because
 * fillView attaches the adapter that initData creates.
 */
package com.belnonex.gameguider.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.ArtcileCommentAdapter;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.ArtcileComment;
import com.belnonex.gameguider.model.WikiCommentList;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;

public class WikiDetailCommentsActivity extends BaseActivity {

	private TextView sendTextView,titleTextView;
	private ImageView backImageView;
	private LoadMoreListView listView;
	private SwipeRefreshLayout swipeRefreshLayout;
	private ArtcileCommentAdapter adapter;
	/**
	 * The adapter holds this same list, so it is cleared and refilled in place and never
	 * reassigned.
	 */
	private List<ArtcileComment> comments = new ArrayList<ArtcileComment>();
	private String mId,title;
	/**
	 * The next page to request, not the last one loaded.
	 */
	private int page = 1;
	private EditText ed_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setFullScreenAble(false);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initViewFromXML() {
		hideFrontTitleBar();
		hideBackTitleBar();
		setContent(R.layout.activity_comments);
		listView = (LoadMoreListView) findViewById(R.id.listview_act_comments); 
		backImageView = (ImageView) findViewById(R.id.img_act_comments_back);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshlayout_act_comments);
		titleTextView = (TextView) findViewById(R.id.text_act_comments_title);
		sendTextView = (TextView) findViewById(R.id.text_act_comments_send);
		ed_content = (EditText) findViewById(R.id.edit_act_comments_content);
	}

	@Override
	public void initData() {
		// getExtras() must be non-null here, so the starting intent has to carry extras.
		mId = getIntent().getExtras().getString("id");
		title = getIntent().getExtras().getString("title");
		adapter = new ArtcileCommentAdapter(this, comments);
	}

	@Override
	public void fillView() {
		listView.setAdapter(adapter);
		titleTextView.setText(title);
		// Posting the first load to the layout's queue lets it run after the view is laid out, so
		// the spinner appears along with the page-1 request.
		swipeRefreshLayout.post(new Runnable() {
			
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				provider.getWikiCommentList(mId, page+"");
			}
		});
		
		listView.setOnLoadMoreLister(new LoadMoreListView.LoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// page already points past the last loaded page; after page 1 arrives page is 2,
				// so this asks for page 2.
				provider.getWikiCommentList(mId, page+"");
			}
		});
		
		sendTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A logged-in user posts at once; otherwise the same empty check and send run only
				// after the login succeeds.
				if (PreferenceHelper.getBoolean("islogin", false)) {
					if(ed_content.getText().toString().trim().equals("")){
						showToast("评论内容不能为空");
					}else{
						provider.sendWikiComment(mId, ed_content.getText().toString().trim());
						// Stays disabled until handleActionFinish gets "sendWikiComment", so one
						// comment cannot be sent twice while a send is in flight.
						sendTextView.setEnabled(false);
					}
				} else {
					login(new DataProvider.LoginSucess() {
						
						@Override
						public void ifSuccessThen() {
							if(ed_content.getText().toString().trim().equals("")){
								showToast("评论内容不能为空");
							}else{
								provider.sendWikiComment(mId, ed_content.getText().toString().trim());
								sendTextView.setEnabled(false);
							}
						}
					});
				}
			}
		});
	}

	@Override
	public void initListener() {
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				page = 1;
				provider.getWikiCommentList(mId, page+"");
			}
		});
		backImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public void handleActionSuccess(String actionName, Object object) {
		super.handleActionSuccess(actionName, object);
		// The new comment is shown by clearing the box and reloading from page 1.
		if (actionName.equals("sendWikiComment")) {
			ed_content.setText("");
			page = 1;
			provider.getWikiCommentList(mId, page+"");
		}else if (actionName.equals("getWikiCommentList")) {
			WikiCommentList list = (WikiCommentList) object; 
			// An empty page ends paging; on page 1 it also clears the old rows.
			if (list.getWikicomment().isEmpty()) {
				listView.noMore();
				if(page == 1){
					comments.clear();
					adapter.notifyDataSetChanged();
					swipeRefreshLayout.setRefreshing(false);
				}
			}else {
				// A first page replaces any old rows and clears the no-more flag, so paging works
				// again after a reload.
				if(page == 1){
					comments.clear();
					swipeRefreshLayout.setRefreshing(false);
					listView.setNoMore(false);
				}
				comments.addAll(list.getWikicomment());
				// Advances only on a non-empty page; loading pages 1 and 2 leaves page at 3.
				page++;
				adapter.notifyDataSetChanged();
				listView.completeLoadMore();
			}
		}
	}
	@Override
	public void handleActionFinish(String actionName, Object object) {
		super.handleActionFinish(actionName, object);
		if (actionName.equals("sendWikiComment")) {
			sendTextView.setEnabled(true);
		}else if (actionName.equals("getWikiCommentList")) {
			// The spinner is stopped here as well as on success, so it also stops when a page
			// fails.
			swipeRefreshLayout.setRefreshing(false);
		}
	}
}
