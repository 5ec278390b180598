package com.pritania.entity;

/**
 * Reward of a finished round: the final ranking, and either the gold gained (getIntegral) with the
 * new gold total (integral), or count pieces of the prize name.
 */
public class RankingOldResultBean {
    private int ranking;
    private double getIntegral;
    private double integral;
    private int count;
    private String name;

    public int getRanking() {
        return ranking;
    }

    public double getGetIntegral() {
        return getIntegral;
    }

    public double getIntegral() {
        return integral;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
