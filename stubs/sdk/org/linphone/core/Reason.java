package org.linphone.core;

/**
 * Stand-in for the linphone library, which no registry here serves: why a call failed.
 */
public enum Reason {
    None,
    Busy
}
