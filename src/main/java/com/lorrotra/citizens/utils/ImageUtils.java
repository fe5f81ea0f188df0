package com.lorrotra.citizens.utils;

import android.graphics.BitmapFactory;

public class ImageUtils {

    /**
     * Re-saves the image file in place as a JPEG of at most maxSize KB.
     */
    public static void compressImage(String path, int maxSize) {
        ImageManager.saveBitmapAsMaxSize(BitmapFactory.decodeFile(path), maxSize, path);
    }
}
