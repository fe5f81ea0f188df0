/*
 * Carries the three string arrays returned by the secret-key request, named authConnect,
 * authSuccess and updateSecret. Setters store the caller's array and getters return that same
 * array, so changes made through either are visible in the bean.
 */
package com.lorrotra.citizens.model.bluetooth;

import java.io.Serializable;
import java.util.Arrays;

public class BluetoothBean implements Serializable {
    private static final long serialVersionUID = 5544573896901477843L;

    /**
     * Each of the three arrays stays null until its setter is called or a response fills it.
     */
    private String[] authConnect;
    private String[] authSuccess;
    private String[] updateSecret;

    public String[] getAuthConnect() {
        return authConnect;
    }

    public void setAuthConnect(String[] authConnect) {
        this.authConnect = authConnect;
    }

    public String[] getAuthSuccess() {
        return authSuccess;
    }

    public void setAuthSuccess(String[] authSuccess) {
        this.authSuccess = authSuccess;
    }

    public String[] getUpdateSecret() {
        return updateSecret;
    }

    public void setUpdateSecret(String[] updateSecret) {
        this.updateSecret = updateSecret;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each element and writes "null" for an unset array, so toString
        // works on a partly filled bean.
        return "BluetoothBean{" +
                "authConnect=" + Arrays.toString(authConnect) +
                ", authSuccess=" + Arrays.toString(authSuccess) +
                ", updateSecret=" + Arrays.toString(updateSecret) +
                '}';
    }
}
