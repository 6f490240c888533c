package com.belnonex.gameguider.download;

/**
 * Encapsulates a parsed response for delivery.
 *
 * @param <T> Parsed type of this response
 */
public class Response<T> {

    /** Returns a successful response containing the parsed result. */
    public static <T> Response<T> success(T result, NetworkResponse networkResponse) {
    	// networkResponse must be non-null; its data and charset become the cache entry.
    	return new Response<T>(result, new DiskCache.Entry(networkResponse.data, networkResponse.charset));
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static <T> Response<T> error(NetroidError error) {
        return new Response<T>(error);
    }

    /** Parsed response, or null in the case of error. */
    public final T result;

    /** Cache entry for this response, or null in the case of error. */
    public final DiskCache.Entry cacheEntry;

    /** Detailed error information, or null on success. */
    public final NetroidError error;

    public boolean intermediate = false;

    /**
     * Returns whether this response is considered successful.
     */
    public boolean isSuccess() {
        // Success is judged by the error alone, so a success built with a null result still
        // counts.
        return error == null;
    }


    private Response(T result, DiskCache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
        
    }

    /**
     * Failed responses never carry a result or cache entry.
     */
    private Response(NetroidError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
