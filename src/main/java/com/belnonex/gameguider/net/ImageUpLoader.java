/*
 * Sends one image file as a multipart POST and reports the outcome to a ViewActionHandle under the
 * action name uploadImage. uploadImage builds the params, attaches a cookie made from the stored
 * uid and session id, and posts asynchronously. The response handler calls handleActionStart
 * first, then success or error callbacks depending on the response, and handleActionFinish last. A
 * successful parse also sets the refreshUserInfo preference to true.
 */
package com.belnonex.gameguider.net;

import android.util.Log;

import com.google.gson.Gson;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.helpers.JsonResultHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.Pic;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageUpLoader {
	private AsyncHttpClient client;
	private ViewActionHandle actionHandle;

	public ImageUpLoader(ViewActionHandle actionHandle) {
		client = new AsyncHttpClient();
		// 20 seconds, given in milliseconds (1000 × 20 = 20000).
		client.setTimeout(1000 * 20);
		this.actionHandle = actionHandle;
	}

	/**
	 * Builds a cookie of the form ;UID=<uid>;SESSIONID=<session>; for example, uid 42 and session
	 * s1 give ;UID=42;SESSIONID=s1, and a missing preference falls back to an empty value, giving
	 * UID= with nothing after it.
	 */
	private void addHeader() {
		if (client != null) {
			StringBuffer sb = new StringBuffer(";");
			String uid = PreferenceHelper.getString("uid", "");
			sb.append("UID=" + uid);
			sb.append(";");
			String session = PreferenceHelper.getString("sessionid", "");
			sb.append("SESSIONID=" + session);
			client.addHeader("cookie", sb.toString());
		}
	}

	public void uploadImage(File file) {
		uploadImage("http://api.gameguide.example/uploadpic", file);
	}

	public void uploadImage(String url, File file) {
		RequestParams params = new RequestParams();

		try {
			// A FileNotFoundException is only printed here; the post below still runs.
			params.put("image", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// The cookie carries the stored uid and session id, so the server knows the uploader.
		addHeader();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				// called before request is started
				super.onStart();
				Log.i(null, "-----updataimg---start");
				actionHandle.handleActionStart("uploadImage", null);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				actionHandle.handleActionFinish("uploadImage", null);
			}

			@Override
			public void onFailure(int statusCode, Throwable error, String content) {
				super.onFailure(statusCode, error, content);
				// A network or HTTP failure sends two errors: a fixed user-facing message under
				// serverError, then an uploadImage error with a null payload.
				actionHandle.handleActionError("serverError",
						"\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
				actionHandle.handleActionError("uploadImage", null);
			}

			@Override
			public void onSuccess(String content) {
				// A null body produces no success or error call, so only start and finish reach
				// the handle.
				if (content != null) {
					Log.i(null, "-----updataimg---" + content);
					// isSuccess chooses between the parse path and the else branch, which sends
					// the server's message from getErrorMessage under serverError and then an
					// uploadImage error.
					if (JsonResultHelper.isSuccess(content)) {
						// 成功
						Pic pic = null;
						try {
							// Reads the picsrc field of the success payload as a JSON string and
							// parses it into a Pic with the shared Gson setup.
							String picString = JsonResultHelper.getSuccessData(content, "picsrc");
							pic = new Pic();
							Gson gson = new MyGsonBuilder().createGson();
							pic = gson.fromJson(picString, Pic.class);
							// Set before the success callback, so a handler that reads this
							// preference already sees true.
							PreferenceHelper.putBoolean("refreshUserInfo", true);
							actionHandle.handleActionSuccess("uploadImage", pic);
						} catch (Exception e) {
							// Exceptions are matched by exact class name, so a subclass of one of
							// these Gson types falls through to the last branch; the uploadImage
							// error is always sent first, then at most one serverError.
							String exceptionName = e.getClass().getName();
							actionHandle.handleActionError("uploadImage", null);
							if (exceptionName.equals("com.google.gson.JsonParseException")) {
								actionHandle.handleActionError("serverError", "Gson\u89e3\u6790\u9519\u8bef_JsonParseException");
							} else if (exceptionName.equals("com.google.gson.JsonSyntaxException")) {
								actionHandle.handleActionError("serverError", "Gson\u89e3\u6790\u9519\u8bef_JsonSyntaxException");
							} else if (exceptionName.equals("com.google.gson.JsonIOException")) {
								actionHandle.handleActionError("serverError", "Gson\u89e3\u6790\u9519\u8bef_JsonIOException");
							} else {
								// Any other exception is rethrown and caught at once, so it only
								// prints a stack trace and never leaves the callback.
								try {
									throw (e);
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							}
						}
					} else {
						// 失败
						actionHandle.handleActionError("serverError", JsonResultHelper.getErrorMessage(content));
						actionHandle.handleActionError("uploadImage", null);
					}
				}
			}

		});
	}
}
