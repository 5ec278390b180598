/*
 * Listener for the dialog SimpleTipAdCallback shows after a plain reward. Confirming plays a
 * reward video ad whose SimpleTipDoubleAdCallback posts twice the reward score of the bean kept
 * here; cancel does nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.LoopCriticalNewDialog;
import com.pritania.entity.ScoreBean;

class SimpleTipDoubleListener implements LoopCriticalNewDialog.Listener {

    final SimpleTipAdCallback owner;
    final BaseActivity activity;
    /**
     * Bean from the first post, used as the base that gets doubled.
     */
    final ScoreBean scoreBean;
    /**
     * Passed on so the hit record and follow-up dialogs use the same activity id.
     */
    final String integralActivityId;

    SimpleTipDoubleListener(SimpleTipAdCallback owner, BaseActivity activity, ScoreBean scoreBean, String integralActivityId) {
        this.owner = owner;
        this.activity = activity;
        this.scoreBean = scoreBean;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(activity, new SimpleTipDoubleAdCallback(this));
    }

    @Override
    public void onCancel() {

    }
}
