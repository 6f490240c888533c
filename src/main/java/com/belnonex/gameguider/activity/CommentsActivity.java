/*
 * Shows the comments of one article in a paged list with pull-to-refresh and load-more, and lets
 * the user post a new comment. Requests go out through the inherited provider. Results come back
 * by action name to handleActionSuccess and handleActionFinish, which fill the shared comments
 * list behind the adapter. The page field is the next page to request: it goes back to 1 on
 * refresh or after a comment is sent, and rises by one each time a non-empty page arrives. Posting
 * needs a login; if the user isn't logged in, a login runs first and the send happens in its
 * success callback.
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
import com.belnonex.gameguider.model.ArtcileCommentList;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;

public class CommentsActivity extends BaseActivity {
    private LoadMoreListView listView;
    private ArtcileCommentAdapter adapter;
    /**
     * Backing list handed to the adapter in initData; it is cleared and appended in place, so the
     * adapter must be notified after each change.
     */
    private List<ArtcileComment> comments = new ArrayList<>();
    private ImageView backImageView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String mId;
    private String title;
    /**
     * Next page number to request, sent to the provider as a string; starts at 1.
     */
    private int page = 1;
    private TextView titleTextView;
    private TextView sendTextView;
    private EditText ed_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turned off before super.onCreate, so the flag is already set when the base class's
        // onCreate runs.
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
        sendTextView=(TextView)findViewById(R.id.text_act_comments_send);
        ed_content=(EditText)findViewById(R.id.edit_act_comments_content);
    }

    @Override
    public void initData() {
        // Both values come from the launching Intent's extras; if the activity was started with no
        // extras, getExtras() returns null and this line throws.
        mId = getIntent().getExtras().getString("id");
        title = getIntent().getExtras().getString("title");
        adapter = new ArtcileCommentAdapter(this, comments);
    }

    @Override
    public void fillView() {
        listView.setAdapter(adapter);
        titleTextView.setText(title);
        // Posted to the layout's queue so the spinner is switched on and page 1 is requested once
        // the view is attached, not during setup.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                provider.getArtcileComment(mId,page+"");
            }
        });
        // Load-more asks for the current page without changing it; the number only moves on in
        // handleActionSuccess after a non-empty page arrives.
        listView.setOnLoadMoreLister(new LoadMoreListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                provider.getArtcileComment(mId,page+"");
            }
        });
        sendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read from the saved islogin preference; without it the send is
                // deferred to the login success callback below, which repeats the same empty
                // check.
                if(PreferenceHelper.getBoolean("islogin",false)){
                    // The text is trimmed before the check, so input of only spaces counts as
                    // empty and only a toast is shown.
                    if (ed_content.getText().toString().trim().equals("")){
                        showToast("评论内容不能为空");
                    }else {
                        provider.sendArtcileComment(mId,ed_content.getText().toString().trim());
                        // Stays disabled until handleActionFinish sees sendArtcileComment, so
                        // repeated taps can't send the text again while the request is in flight.
                        sendTextView.setEnabled(false);
                    }
                }else{
                    login(new DataProvider.LoginSucess() {
                        @Override
                        public void ifSuccessThen() {
                            if (ed_content.getText().toString().trim().equals("")){
                                showToast("评论内容不能为空");
                            }else {
                                provider.sendArtcileComment(mId,ed_content.getText().toString().trim());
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
                // Pull-to-refresh restarts from page 1; handleActionSuccess then clears the old
                // comments when that page arrives.
                page = 1;
                provider.getArtcileComment(mId, page+ "");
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
        // After a successful post the input is cleared and the list is reloaded from page 1, so
        // the new comment shows up.
        if(actionName.equals("sendArtcileComment")){
            ed_content.setText("");
            page=1;
            provider.getArtcileComment(mId,page+"");
        }else if(actionName.equals("getArtcileComment")){
            ArtcileCommentList list=(ArtcileCommentList)object;
            // An empty page stops load-more; if it was page 1 the list is emptied as well, since
            // there are no comments at all.
            if(list.getArticlecomment().isEmpty()){
                listView.noMore();
                if(page==1){
                    comments.clear();
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }else{
                // Page 1 replaces the list rather than extending it. Example: the first load
                // returns 10 comments and page becomes 2; the next load-more requests "2" and
                // appends.
                if(page==1){
                    comments.clear();
                    swipeRefreshLayout.setRefreshing(false);
                }
                comments.addAll(list.getArticlecomment());
                page++;
                adapter.notifyDataSetChanged();
                listView.completeLoadMore();
            }
        }
    }

    @Override
    public void handleActionFinish(String actionName, Object object) {
        super.handleActionFinish(actionName, object);
        if (actionName.equals("sendArtcileComment")){
            sendTextView.setEnabled(true);
        }else if (actionName.equals("getArtcileComment")){
            // The spinner is also stopped here, not only in handleActionSuccess, which stops it
            // only for page 1.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
