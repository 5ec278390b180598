// Stand-in for SVGAPlayer's drawable (not served by Maven Central): a plain placeholder, a solid
// oval with the dynamic image, if any, drawn over it.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {

    final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
        paint.setColor(0xFFFF9800);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws one solid oval in a fixed colour plus the dynamic image, unlike SVGAPlayer's
        // drawable, which renders the animation's current frame.
        canvas.drawOval(new RectF(getBounds()), paint);
        if (dynamicItem.image != null) {
            canvas.drawBitmap(dynamicItem.image, null, getBounds(), null);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
