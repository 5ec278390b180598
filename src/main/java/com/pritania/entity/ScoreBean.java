package com.pritania.entity;

/**
 * Gold after a change: score is the new total, rewardScore the amount this change added.
 */
public class ScoreBean {
    private double score;
    private double rewardScore;

    public double getScore() {
        return score;
    }

    public double getRewardScore() {
        return rewardScore;
    }
}
