package com.lanrotro.advertisement.config

/**
 * Ad ids of one channel. The insert ids are optional: a channel that lacks one keeps the default
 * here.
 */
abstract class AdConfig {
    abstract val splash: String

    abstract val groMoreAppId: String

    abstract val groMoreSplash: String

    abstract val groMoreRewardVideo: String

    abstract val groMoreInfoFlow: String

    open val groMoreInsert: String
        get() = ""

    open val groMoreNewInsert: String
        get() = ""

    abstract val groMoreSmallBanner: String

    abstract val applogAppID: String

    companion object {
        /**
         * Global ad switch: off, the screens leave their ad spaces out.
         */
        @JvmField
        var OPEN_AD = false
    }
}
