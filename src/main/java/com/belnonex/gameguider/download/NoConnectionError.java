package com.belnonex.gameguider.download;

/**
 * Indicates that there was a network error when connecting with the server.
 */
public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
        super();
    }
    
    /**
     * Keeps the underlying cause so the original connection failure stays reachable.
     */
    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
