package com.belnonex.gameguider.download;

/**
 * Indicates that the server responded with an error response.
 */
public class ServerError extends NetroidError {
    public ServerError(NetworkResponse networkResponse) {
        super(networkResponse);
    }
    
    /**
     * Passes no NetworkResponse to NetroidError, unlike the other constructor.
     */
    public ServerError() {
        super();
    } 
}
