/*
 * Listener for a simple tip dialog. Confirming plays a reward video ad whose SimpleTipAdCallback
 * reads the activity and activity id kept here and starts the random-score chain; cancel does
 * nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.SimpleTipDialog;

class SimpleTipListener implements SimpleTipDialog.Listener {

    final BaseActivity activity;
    final String integralActivityId;

    SimpleTipListener(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(activity, new SimpleTipAdCallback(this));
    }

    @Override
    public void onCancel() {

    }
}
