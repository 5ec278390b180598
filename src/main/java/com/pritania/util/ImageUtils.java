package com.pritania.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.pritania.R;

public class ImageUtils {

    /**
     * Loads url into view with rounded corners of radius px; a missing image shows the placeholder.
     */
    public static void loadCornersImage(ImageView view, String url, int radius) {
        Glide.with(view)
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(R.mipmap.ic_image_placeholder)
                .error(R.mipmap.ic_image_placeholder)
                .into(view);
    }
}
