package com.lorrotra.backend;

/** The backend stand-in's paths for the profile, verification and feedback (P1-P7). */
final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(final Backend b) {
    }
}
