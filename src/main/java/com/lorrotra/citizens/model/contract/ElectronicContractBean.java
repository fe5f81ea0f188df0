package com.lorrotra.citizens.model.contract;

/**
 * Answer of contract/getContractUrl: the page of the electronic contract.
 */
public class ElectronicContractBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
