package com.belnonex.gameguider.helpers;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Volley错误提示助手类
 */
public class VolleyErrorHelper {
	/**
	 * 返回错误信息
	 * 
	 * @param error
	 * @return
	 */
	public static String getMessage(Object error) {
		// Timeout is checked first so it gets its own message before the broader server and
		// network checks.
		if (error instanceof TimeoutError) {
			return "请求超时！";
		} else if (isServerProblem(error)) {
			return handleServerError(error);
		}
		else if (isNetworkProblem(error)) {
			return "请检查网络连接！";
		}
		return "请求错误！";
	}

	/**
	 * Determines whether the error is related to network
	 * 
	 * @param error
	 * @return
	 */
	private static boolean isNetworkProblem(Object error) {
		return (error instanceof NetworkError)
				|| (error instanceof NoConnectionError);
	}

	/**
	 * Determines whether the error is related to server
	 * 
	 * @param error
	 * @return
	 */
	private static boolean isServerProblem(Object error) {
		return (error instanceof ServerError)
				|| (error instanceof AuthFailureError);
	}

	/**
	 * Handles the server error, tries to determine whether to show a stock
	 * message or to show a message retrieved from the server.
	 * 
	 * @param err
	 * @return
	 */
	private static String handleServerError(Object err) {
		// The cast holds because only ServerError or AuthFailureError reach this method.
		VolleyError error = (VolleyError) err;

		String responseBody = null;
		String msg = null;

		NetworkResponse response = error.networkResponse;

		if (response != null) {
			// Only 404, 422 and 401 show the response body, trimmed and decoded with the platform
			// default charset; an empty body yields an empty message.
			switch (response.statusCode) {
			case 404:
			case 422:
			case 401:
				// server returns more descriptive message
				responseBody = new String(response.data);
				msg = responseBody.trim();
				break;
			default:
				msg = "服务器错误！";
				break;
			}
		} else {// 如果response为null，则认为是请求错误
			msg = "请求错误！";
		}
		return msg;
	}

}
