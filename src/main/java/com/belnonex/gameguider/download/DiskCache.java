package com.belnonex.gameguider.download;

/**
 * Response cache type. The download queue runs without one (Netroid.newRequestQueue is given
 * null), so only the entry a Response carries is defined here.
 */
public class DiskCache {

    /**
     * Raw response bytes plus the charset to read them with; both are fixed once built.
     */
    public static class Entry {
        public final byte[] data;
        public final String charset;

        public Entry(byte[] data, String charset) {
            this.data = data;
            this.charset = charset;
        }
    }
}
