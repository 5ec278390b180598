/*
 * Handles a reward video ad by posting a random score, tripled on every tenth reward, under this
 * activity id. It then shows the double-kill dialog with a countdown tip and a
 * DoubleKillConfirmListener that can start the doubling ad.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.entity.ScoreBean;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class DoubleKillRewardCallback extends RewardVideoAdCallBackImpls {

    final BaseActivity activity;
    final String integralActivityId;

    DoubleKillRewardCallback(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onReward() {
        double score = ScoreManager.getInstance().addRandomScore(activity);
        //暴击十次之后中奖一次
        double newScore;
        // Times is read before addTimes runs in onSuccess, so a count of 9, 19 and so on marks the
        // tenth reward and the score is tripled.
        if (ScoreManager.getInstance().getTimes(activity) > 0
                && (ScoreManager.getInstance().getTimes(activity) + 1) % 10 == 0) {
            newScore = score * 3;
        } else {
            newScore = score;
        }
        ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(newScore), ScoreModel.TYPE_SCORE_9, new ScoreModel.AddScoreListener() {
            @Override
            public void onSuccess(ScoreBean bean) {
                // Incremented only inside onSuccess, after the score post has gone through.
                ScoreManager.getInstance().addTimes(activity);
                // For example, times of 13 leaves count 3 and the tip says 7 more views; after a
                // tripled reward, times is 10, count is 0 and the tip says 10.
                long count = ScoreManager.getInstance().getTimes(activity)%10;
                // With Constant.IS_SKIN set, the tip is an empty string.
                String tip = Constant.IS_SKIN ? "" : String.format("再观看%d次将获得<font color=\"#FF6758\">“超暴击”</font>金币", 10 - count);
                DialogUtil.showDoubleKillDialog(activity.getSupportFragmentManager(),
                        bean.getRewardScore(),
                        tip,
                        new DoubleKillConfirmListener(DoubleKillRewardCallback.this, activity, bean));
            }
        });

    }
}
