/*
 * Chooses the ad configuration for the running app: the mutable app selector names a product, and
 * getInstance maps it to the matching AdConfig subclass. Set app before calling getInstance, since
 * the selector is read again on every call and a later change only affects later calls.
 */
package com.lanrotro.advertisement.config

import com.lanrotro.advertisement.config.channel.ChouDuoDuoAdConfig
import com.lanrotro.advertisement.config.channel.DailyGetSkinAdConfig
import com.lanrotro.advertisement.config.channel.DreamSkinAdConfig
import com.lanrotro.advertisement.config.channel.FreeGetSkinAdConfig
import com.lanrotro.advertisement.config.channel.FreeSkinAdConfig
import com.lanrotro.advertisement.config.channel.HappyGloryAdConfig
import com.lanrotro.advertisement.config.channel.IdolStarAdConfig
import com.lanrotro.advertisement.config.channel.MagicPlayAdConfig
import com.lanrotro.advertisement.config.channel.PiPiWorldAdConfig
import com.lanrotro.advertisement.config.channel.QueenWelfareAdConfig
import com.lanrotro.advertisement.config.channel.SkinTycoonAdConfig
import com.lanrotro.advertisement.config.channel.StarClubAdConfig

import kotlin.jvm.JvmStatic

object AdConfigManager {


    @JvmField
    var app: APP = APP.FreeSkin

    @JvmStatic
    fun getInstance(): AdConfig {
        return when (app) {
            APP.FreeSkin -> {
                FreeSkinAdConfig()
            }
            APP.FreeGetSkin -> {
                FreeGetSkinAdConfig()
            }
            APP.IdolStar -> {
                IdolStarAdConfig()
            }
            APP.DreamSkin -> {
                DreamSkinAdConfig()
            }
            APP.MagicPlay -> {
                MagicPlayAdConfig()
            }
            APP.HappyGlory -> {
                HappyGloryAdConfig()
            }
            APP.ChouDuoDuo -> {
                ChouDuoDuoAdConfig()
            }
            APP.StarClub -> {
                StarClubAdConfig()
            }
            APP.SkinTycoon -> {
                SkinTycoonAdConfig()
            }
            APP.QueenWelfare -> {
                QueenWelfareAdConfig()
            }
            APP.DailyGetSkin -> {
                DailyGetSkinAdConfig()
            }
            APP.PiPiWorld -> {
                PiPiWorldAdConfig()
            }
            else -> {
                // Any APP value not matched above gets the FreeSkin config, the same one the
                // default selector yields.
                FreeSkinAdConfig()
            }
        }
    }
}
