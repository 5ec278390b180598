// Stand-in for SVGAPlayer's playback callback (not served by Maven Central).
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    /**
     * frame is the 0-based frame just shown, percentage how far through the loop it is.
     */
    void onStep(int frame, double percentage);
}
