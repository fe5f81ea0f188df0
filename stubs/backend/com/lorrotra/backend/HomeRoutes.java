package com.lorrotra.backend;

/** The backend stand-in's paths for the home screen and the doors (H1-H8). */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(final Backend b) {
    }
}
