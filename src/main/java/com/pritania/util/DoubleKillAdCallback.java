/*
 * Handles the reward of the ad started from DoubleKillConfirmListener. It bumps the times counter
 * and posts double the earlier reward score, or six times it when the count is a positive multiple
 * of 10. It then shows the loop dialog with the score the server returns.
 */
package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.entity.ScoreBean;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class DoubleKillAdCallback extends RewardVideoAdCallBackImpls {

    final DoubleKillConfirmListener owner;

    DoubleKillAdCallback(DoubleKillConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        // Counted first, so the tenth reward itself gets the bonus.
        ScoreManager.getInstance().addTimes(owner.activity);
        double newScore;
        if (ScoreManager.getInstance().getTimes(owner.activity) > 0
                && ScoreManager.getInstance().getTimes(owner.activity) % 10 == 0) {
            // For example, a reward score of 5 with times at 20 posts 30, while at 21 it posts 10.
            newScore = owner.scoreBean.getRewardScore() * 2 *3;
        } else {
            newScore = owner.scoreBean.getRewardScore() * 2;
        }
        // A new ScoreModel is built here rather than taken from getInstance.
        ScoreModel scoreModel = new ScoreModel();
        scoreModel.addScore(owner.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(newScore), ScoreModel.TYPE_SCORE_1, new ScoreModel.AddScoreListener() {
            @Override
            public void onSuccess(ScoreBean bean) {
                DialogUtil.showLoopDialog(owner.activity, owner.activity.getSupportFragmentManager(), bean.getRewardScore());
            }
        });
    }
}
