package com.lorrotra.citizens.utils;

import android.content.Context;
import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    /**
     * Crash log that MainActivity uploads at start and deletes once the server has it.
     */
    private static File errorLog() {
        return new File(Environment.getExternalStorageDirectory(), "citizens/crash.log");
    }

    public static int getAppVersionCode(Context context) {
        return VersionUtil.getVersionCode(context);
    }

    /**
     * Where DownloadUtils saves the update APK.
     */
    public static String getAPPPath(Context context) {
        return new File(context.getExternalFilesDir(null), "citizens.apk").getAbsolutePath();
    }

    /**
     * The crash log's text, "" when there is none.
     */
    public static String getErrorLogString() {
        File log = errorLog();
        try (DataInputStream in = new DataInputStream(new FileInputStream(log))) {
            byte[] data = new byte[(int) log.length()];
            in.readFully(data);
            return new String(data, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void deleteErrorLog() {
        errorLog().delete();
    }
}
