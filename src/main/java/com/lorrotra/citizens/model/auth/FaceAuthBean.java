package com.lorrotra.citizens.model.auth;

/**
 * Body of personAuth/photoAuth: the face photo as base64.
 */
public class FaceAuthBean {

    private String file;

    public FaceAuthBean(String file) {
        this.file = file;
    }
}
