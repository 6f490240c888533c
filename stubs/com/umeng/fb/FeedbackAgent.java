// Stand-in for Umeng feedback (com.umeng.fb.FeedbackAgent): hands out the one conversation kept on the device.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
    private Context context;

    public FeedbackAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public Conversation getDefaultConversation() {
        return Conversation.getDefault(context);
    }
}
