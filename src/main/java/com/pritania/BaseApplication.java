package com.pritania;

import android.app.Application;
import android.widget.TextView;

import com.lanrotro.cache.active.SpActive;
import com.lanrotro.cache.score.SpScore;
import com.lanrotro.toast.ToastUtil;
import com.lanrotro.utils.SPUtils;

/**
 * Keeps the score and active labels of the screen on show, so any model that saves a new total
 * can refresh them.
 */
public class BaseApplication extends Application {

    private static TextView freeTakeScoreTv;
    private static TextView tvActiveFreeTake;
    private static TextView tvActiveCat;

    @Override
    public void onCreate() {
        super.onCreate();
        SPUtils.init(this);
        ToastUtil.init(this);
    }

    public static void setFreeTakeScoreTv(TextView textView) {
        freeTakeScoreTv = textView;
    }

    public static void setTvActiveFreeTake(TextView textView) {
        tvActiveFreeTake = textView;
    }

    public static void setTvActiveCat(TextView textView) {
        tvActiveCat = textView;
    }

    /**
     * Shows the saved gold total, whole numbers only.
     */
    public static void updateScore() {
        if (freeTakeScoreTv != null) {
            freeTakeScoreTv.setText(String.valueOf((long) SpScore.getScore()));
        }
    }

    public static void updateActive() {
        String active = String.valueOf(SpActive.getActive());
        if (tvActiveFreeTake != null) {
            tvActiveFreeTake.setText(active);
        }
        if (tvActiveCat != null) {
            tvActiveCat.setText(active);
        }
    }
}
