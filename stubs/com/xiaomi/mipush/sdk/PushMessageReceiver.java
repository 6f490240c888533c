// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk.PushMessageReceiver): the receiver base class. It takes the
// broadcasts MiPushClient sends and calls the callbacks; a clicked notification and a pass-through message
// both end in onReceiveMessage.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Routes the broadcasts sent by this package's MiPushClient to the callbacks by kind; the
 * notification and pass-through paths both end in onReceiveMessage.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_KIND = "mipush_kind";
    static final String EXTRA_MESSAGE = "mipush_message";
    static final String EXTRA_COMMAND = "mipush_command";
    static final String KIND_REGISTER = "register";
    static final String KIND_NOTIFICATION = "notification";
    static final String KIND_PASS_THROUGH = "pass_through";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_REGISTER.equals(kind)) {
            MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
            onReceiveRegisterResult(context, command);
            onCommandResult(context, command);
        } else if (KIND_NOTIFICATION.equals(kind)) {
            MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
            // The real SDK reports arrival when the notification is shown and the click only when
            // the user taps it, whereas this stub calls both together at once.
            onNotificationMessageArrived(context, message);
            onNotificationMessageClicked(context, message);
        } else if (KIND_PASS_THROUGH.equals(kind)) {
            onReceivePassThroughMessage(context, (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        onReceiveMessage(context, message);
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        onReceiveMessage(context, message);
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }
}
