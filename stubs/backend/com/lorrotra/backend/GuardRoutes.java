package com.lorrotra.backend;

/** The backend stand-in's paths for the smart guards (G1-G4). */
final class GuardRoutes {

    private GuardRoutes() {
    }

    static void register(final Backend b) {
    }
}
