/*
 * Listener for the score-change tip dialog. Confirming plays a reward video ad and hands
 * ScoreTipAdCallback the activity and the score bean kept here, whose reward score it doubles;
 * cancel does nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

class ScoreTipConfirmListener implements ScoreChangeTipDialog.Listener {

    final ScoreTipCallback owner;
    final BaseActivity activity;
    /**
     * Base for the doubled post.
     */
    final ScoreBean scoreBean;

    ScoreTipConfirmListener(ScoreTipCallback owner, BaseActivity activity, ScoreBean scoreBean) {
        this.owner = owner;
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(activity, new ScoreTipAdCallback(this));
    }

    @Override
    public void onCancel() {

    }
}
