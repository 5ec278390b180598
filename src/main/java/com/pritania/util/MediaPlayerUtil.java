package com.pritania.util;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaPlayerUtil {

    /**
     * Plays a raw sound once; a sound the device cannot play is skipped.
     */
    public static void playMusic(Context context, int rawId) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, rawId);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }
}
