package com.belnonex.gameguider.download;

/**
 * Status, body and charset of one completed HTTP exchange. A file download keeps its body on
 * disk, so data is null then.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final String charset;

    /**
     * The array is kept as given, not copied.
     */
    public NetworkResponse(int statusCode, byte[] data, String charset) {
        this.statusCode = statusCode;
        this.data = data;
        this.charset = charset;
    }
}
