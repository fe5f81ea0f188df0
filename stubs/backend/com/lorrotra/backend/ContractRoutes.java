package com.lorrotra.backend;

/** The backend stand-in's paths for the contracts (C1-C7). */
final class ContractRoutes {

    private ContractRoutes() {
    }

    static void register(final Backend b) {
    }
}
