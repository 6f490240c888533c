/*
 * Relays request events to the request's Listener by posting them to a Handler, so they run on
 * that Handler's thread in the order they were posted. A response becomes onSuccess or onError,
 * then onFinish, then an optional runnable. Errors are first wrapped into an error Response, and a
 * cancel posts only onFinish. Networking, cache-use and retry events post nothing.
 */
package com.belnonex.gameguider.download;

import android.os.Handler;

/**
 * Delivery that runs every Listener callback on the thread of the given Handler (the main thread
 * for the download queue).
 */
public class ExecutorDelivery implements Delivery {
    private final Handler mHandler;

    public ExecutorDelivery(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        postResponse(request, response, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void postResponse(Request<?> request, final Response<?> response, final Runnable runnable) {
        // The listener is read now, on the calling thread, so a listener set afterwards does not
        // receive this event.
        final Listener<Object> listener = (Listener<Object>) request.getListener();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // onFinish follows on both branches, and the optional runnable runs last.
                if (response.isSuccess()) {
                    listener.onSuccess(response.result);
                } else {
                    listener.onError(response.error);
                }
                listener.onFinish();
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public void postError(Request<?> request, NetroidError error) {
        // For example, a ServerError from BasicNetwork arrives as onError and then onFinish.
        postResponse(request, Response.error(error));
    }

    @Override
    public void postCancel(Request<?> request) {
        // A canceled request gets only onFinish, never onSuccess or onError.
        postFinish(request);
    }

    @Override
    public void postNetworking(Request<?> request) {
        // no Listener callback for this step
    }

    @Override
    public void postFinish(Request<?> request) {
        final Listener<?> listener = request.getListener();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish();
            }
        });
    }

    @Override
    public void postPreExecute(Request<?> request) {
        final Listener<?> listener = request.getListener();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPreExecute();
            }
        });
    }

    @Override
    public void postUsedCache(Request<?> request) {
        // the download queue has no cache
    }

    @Override
    public void postRetry(Request<?> request) {
        // requests are not retried
    }

    @Override
    public void postDownloadProgress(Request<?> request, final long fileSize, final long downloadedSize) {
        final Listener<?> listener = request.getListener();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // fileSize is -1 when FileDownloadRequest does not know the length.
                listener.onProgressChange(fileSize, downloadedSize);
            }
        });
    }
}
