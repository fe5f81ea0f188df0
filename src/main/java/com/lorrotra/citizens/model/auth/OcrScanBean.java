package com.lorrotra.citizens.model.auth;

/**
 * What the OCR of the face side of an ID card reads: the ID number and the name.
 */
public class OcrScanBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
