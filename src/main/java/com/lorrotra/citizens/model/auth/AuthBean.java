package com.lorrotra.citizens.model.auth;

/**
 * Body of personAuth/ocrScan: one ID-card photo as base64 and its side (2 face, 3 emblem).
 */
public class AuthBean {

    private String file;
    private int cardType;

    public void setFile(String file) {
        this.file = file;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
