package com.pritania.util;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaPlayerUtil {

    /**
     * Plays a raw sound once; a sound that cannot be played is skipped.
     */
    public static void playMusic(Context context, int rawId) {
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, rawId);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
