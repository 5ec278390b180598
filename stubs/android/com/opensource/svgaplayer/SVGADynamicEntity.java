// Stand-in for SVGAPlayer's dynamic content (not served by Maven Central): the image put into the
// animation.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

public class SVGADynamicEntity {

    Bitmap image;

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        image = bitmap;
    }
}
