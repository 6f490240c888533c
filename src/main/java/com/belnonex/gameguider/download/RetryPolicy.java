package com.belnonex.gameguider.download;

/**
 * Retry policy for a request.
 */
public interface RetryPolicy {
    
    /**
     * Returns the current timeout.
     */
    public int getCurrentTimeout();
    
    /**
     * Returns the current retry count.
     */
    public int getCurrentRetryCount();

    /**
     * Prepares for the next retry.
     */
    public void retry(NetroidError error) throws NetroidError;
    
}
