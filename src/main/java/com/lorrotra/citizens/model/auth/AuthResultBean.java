package com.lorrotra.citizens.model.auth;

/**
 * Result of a real-person verification: state 1 passed, 2 failed; conclusions explains it.
 */
public class AuthResultBean {

    private int state;
    private String conclusions;

    public int getState() {
        return state;
    }

    public String getConclusions() {
        return conclusions;
    }
}
