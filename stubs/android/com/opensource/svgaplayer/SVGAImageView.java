// Stand-in for SVGAPlayer's view (not served by Maven Central): a renderer stand-in that shows the
// SVGADrawable placeholder and steps through the frames at the entity's rate, calling onStep for
// each, onRepeat between loops and onFinished after setLoops loops (0 plays forever).
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private int frame;
    private int loop;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(new SVGADrawable(videoItem));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable instanceof SVGADrawable) {
            videoItem = ((SVGADrawable) drawable).videoItem;
        }
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * Plays from the first frame, replacing a playback already running.
     */
    public void startAnimation() {
        handler.removeCallbacks(step);
        if (videoItem == null) {
            return;
        }
        frame = 0;
        loop = 0;
        handler.postDelayed(step, 1000 / videoItem.fps);
    }

    private void step() {
        if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) videoItem.frames);
        }
        if (++frame >= videoItem.frames) {
            frame = 0;
            if (loops > 0 && ++loop >= loops) {
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            if (callback != null) {
                callback.onRepeat();
            }
        }
        handler.postDelayed(step, 1000 / videoItem.fps);
    }
}
