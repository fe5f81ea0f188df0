/*
 * Plain data holder for a lock server reply: a bind flag, command data and a Bluetooth MAC, each
 * exposed both as a public field and through getters and setters.
 */
package com.lorrotra.citizens.model.gdlock.model;

public class BtBindBean {

    public boolean isBind;
    public String cmdData;
    public String bluetoothMAC;

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getCmdData() {
        return cmdData;
    }

    public void setCmdData(String cmdData) {
        this.cmdData = cmdData;
    }

    public String getBluetoothMAC() {
        return bluetoothMAC;
    }

    public void setBluetoothMAC(String bluetoothMAC) {
        this.bluetoothMAC = bluetoothMAC;
    }
}
