package com.lorrotra.citizens.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.lorrotra.citizens.model.version.AppVersionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtils {

    /**
     * Downloads the APK at the bean's url to FileUtils.getAPPPath on a background thread. When it
     * is complete the path is stored as APK_PATH and installed; either way the service then stops.
     * A failed download leaves the previous APK and APK_PATH as they were.
     */
    public static void downloadApk(final Service service, final AppVersionBean bean) {
        new Thread() {
            @Override
            public void run() {
                String path = FileUtils.getAPPPath(service);
                File part = new File(path + ".part");
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(bean.getUrl()).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    } finally {
                        conn.disconnect();
                    }
                    if (part.renameTo(new File(path))) {
                        SPreferenceUtil.setValue("APK_PATH", path);
                        new InstallUtil(service, path).install();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    part.delete();
                }
                service.stopSelf();
            }
        }.start();
    }

    /**
     * From Android 8, without leave to install apps, asks for it instead (request code 13142;
     * MainActivity installs on the answer or sends the user to the setting).
     */
    public static void install(Activity activity, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 13142);
            return;
        }
        new InstallUtil(activity, file.getAbsolutePath()).install();
    }
}
