/*
 * Checks that the static app field picks the config class that getInstance returns, and pins the
 * insert ids two channels report.
 */
package com.lanrotro.advertisement.config;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class AdConfigManagerTest {

    /**
     * The app field is static and shared by every test, so it goes back to FreeSkin after each
     * one.
     */
    @After
    public void reset() {
        AdConfigManager.app = APP.FreeSkin;
    }

    @Test
    public void eachChannelGetsItsOwnConfigAndMissingInsertIdsKeepTheDefault() {
        for (APP app : APP.values()) {
            AdConfigManager.app = app;
            // The class name must be the constant's name plus AdConfig, e.g. PiPiWorld gives
            // PiPiWorldAdConfig.
            assertEquals(app.name() + "AdConfig", AdConfigManager.getInstance().getClass().getSimpleName());
        }
        AdConfigManager.app = APP.PiPiWorld;
        assertEquals("", AdConfigManager.getInstance().getGroMoreInsert());
        assertEquals("YOUR_GROMORE_NEW_INSERT_ID", AdConfigManager.getInstance().getGroMoreNewInsert());
        AdConfigManager.app = APP.StarClub;
        assertEquals("YOUR_GROMORE_INSERT_ID", AdConfigManager.getInstance().getGroMoreInsert());
        assertEquals("", AdConfigManager.getInstance().getGroMoreNewInsert());
    }
}
