package com.lorrotra.citizens.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Intents and files for taking, picking and cropping photos.
 */
public class CameraUtils {

    public static void createDir(String path) {
        new File(path).mkdirs();
    }

    /**
     * Creates the (empty) file name in the folder path, and the folder if needed.
     */
    public static void createFile(String path, String name) {
        createDir(path);
        try {
            new File(path, name).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Intent openGallery() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * The camera writes the photo to output.
     */
    public static Intent openCamera(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * The cropper reads source and writes the cropped JPEG to output.
     */
    public static Intent cropPicture(Uri source, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
