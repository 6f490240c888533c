/*
 * Hands the events of a Request's life to listeners: response, error, cancel, network start,
 * finish, pre-execute, cache use, retry and download progress. One response overload also takes a
 * Runnable.
 */
package com.belnonex.gameguider.download;

public interface Delivery {

	void postResponse(Request<?> request, Response<?> response);

	void postResponse(Request<?> request, Response<?> response, Runnable runnable);

	void postError(Request<?> request, NetroidError error);

	void postCancel(Request<?> request);

	void postNetworking(Request<?> request);

	void postFinish(Request<?> request);

	void postPreExecute(Request<?> request);

	void postUsedCache(Request<?> request);

	void postRetry(Request<?> request);

	void postDownloadProgress(Request<?> request, long fileSize, long downloadedSize);
}
