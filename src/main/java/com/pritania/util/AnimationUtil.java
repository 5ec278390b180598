package com.pritania.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationUtil {

    /**
     * A slow pulse that repeats for as long as the view shows it.
     */
    public static Animation scaleBox() {
        Animation animation = pulse();
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    /**
     * One pulse.
     */
    public static Animation scaleBoxOne() {
        return pulse();
    }

    private static Animation pulse() {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
