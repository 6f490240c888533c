/*
 * Shows a feedback conversation with the app's developers and lets the user add messages to it,
 * using the Umeng feedback SDK's default conversation. The adapter and the send handler share that
 * conversation. A new message is added to it and then sync() runs, which is also what startup and
 * pull-to-refresh call. When sync delivers developer replies, the spinner stops, the list is
 * redrawn and scrolled to its last row.
 */
package com.belnonex.gameguider.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.ReplyAdapter;
import com.zenberex.kkp.zs.R;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.util.List;

public class FeedBackActivity extends BaseActivity {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private ReplyAdapter adapter;
    /**
     * Default conversation from the feedback agent; the adapter is built over it, and user replies
     * are added to it and synced through it.
     */
    private Conversation mConversation;
    private TextView sendTextView;
    private EditText contentEditText;
    private ImageView backImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullScreenAble(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void initViewFromXML() {
        setContent(R.layout.activity_feedback);
        setTitelBar(R.layout.titlebar_feedback);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.fb_reply_refresh);
        listView = (ListView) findViewById(R.id.fb_reply_list);
        sendTextView = (TextView) findViewById(R.id.fb_send_btn);
        contentEditText = (EditText) findViewById(R.id.fb_send_content);
        backImageView = (ImageView) findViewById(R.id.image_back);
    }

    @Override
    public void initData() {
        FeedbackAgent agent = new FeedbackAgent(this);
        mConversation = agent.getDefaultConversation();
        adapter = new ReplyAdapter(this, mConversation);
        // First sync at startup, so developer replies are fetched without the user having to pull.
        sync();
    }

    @Override
    public void fillView() {
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sync();
            }
        });
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is ignored; otherwise the trimmed text is added as
                // a user reply, the box is cleared and sync() sends it.
                if (!contentEditText.getText().toString().trim().equals("")) {
                    mConversation.addUserReply(contentEditText.getText().toString().trim());
                    contentEditText.setText("");
                    sync();
                }
            }
        });
    }

    /**
     * Shared by startup, pull-to-refresh and send.
     */
    private void sync() {
        mConversation.sync(new SyncListener() {
            // Nothing happens once the user's own replies are sent; the spinner is stopped only in
            // onReceiveDevReply.
            @Override
            public void onSendUserReply(List<Reply> replyList) {
            }

            @Override
            public void onReceiveDevReply(List<Reply> replyList) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.notifyDataSetChanged();
                // Selecting the position equal to the reply count scrolls the list to its end,
                // where the newest reply is.
                listView.setSelection(mConversation.getReplyList().size());
            }
        });
    }
}
