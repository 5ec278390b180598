// Stand-in for the ad SDK's AdManage (the SDK is not served by any registry): no ad is fetched or
// shown, and a rewarded video counts as watched.
package com.lanrotro.advertisement;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.lanrotro.advertisement.callback.impl.RewardVideoAdCallBackImpls;

public class AdManage {

    /**
     * Height in dp of the small banner.
     */
    public static final int BANNER_SMALL_HEIGHT = 60;

    private static final AdManage instance = new AdManage();

    public static AdManage getInstance() {
        return instance;
    }

    /**
     * Leaves container empty: no banner is fetched.
     */
    public void showBannerAd(Activity activity, String adId, FrameLayout container, int height, Object listener) {
    }

    /**
     * Shows nothing: no interstitial is fetched.
     */
    public void showInsertAd(Activity activity, Object listener) {
    }

    /**
     * The video counts as watched at once: onReward runs next on the main thread.
     */
    public void showRewardVideoAd(Activity activity, RewardVideoAdCallBackImpls callBack) {
        new Handler(Looper.getMainLooper()).post(callBack::onReward);
    }
}
