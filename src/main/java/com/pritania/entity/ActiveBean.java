package com.pritania.entity;

/**
 * Active after a change: the user's new total.
 */
public class ActiveBean {
    private int active;

    public int getActive() {
        return active;
    }
}
