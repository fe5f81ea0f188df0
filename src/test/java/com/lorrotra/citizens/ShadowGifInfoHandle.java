package com.lorrotra.citizens;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * Stand-in for the GIF decoder's native library, which has no build for this host. Like the
 * decoder on a device given an image that is no GIF (the art here is plain placeholders), it
 * refuses the resource, and GifImageView shows it as an ordinary image.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
public class ShadowGifInfoHandle {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        throw new IOException("not a GIF");
    }
}
