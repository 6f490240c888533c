/*
 * Shows the replies of an Umeng feedback conversation, each with its text and a date relative to
 * now. Replies of type TYPE_DEV_REPLY use one layout and all others use another, and declaring two
 * view types keeps recycled rows from crossing layouts. The reply list is read from the
 * conversation on every call, so new replies appear on the next refresh.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.helpers.DateHelper;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.zenberex.kkp.zs.R;

/**
 * Replies of the Umeng feedback conversation: the developer's on one side, the user's on the other.
 */
public class ReplyAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Conversation conversation;

	public ReplyAdapter(Context context, Conversation conversation) {
		inflater = LayoutInflater.from(context);
		this.conversation = conversation;
	}

	@Override
	public int getCount() {
		return conversation.getReplyList().size();
	}

	@Override
	public Object getItem(int position) {
		return conversation.getReplyList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values that getItemViewType returns, 0 and 1.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return Reply.TYPE_DEV_REPLY.equals(conversation.getReplyList().get(position).type) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Reply reply = conversation.getReplyList().get(position);
		// A row is inflated only when none is recycled. The list passes back a view of the same
		// type, so its layout already fits.
		if (convertView == null) {
			convertView = inflater.inflate(getItemViewType(position) == 0 ? R.layout.feedback_dev_reply : R.layout.feedback_user_reply, null);
		}
		((TextView) convertView.findViewById(R.id.fb_reply_content)).setText(reply.content);
		((TextView) convertView.findViewById(R.id.fb_reply_date)).setText(DateHelper.dayToNow(reply.created_at));
		return convertView;
	}
}
