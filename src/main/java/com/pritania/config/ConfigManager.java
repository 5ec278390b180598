package com.pritania.config;

/**
 * App settings: skin or goods edition, the download link put into shared texts, the ad id, and the
 * server's base URL, which a start or a test points at its own server.
 */
public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    private boolean IS_SKIN = true;
    private String FIR_URL = "https://app.rankapp.example/download";
    private String AD_ID = "1";
    private String BASE_URL = "http://localhost:8080/";

    public static ConfigManager getInstance() {
        return instance;
    }

    public boolean getIS_SKIN() {
        return IS_SKIN;
    }

    public String getFIR_URL() {
        return FIR_URL;
    }

    public String getAD_ID() {
        return AD_ID;
    }

    public String getBASE_URL() {
        return BASE_URL;
    }

    public void setBASE_URL(String baseUrl) {
        BASE_URL = baseUrl;
    }
}
