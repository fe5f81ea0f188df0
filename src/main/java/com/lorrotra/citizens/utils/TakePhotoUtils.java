package com.lorrotra.citizens.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Camera and gallery for FaceAuthActivity, RealNameAuthActivity2, RepairActivity and
 * UserInfoActivity, which read the photos back from their filePath, this same folder.
 */
public class TakePhotoUtils {
    private static final String PHOTO_DIR =
            Environment.getExternalStorageDirectory() + File.separator + "DICM" + File.separator;

    /**
     * The pick comes back as the screens' ACT_GALLERY (10011).
     */
    public static void startGalleryForHeader(Activity activity) {
        activity.startActivityForResult(CameraUtils.openGallery(), 10011);
    }

    /**
     * Takes a photo into PHOTO_DIR/fileName; front asks the camera app for the front camera.
     */
    public static void startCamera(Activity activity, int requestCode, String fileName, boolean front) {
        CameraUtils.createDir(PHOTO_DIR);
        File file = new File(PHOTO_DIR, fileName);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, "com.baimi.citizens.fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = CameraUtils.openCamera(uri);
        if (front) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The file path of a picked image, "" when the gallery gives none.
     */
    public static String galleryBack(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = activity.getContentResolver()
                .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path == null ? "" : path;
    }
}
