/*
 * Writes a message to the Android log at error level.
 */
package com.telsara.boot.ad.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
