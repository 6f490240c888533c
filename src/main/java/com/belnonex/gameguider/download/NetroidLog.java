/*
 * Writes error lines to the Android log under one fixed tag.
 */
package com.belnonex.gameguider.download;

import android.util.Log;

/**
 * Logging of the download library.
 */
public class NetroidLog {
    private static final String TAG = "Netroid";

    public static void e(String format, Object... args) {
        // Text without arguments is logged as is, so a literal % in it never reaches
        // String.format.
        String msg = (args == null || args.length == 0) ? String.valueOf(format) : String.format(format, args);
        Log.e(TAG, msg);
    }
}
