/*
 * Refreshes the cached splash image whenever this receiver gets a broadcast. It builds a
 * DataProvider with itself as the ViewActionHandle and requests "getSingleAdv". Only the success
 * callback does anything. When the returned JSON differs from the string saved under
 * "splash_content", it fetches the advert's original picture with Volley and writes it to
 * splash.jpg under Constants.SDFilePath.
 */
package com.belnonex.gameguider.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.google.gson.Gson;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.helpers.BitmapHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.SplashInfo;
import com.belnonex.gameguider.net.HttpStringRequest;
import com.belnonex.gameguider.provider.DataProvider;

public class CheckSplashUpdateReceiver extends BroadcastReceiver implements ViewActionHandle {

	private Context mContext;
	private DataProvider provider;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The context is kept in a field because handleActionSuccess needs it later to reach the
		// shared request queue.
		this.mContext = context;
		provider = new DataProvider(mContext, this);
		provider.getSingleAdv();
	}

	@Override
	public void handleActionError(String actionName, Object error) {

	}

	@Override
	public void handleActionFinish(String actionName, Object result) {

	}

	@Override
	public void handleActionStart(String actionName, Object param) {

	}

	@Override
	public void handleActionSuccess(String actionName, Object result) {
		if ("getSingleAdv".equals(actionName)) {
			final String content = (String) result;
			if (!TextUtils.isEmpty(content)) {
				String contentInfo = PreferenceHelper.getString("splash_content", "");
				// An exact string match with the last saved content means the image is current, so
				// no download is made.
				if (!content.equals(contentInfo)) {
					Gson gson = new MyGsonBuilder().createGson();
					final SplashInfo splashInfo = gson.fromJson(content, SplashInfo.class);
					String url = splashInfo.getAdv().getPicurl().getOrigUrl();
					ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {

						@Override
						public void onResponse(Bitmap response) {
							BitmapHelper.saveBitmap(response, Constants.SDFilePath, "splash.jpg");
							System.err.println("--------splash----------" + Constants.SDFilePath);
							// The content is saved only after the bitmap is written. If the
							// request fails, which has no error listener, the old value stays and
							// the next broadcast tries again.
							PreferenceHelper.putString("splash_content", content);
						}
					}, 0, 0, Bitmap.Config.ARGB_8888, null);
					RequestQueue queue = HttpStringRequest.getinstance(mContext).getRequestQueue();
					queue.add(imageRequest);
				}
			}

		}
	}

}
