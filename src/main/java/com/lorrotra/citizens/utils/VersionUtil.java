/*
 * Reads the app's own package entry through PackageManager and returns its version fields. Each
 * public getter looks the package up again and falls back to 0 or "" when the lookup returns null.
 */
package com.lorrotra.citizens.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own versionCode and versionName, 0 and "" if the package cannot be read.
 */
public class VersionUtil {

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic package info only. A NameNotFoundException for the app's
            // own package name is turned into null here, and the getters handle that null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
