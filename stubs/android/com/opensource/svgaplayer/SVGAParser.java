// Stand-in for SVGAPlayer's parser (com.opensource.svgaplayer is not served by Maven Central). An
// asset here is a small JSON text, {"fps": 30, "frames": 120}: the frame rate and frame count that
// SVGAImageView steps through. No animation data is decoded.
package com.opensource.svgaplayer;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(String frameKey);
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    /**
     * Reads the asset and hands its entity to callback, or calls onError when it cannot be read.
     */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        SVGAVideoEntity videoItem;
        try (InputStream in = context.getAssets().open(name)) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            videoItem = new SVGAVideoEntity(json.getInt("fps"), json.getInt("frames"));
        } catch (Exception e) {
            callback.onError();
            return;
        }
        callback.onComplete(videoItem);
    }
}
