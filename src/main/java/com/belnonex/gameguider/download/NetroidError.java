package com.belnonex.gameguider.download;

/**
 * Base error of the download library; callbacks receive it through Listener.onError.
 */
public class NetroidError extends Exception {
    /**
     * Null unless built from a response, so check it before use.
     */
    public final NetworkResponse networkResponse;

    public NetroidError() {
        networkResponse = null;
    }

    public NetroidError(NetworkResponse response) {
        networkResponse = response;
    }

    public NetroidError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
