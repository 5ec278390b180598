// Stand-in for the ad SDK's info-flow helper (the SDK is not served by any registry): no ad is
// fetched, so the container stays empty.
package com.lanrotro.advertisement.gromore;

import android.app.Activity;
import android.widget.FrameLayout;

public class InfoFlowAdHelper {

    public static void initAd(Activity activity, FrameLayout container) {
    }
}
