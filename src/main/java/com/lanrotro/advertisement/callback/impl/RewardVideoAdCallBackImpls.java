package com.lanrotro.advertisement.callback.impl;

/**
 * Base of the rewarded-video callbacks: callers override what they need.
 */
public class RewardVideoAdCallBackImpls {

	/**
	 * The video was watched to the end and the reward is due.
	 */
	public void onReward() {
	}
}
