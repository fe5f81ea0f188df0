package com.lorrotra.backend;

/** The backend stand-in's paths for the smart locks and lock accounts (K1-K5, A1-A4). */
final class LockRoutes {

    private LockRoutes() {
    }

    static void register(final Backend b) {
    }
}
