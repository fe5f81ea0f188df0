package com.lorrotra.backend;

/** The backend stand-in's paths for the bills and payment (M1-M5). */
final class BillRoutes {

    private BillRoutes() {
    }

    static void register(final Backend b) {
    }
}
