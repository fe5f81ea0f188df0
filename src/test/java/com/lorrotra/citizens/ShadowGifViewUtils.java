package com.lorrotra.citizens;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF library's native decoder can't load on the test host. Its GifImageView then shows a
 * resource as a plain ImageView, as the library does with a resource that is no GIF (the art's
 * placeholders are PNGs).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils")
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
