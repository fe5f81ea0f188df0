package com.lorrotra.citizens.utils;

import com.lorrotra.citizens.utils.bluetooth.ByteUtils;

/**
 * Hex text of the lock frames, upper case: {0x01, 0xAB} is "01AB" and back.
 */
public class HexUtil {

    public static String bytesToHexString(byte[] bytes) {
        return ByteUtils.byteArrayToHexString(bytes);
    }

    public static byte[] hexStringToBytes(String hex) {
        return ByteUtils.hexStr2Byte(hex);
    }
}
