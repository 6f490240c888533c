// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk.MiPushClient): registerPush answers "register" to the app's
// receiver; deliverMessage plays the push service and hands a message to the app's PushMessageReceiver
// (notified = the user tapped its notification; otherwise a pass-through message).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.io.Serializable;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        // appId and appKey are ignored, and the answer comes at once; the real client registers
        // with Xiaomi's push service using them.
        send(context, PushMessageReceiver.KIND_REGISTER, PushMessageReceiver.EXTRA_COMMAND, new MiPushCommandMessage("register"));
    }

    public static void deliverMessage(Context context, String content, boolean notified) {
        send(context, notified ? PushMessageReceiver.KIND_NOTIFICATION : PushMessageReceiver.KIND_PASS_THROUGH,
                PushMessageReceiver.EXTRA_MESSAGE, new MiPushMessage(content, notified));
    }

    // Sends the broadcast to every receiver of the app's manifest that extends PushMessageReceiver.
    private static void send(Context context, String kind, String key, Serializable value) {
        try {
            ActivityInfo[] receivers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            if (receivers == null) {
                return;
            }
            for (ActivityInfo receiver : receivers) {
                try {
                    if (!PushMessageReceiver.class.isAssignableFrom(Class.forName(receiver.name))) {
                        continue;
                    }
                } catch (ClassNotFoundException e) {
                    continue;
                }
                Intent intent = new Intent(PushMessageReceiver.ACTION);
                intent.setClassName(context, receiver.name);
                intent.putExtra(PushMessageReceiver.EXTRA_KIND, kind);
                intent.putExtra(key, value);
                context.sendBroadcast(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
