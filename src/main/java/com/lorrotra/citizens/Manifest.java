/*
 * Holds two permission names as constants: an app-specific JPush message permission and a platform
 * one.
 */
package com.lorrotra.citizens;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.lorrotra.citizens.permission.JPUSH_MESSAGE";
        public static final String MOUNT_UNMOUNT_FILESYSTEMS = "android.permission.MOUNT_UNMOUNT_FILESYSTEMS";
    }
}
