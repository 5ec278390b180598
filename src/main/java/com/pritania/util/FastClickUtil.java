package com.pritania.util;

import android.os.SystemClock;

public class FastClickUtil {

    private static final long MIN_INTERVAL = 500;

    private static int lastId;
    private static long lastTime;

    /**
     * True for a tap on the same view id within 500 ms of the last tap, which is then dropped.
     */
    public static boolean isFastClick(int id) {
        long now = SystemClock.uptimeMillis();
        boolean fast = id == lastId && now - lastTime < MIN_INTERVAL;
        lastId = id;
        lastTime = now;
        return fast;
    }
}
