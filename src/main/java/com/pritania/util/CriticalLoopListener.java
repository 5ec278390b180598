/*
 * Dialog listener whose confirm plays a reward video ad with a CriticalLoopAdCallback that reads
 * the activity and id kept here; cancel does nothing.
 */
package com.pritania.util;

import android.app.Activity;

import com.pritania.dialog.LoopCriticalNewDialog;

class CriticalLoopListener implements LoopCriticalNewDialog.Listener {

    final Activity activity;
    final String integralActivityId;

    CriticalLoopListener(Activity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        // The callback gets this listener, not copies of its fields.
        MediaPlayerUtil.showRewardVideoAd(activity, new CriticalLoopAdCallback(this));
    }

    @Override
    public void onCancel() {

    }
}
