package com.belnonex.gameguider.download;

/**
 * Callbacks of one request, all called on the main thread: onPreExecute, then any number of
 * onProgressChange, then onSuccess or onError, then onFinish. A cancelled request gets onFinish
 * only.
 */
public abstract class Listener<T> {

    public void onPreExecute() {
    }

    /**
     * The only callback a subclass must supply; the others do nothing by default.
     */
    public abstract void onSuccess(T response);

    public void onError(NetroidError error) {
    }

    public void onFinish() {
    }

    public void onProgressChange(long fileSize, long downloadedSize) {
    }
}
