/*
 * Handles the reward of a video ad started from CriticalLoopListener: it counts a critical reward,
 * draws a random score, and posts that score through ScoreModel. Once the post succeeds, it picks
 * the next dialog from the critical count modulo 30. Each step runs in a callback, so it happens
 * only after the step before it reports success.
 */
package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.entity.ScoreBean;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class CriticalLoopAdCallback extends RewardVideoAdCallBackImpls {

    final CriticalLoopListener owner;

    CriticalLoopAdCallback(CriticalLoopListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        // Counted before the score is posted, so the modulo checks in onSuccess see a count that
        // includes this reward.
        ScoreManager.getInstance().addCriticalTimes(owner.activity);
        // The value returned by addRandomScore is the amount posted, turned into a string.
        double reward = ScoreManager.getInstance().addRandomScore(owner.activity);
        ScoreModel.getInstance().addScore(owner.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(reward), ScoreModel.TYPE_SCORE_1, new ScoreModel.AddScoreListener() {
            @Override
            public void onSuccess(ScoreBean bean) {
                // The count is read again for each test. For example, 40 gives 40 % 30 == 10 and
                // takes this branch, 50 gives 20, 60 gives 0, and any other residue falls to the
                // last else.
                if (ScoreManager.getInstance().getCriticalTimes(owner.activity) % 30 == 10) {
                    // The hit record is added only while getHitRecordBean returns null. Here the
                    // bean is stored only after addHitRecord reports success.
                    if (ScoreManager.getInstance().getHitRecordBean(owner.activity) == null) {
                        //显示必中
                        ScoreModel.getInstance().addHitRecord(owner.activity, owner.integralActivityId, new ScoreModel.AddHitRecordListener() {
                            @Override
                            public void onSuccess() {
                                // Storing the bean makes later 10-residue rounds skip addHitRecord
                                // and go straight to the loop dialog in the else below.
                                ScoreManager.getInstance().setHitRecordBean(owner.activity, bean);
                                DialogUtil.showCriticalLoopNewDialog(owner.activity, bean, owner.integralActivityId, "继续获得");
                            }
                        });
                    } else {
                        DialogUtil.showCriticalLoopNewDialog(owner.activity, bean, owner.integralActivityId, "继续获得");
                    }
                } else if (ScoreManager.getInstance().getCriticalTimes(owner.activity) % 30 == 20) {
                    DialogUtil.showCriticalLoopNewDialog(owner.activity, bean, owner.integralActivityId, "继续获得");
                } else if (ScoreManager.getInstance().getCriticalTimes(owner.activity) % 30 == 0) {
                    // Nothing is shown until the high-price product name for this activity id
                    // arrives.
                    RankingModel.getInstance().getHighPriceProduct(owner.integralActivityId, new RankingModel.HighPriceProductListener() {
                        @Override
                        public void onSuccess(String productName) {
                            DialogUtil.showCriticalMoreDialog(owner.activity, bean, owner.integralActivityId, productName);
                        }
                    });
                } else {
                    DialogUtil.showCriticalLoopNewDialog(owner.activity, bean, owner.integralActivityId, "继续获得");
                }
            }
        });
    }
}
