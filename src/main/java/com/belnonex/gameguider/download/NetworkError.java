package com.belnonex.gameguider.download;

/**
 * Indicates a failure while talking to the server (I/O during connect or transfer).
 */
public class NetworkError extends NetroidError {
    public NetworkError() {
        super();
    }

    /**
     * Keeps the I/O exception as cause; networkResponse stays null.
     */
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
