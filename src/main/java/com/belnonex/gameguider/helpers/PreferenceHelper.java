/*
 * Typed get and put calls over the app's default SharedPreferences. Each call looks the
 * preferences up through MainApplication.getContext(), so that context must be set before any use.
 * Readers return the given default for a missing key, and each writer saves one value and commits
 * it synchronously. Listeners can be registered to hear changes to any key.
 */
package com.belnonex.gameguider.helpers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belnonex.gameguider.MainApplication;

/**
 * The app's default shared preferences, reached through the application context.
 */
public class PreferenceHelper {

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MainApplication.getContext());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException.
     */
    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // commit writes to disk on the calling thread before it returns, so every put blocks;
        // whether the write succeeded is not reported.
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).commit();
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).commit();
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    /**
     * SharedPreferences holds listeners by weak reference, so the caller must keep its own
     * reference or the listener may stop being called.
     */
    public static void registerOnPrefChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterOnPrefChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getPreferences().unregisterOnSharedPreferenceChangeListener(listener);
    }
}
