package com.lorrotra.citizens.utils;

import com.lorrotra.citizens.utils.bluetooth.ByteUtils;

/**
 * Hex text of the lock frames, lower case as the status codes are compared: {0x01, 0xAB} is
 * "01ab" and back.
 */
public class HexUtil {

    public static String bytesToHexString(byte[] bytes) {
        return ByteUtils.byteArrayToHexString(bytes).toLowerCase();
    }

    public static byte[] hexStringToBytes(String hex) {
        return ByteUtils.hexStr2Byte(hex);
    }
}
