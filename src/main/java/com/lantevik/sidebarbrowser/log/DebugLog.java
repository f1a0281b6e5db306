package com.lantevik.sidebarbrowser.log;

import android.util.Log;

import com.lantevik.sidebarbrowser.Constants;

/**
 * Log class for use in debugging.
 */
public final class DebugLog {

    /**
     * Logs an error on LogCat.
     *
     * @param tag     The tag under which the message will show in the adb logs.
     * @param message The message to show on adb.
     */
    public static void logError(final String tag, final String message) {
        // Writes only when debugMode is on. Otherwise the message is dropped.
        if (Constants.debugMode) {
            Log.e(tag, message);
        }

    }

    /**
     * Logs an information on LogCat.
     *
     * @param tag     The tag under which the message will show in the adb logs.
     * @param message The message to show on adb.
     */
    public static void logInfo(final String tag, final String message) {

        // Writes only when debugMode is on. Otherwise the message is dropped.
        if (Constants.debugMode) {
            Log.i(tag, message);
        }
    }
}
