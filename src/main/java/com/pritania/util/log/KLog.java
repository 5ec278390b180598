/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.pritania.util.log;

import android.util.Log;

public class KLog {

    private static final String TAG = "KLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
