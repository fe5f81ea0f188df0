package com.lorrotra.citizens.model.repair;

/**
 * Answer of repair/uploadPhoto: where the uploaded photo is served.
 */
public class RepairPhotoBean {

    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }
}
