package com.belnonex.gameguider.download;

/**
 * Turns a Request into a NetworkResponse and reports failures only as NetroidError, not
 * IOException.
 */
public interface Network {
    /**
     * Performs the specified request.
     * @param request Request to process
     * @return A {@link NetworkResponse} with data and caching metadata
     * @throws NetroidError on errors
     */
    public NetworkResponse performRequest(Request<?> request) throws NetroidError;
    
    /**
     * Set a custom delivery
     */
    public void setDelivery(final Delivery delivery);
    
}
