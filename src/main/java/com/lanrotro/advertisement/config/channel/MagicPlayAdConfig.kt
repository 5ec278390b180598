package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

/**
 * Chosen when app is APP.MagicPlay. Every getter returns a fixed literal, so repeated reads
 * always agree.
 */
class MagicPlayAdConfig : AdConfig() {
    override val splash get() = "YOUR_SPLASH_ID"

    override val groMoreAppId get() = "YOUR_GROMORE_APP_ID"

    override val groMoreSplash get() = "YOUR_GROMORE_SPLASH_ID"

    override val groMoreRewardVideo get() = "YOUR_GROMORE_REWARD_VIDEO_ID"

    override val groMoreInfoFlow get() = "YOUR_GROMORE_INFO_FLOW_ID"

    override val groMoreInsert get() = "YOUR_GROMORE_INSERT_ID"

    override val groMoreSmallBanner get() = "YOUR_GROMORE_SMALL_BANNER_ID"

    override val applogAppID: String
        get() = ""
}
