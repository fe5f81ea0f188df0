package com.lorrotra.backend;

/** The backend stand-in's paths for the Bluetooth lock (BT1-BT5): bluetooth/* and gdLock/*. */
final class BluetoothRoutes {

    private BluetoothRoutes() {
    }

    static void register(final Backend b) {
    }
}
