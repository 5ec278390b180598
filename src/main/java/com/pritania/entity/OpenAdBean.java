/*
 * Holds ad-related settings, with defaults for cpm, keep_interval and keep_show_reward, exposed
 * only through getters.
 */
package com.pritania.entity;

public class OpenAdBean {
    private double random_new_count;
    private boolean open;
    private int video_count;
    private int cpm = 0;
    private boolean keep_alive;
    private int keep_interval = 600;
    private int keep_show_reward = 10;

    /**
     * Returns random_new_count despite the shorter getter name.
     */
    public double getRandomCount() {
        return random_new_count;
    }

    public boolean isOpen() {
        return open;
    }

    public int getVideoCount() {
        return video_count;
    }

    public int getCpm() {
        return cpm;
    }

    public boolean isKeepAlive() {
        return keep_alive;
    }

    /**
     * Returns keep_interval times 1000, so the default 600 gives 600000.
     */
    public int getKeepInterval() {
        return keep_interval * 1000;
    }

    public int getKeepShowRewardCount(){
        return keep_show_reward;
    }
}
