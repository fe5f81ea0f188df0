package com.lorrotra.citizens.model.main;

/**
 * Answer of the guard password request: the door password to show.
 */
public class DocurPasswordBean {

    private String pwd;

    public String getPwd() {
        return pwd;
    }
}
