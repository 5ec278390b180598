/*
 * Handles the reward of the ad started from SimpleTipListener and follows the same steps as
 * RandomScoreAdCallback, reading the activity and id from that listener. A random score is posted,
 * tripled on every tenth critical reward, and the critical count is bumped after the post
 * succeeds. The tripled path picks a dialog from the count modulo 30. The plain path shows a
 * dialog whose SimpleTipDoubleListener offers an ad that doubles the score.
 */
package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.entity.ScoreBean;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class SimpleTipAdCallback extends RewardVideoAdCallBackImpls {

    final SimpleTipListener owner;

    SimpleTipAdCallback(SimpleTipListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        double score = ScoreManager.getInstance().addRandomScore(owner.activity);
        // Read before this reward is counted, so a count of 9, 19 or 29 marks a tenth reward, and
        // a random score of 5 is then posted as 15.
        if (ScoreManager.getInstance().getCriticalTimes(owner.activity) > 0
                && (ScoreManager.getInstance().getCriticalTimes(owner.activity) + 1) % 10 == 0) {
            ScoreModel.getInstance().addScore(owner.activity, owner.integralActivityId, String.valueOf(score * 3), ScoreModel.TYPE_SCORE_9, new ScoreModel.AddScoreListener() {
                @Override
                public void onSuccess(ScoreBean bean) {
                    // Counted inside onSuccess, so the tests below see a count that includes this
                    // reward.
                    ScoreManager.getInstance().addCriticalTimes(owner.activity);
                    // If the count rose by one per call, 10 lands here, 20 in the next branch and
                    // 30 in the 0 branch. Any other residue matches none, and no dialog follows.
                    if (ScoreManager.getInstance().getCriticalTimes(owner.activity) % 30 == 10) {
                        // The hit record is added only while getHitRecordBean returns null, and
                        // the bean is stored only after addHitRecord succeeds.
                        if (ScoreManager.getInstance().getHitRecordBean(owner.activity) == null) {
                            //显示必中
                            ScoreModel.getInstance().addHitRecord(owner.activity, owner.integralActivityId, new ScoreModel.AddHitRecordListener() {
                                @Override
                                public void onSuccess() {
                                    ScoreManager.getInstance().setHitRecordBean(owner.activity, bean);
                                    // The hit dialog gets the text 0 rather than a score.
                                    DialogUtil.showHitDialog(owner.activity.getSupportFragmentManager(), String.valueOf(0), "继续获得");
                                }
                            });
                        } else {
                            DialogUtil.showCriticalLoopNewDialog(owner.activity, bean, owner.integralActivityId, "继续获得");
                        }
                    } else if (ScoreManager.getInstance().getCriticalTimes(owner.activity) % 30 == 20) {
                        DialogUtil.showCriticalLoopNewDialog(owner.activity, bean, owner.integralActivityId, "继续获得");
                    } else if (ScoreManager.getInstance().getCriticalTimes(owner.activity) % 30 == 0) {
                        // No dialog appears until the product name for this activity id arrives.
                        RankingModel.getInstance().getHighPriceProduct(owner.integralActivityId, new RankingModel.HighPriceProductListener() {
                            @Override
                            public void onSuccess(String productName) {
                                DialogUtil.showCriticalMoreDialog(owner.activity, bean, owner.integralActivityId, productName);
                            }
                        });
                    }
                }
            });
        } else {
            // Plain path: the random score is posted unchanged.
            ScoreModel.getInstance().addScore(owner.activity, owner.integralActivityId, String.valueOf(score), ScoreModel.TYPE_SCORE_9, new ScoreModel.AddScoreListener() {
                @Override
                public void onSuccess(ScoreBean bean) {
                    ScoreManager.getInstance().addCriticalTimes(owner.activity);
                    // The returned bean goes to the listener, so SimpleTipDoubleAdCallback can
                    // post twice its reward score.
                    DialogUtil.showDoubleKillCriticalNewDialog(owner.activity, bean, owner.integralActivityId, "继续翻倍", new SimpleTipDoubleListener(SimpleTipAdCallback.this, owner.activity, bean, owner.integralActivityId));
                }
            });

        }
    }
}
