/*
 * Supplies the DailyGetSkin app's ad values to AdConfigManager. It overrides the same eight
 * members as ChouDuoDuoAdConfig, including groMoreInsert, but declares the String type of every
 * override explicitly instead of inferring it.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class DailyGetSkinAdConfig : AdConfig() {
    override val splash: String
        get() = "1"

    override val groMoreAppId: String
        get() = "1"

    override val groMoreSplash: String
        get() = ""

    override val groMoreRewardVideo: String
        get() = ""

    override val groMoreInfoFlow: String
        get() = ""

    override val groMoreInsert: String
        get() = ""

    override val groMoreSmallBanner: String
        get() = ""

    override val applogAppID: String
        get() = ""
}
