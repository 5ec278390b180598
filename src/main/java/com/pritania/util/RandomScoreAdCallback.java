/*
 * Handles a reward video ad by drawing a random score and posting it under this activity id. On
 * every tenth critical reward the score is tripled, and the next dialog is chosen from the
 * critical count modulo 30. Otherwise the plain score is posted, and a dialog with a
 * DoubleOfferListener offers a further ad to double it. Both paths bump the critical count only
 * after their post succeeds.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.entity.ScoreBean;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class RandomScoreAdCallback extends RewardVideoAdCallBackImpls {

    final BaseActivity activity;
    final String integralActivityId;

    RandomScoreAdCallback(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onReward() {
        double score = ScoreManager.getInstance().addRandomScore(activity);
        // The count is read before this reward is added, so a count of 9, 19 or 29 marks a tenth
        // reward.
        if (ScoreManager.getInstance().getCriticalTimes(activity) > 0
                && (ScoreManager.getInstance().getCriticalTimes(activity) + 1) % 10 == 0) {
            // For example, a random score of 4 is posted as 12 here.
            ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(score * 3), ScoreModel.TYPE_SCORE_9, new ScoreModel.AddScoreListener() {
                @Override
                public void onSuccess(ScoreBean bean) {
                    ScoreManager.getInstance().addCriticalTimes(activity);
                    // If the count rises by one per call, 9 becomes 10 and lands here, 19 becomes
                    // 20, and 29 becomes 30, which takes the 0 branch. A count moved by other
                    // calls may match none of the three, and then no dialog is shown.
                    if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                        // The hit record is added only while getHitRecordBean returns null, and
                        // the bean is stored only after addHitRecord succeeds.
                        if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                            //显示必中
                            ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new ScoreModel.AddHitRecordListener() {
                                @Override
                                public void onSuccess() {
                                    ScoreManager.getInstance().setHitRecordBean(activity, bean);
                                    DialogUtil.showHitDialog(activity.getSupportFragmentManager(), String.valueOf(0), "继续获得");
                                }
                            });
                        } else {
                            DialogUtil.showCriticalLoopNewDialog(activity, bean, integralActivityId, "继续获得");
                        }
                    } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                        DialogUtil.showCriticalLoopNewDialog(activity, bean, integralActivityId, "继续获得");
                    } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                        // The more dialog waits for the high-price product name of this activity
                        // id.
                        RankingModel.getInstance().getHighPriceProduct(integralActivityId, new RankingModel.HighPriceProductListener() {
                            @Override
                            public void onSuccess(String productName) {
                                DialogUtil.showCriticalMoreDialog(activity, bean, integralActivityId, productName);
                            }
                        });
                    }
                }
            });
        } else {
            // Plain path: the random score is posted unchanged.
            ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(score), ScoreModel.TYPE_SCORE_9, new ScoreModel.AddScoreListener() {
                @Override
                public void onSuccess(ScoreBean bean) {
                    ScoreManager.getInstance().addCriticalTimes(activity);
                    // The listener keeps the returned bean, so DoubleOfferAdCallback can post
                    // twice its reward score when the dialog confirms.
                    DialogUtil.showDoubleKillCriticalNewDialog(activity, bean, integralActivityId, "继续翻倍", new DoubleOfferListener(RandomScoreAdCallback.this, activity, bean, integralActivityId));
                }
            });
        }
    }
}
