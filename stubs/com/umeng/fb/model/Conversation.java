// Stand-in for Umeng feedback (com.umeng.fb.model.Conversation): the conversation is kept on the device
// (SharedPreferences); sync marks the user's replies sent and reports back on the main thread.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the feedback conversation only in the app's SharedPreferences, loaded once per process by
 * getDefault and fully rewritten on each change; sync marks the user's unsent replies sent on the
 * main thread.
 */
public class Conversation {
    private static final String PREFS = "umeng_feedback_stub";
    private static final String KEY = "replies";
    private static Conversation defaultConversation;

    private SharedPreferences prefs;
    private List<Reply> replies = new ArrayList<Reply>();

    private Conversation(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Reply reply = new Reply(o.getString("content"), o.getString("reply_id"), o.getString("type"), o.getLong("created_at"));
                reply.status = o.getString("status");
                replies.add(reply);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static synchronized Conversation getDefault(Context context) {
        if (defaultConversation == null) {
            defaultConversation = new Conversation(context);
        }
        return defaultConversation;
    }

    public List<Reply> getReplyList() {
        return replies;
    }

    public void addUserReply(String content) {
        long now = System.currentTimeMillis();
        replies.add(new Reply(content, "R" + now, Reply.TYPE_USER_REPLY, now));
        save();
    }

    /**
     * Unlike the real feedback SDK, which exchanges replies with its server, this sync contacts no
     * server and always reports an empty list of developer replies.
     */
    public void sync(final SyncListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Reply> sent = new ArrayList<Reply>();
                for (Reply reply : replies) {
                    if (Reply.TYPE_USER_REPLY.equals(reply.type) && !Reply.STATUS_SENT.equals(reply.status)) {
                        reply.status = Reply.STATUS_SENT;
                        sent.add(reply);
                    }
                }
                save();
                listener.onSendUserReply(sent);
                listener.onReceiveDevReply(new ArrayList<Reply>());
            }
        });
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (Reply reply : replies) {
                JSONObject o = new JSONObject();
                o.put("content", reply.content);
                o.put("reply_id", reply.reply_id);
                o.put("type", reply.type);
                o.put("status", reply.status);
                o.put("created_at", reply.created_at);
                array.put(o);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        prefs.edit().putString(KEY, array.toString()).commit();
    }
}
