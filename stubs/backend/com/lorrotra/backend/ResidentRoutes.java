package com.lorrotra.backend;

/** The backend stand-in's paths for the co-residents, stay information and repair (R1-R6). */
final class ResidentRoutes {

    private ResidentRoutes() {
    }

    static void register(final Backend b) {
    }
}
