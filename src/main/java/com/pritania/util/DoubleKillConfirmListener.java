/*
 * Listener for the score-change tip dialog shown by DoubleKillRewardCallback. Confirming plays a
 * reward video ad and hands DoubleKillAdCallback the activity and the score bean kept here.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

class DoubleKillConfirmListener implements ScoreChangeTipDialog.Listener {

    final BaseActivity activity;
    final DoubleKillRewardCallback owner;
    /**
     * Bean returned by the first score post; its reward score is the base that
     * DoubleKillAdCallback doubles.
     */
    final ScoreBean scoreBean;

    DoubleKillConfirmListener(DoubleKillRewardCallback owner, BaseActivity activity, ScoreBean scoreBean) {
        this.owner = owner;
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(activity, new DoubleKillAdCallback(this));
    }

    @Override
    public void onCancel() {

    }
}
