package com.lanrotro.advertisement.config

/**
 * The channels AdConfigManager can build a config for.
 */
enum class APP {
    FreeSkin, FreeGetSkin, IdolStar, DreamSkin, MagicPlay, HappyGlory, ChouDuoDuo, StarClub, SkinTycoon, QueenWelfare, DailyGetSkin, PiPiWorld
}
