package com.belnonex.gameguider.download;

import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * One GET request run by a RequestQueue thread. prepare() is called on that thread right before
 * the request goes out; the subclass reads the response body in handleResponse and turns the
 * result into a Response in parseNetworkResponse. Its Listener is called through the Delivery.
 */
public abstract class Request<T> {
    private final String mUrl;
    /**
     * Guarded by its own lock, because headers can be added while a network thread reads them.
     */
    private final Map<String, String> mHeaders = new HashMap<String, String>();
    private Listener<T> mListener;
    /**
     * volatile, so a cancel from the main thread is seen by the network thread without locking.
     */
    private volatile boolean mCanceled;

    public Request(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public final void addHeader(String field, String value) {
        synchronized (mHeaders) {
            mHeaders.put(field, value);
        }
    }

    public Map<String, String> getHeaders() {
        synchronized (mHeaders) {
            // Returns a copy, so a caller can iterate it while headers are still being added.
            return new HashMap<String, String>(mHeaders);
        }
    }

    public void setListener(Listener<T> listener) {
        mListener = listener;
    }

    public Listener<T> getListener() {
        return mListener;
    }

    /** Called on the network thread before each sending; subclasses add their headers here. */
    public void prepare() {
    }

    /** Stops the request: a waiting one is not sent, a running one stops reading. */
    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /** Reads the body of a 2xx response; returns the bytes kept for the NetworkResponse. */
    public abstract byte[] handleResponse(HttpResponse response, Delivery delivery) throws IOException, NetroidError;

    /**
     * Runs on the network thread after the exchange; its result is passed to
     * Delivery.postResponse.
     */
    public abstract Response<T> parseNetworkResponse(NetworkResponse response);
}
