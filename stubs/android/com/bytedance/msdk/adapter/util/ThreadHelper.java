// Stand-in for the ad SDK's ThreadHelper (the SDK is not served by any registry): runs work on the
// main thread.
package com.bytedance.msdk.adapter.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
