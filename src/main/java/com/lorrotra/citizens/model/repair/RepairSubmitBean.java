package com.lorrotra.citizens.model.repair;

/**
 * Answer of a repair submission; the caller only checks that one arrived.
 */
public class RepairSubmitBean {
}
