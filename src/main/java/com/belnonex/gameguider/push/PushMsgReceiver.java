/*
 * Handles callbacks from the Xiaomi push SDK. Most callbacks only print the message content or
 * command to standard error, and some then pass the message on to the base class. In
 * onReceiveMessage, a notified message with non-empty content is parsed as an Adv with the app's
 * Gson, and an activity is opened from it. When CommonFuncationHelper.isRunning reports true, the
 * Adv type picks a web detail page or a game page; otherwise MainActivity receives the whole Adv
 * to deal with.
 */
package com.belnonex.gameguider.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belnonex.gameguider.activity.ADDetailActivity;
import com.belnonex.gameguider.activity.GameInfoActivity;
import com.belnonex.gameguider.activity.MainActivity;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.helpers.CommonFuncationHelper;
import com.belnonex.gameguider.model.Adv;
import com.belnonex.gameguider.model.AppInfo;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class PushMsgReceiver extends PushMessageReceiver {

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		System.err.println("-----------onCommandResult----------------" + message.getCommand());
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		System.err.println("-----------onNotificationMessageArrived----------------" + message.getContent());
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		System.err.println("-----------onNotificationMessageClicked----------------" + message.getContent());
		super.onNotificationMessageClicked(context, message);
	}

	@Override
	public void onReceiveMessage(Context context, MiPushMessage message) {
		String content = message.getContent();
		System.err.println("-----------onReceiveMessage----------------" + message.getContent());
		// Messages not flagged as notified, or with null or empty content, start nothing.
		if (message.isNotified() && !TextUtils.isEmpty(content)) {
			Gson gson = new MyGsonBuilder().createGson();
			Adv adv = gson.fromJson(content, Adv.class);

			if (CommonFuncationHelper.isRunning(context)) {
				// Type 1 carries a URL in its content. Any type other than 1 or 2 opens no screen
				// while the app is running.
				if (adv.getType() == 1) {
					Intent intent = new Intent("com.belnonex.gameguider.action.Webadd", null, context, ADDetailActivity.class);
					intent.putExtra("url", adv.getContent());
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else if (adv.getType() == 2) {
					Intent intent = new Intent("com.belnonex.gameguider.action.PushGame", null, context, GameInfoActivity.class);
					// For type 2 the content is itself a JSON string, so it is parsed a second
					// time, with the same Gson, into the AppInfo that GameInfoActivity receives.
					AppInfo appInfo = gson.fromJson(adv.getContent(), AppInfo.class);
					intent.putExtra("appinfo", appInfo);
					// NEW_TASK is required because a receiver context is not an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			} else {
				// Passes the parsed Adv unchanged under the "adv" extra, leaving MainActivity to
				// pick the screen, so putExtra needs Adv to be Serializable or Parcelable.
				Intent intent = new Intent("com.belnonex.gameguider.action.Main", null, context, MainActivity.class);
				intent.putExtra("adv", adv);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		System.err.println("-----------onReceivePassThroughMessage----------------" + message.getContent());
		super.onReceivePassThroughMessage(context, message);
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		System.err.println("-----------onReceiveRegisterResult----------------" + message.getCommand());
		super.onReceiveRegisterResult(context, message);
	}

}
