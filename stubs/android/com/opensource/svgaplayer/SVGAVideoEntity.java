// Stand-in for SVGAPlayer's animation data (not served by Maven Central): its frame rate and
// frame count only.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    final int fps;
    final int frames;

    public SVGAVideoEntity(int fps, int frames) {
        this.fps = fps;
        this.frames = frames;
    }
}
