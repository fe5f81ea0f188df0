/*
 * Converts between hex strings and byte arrays, two uppercase hex digits per byte.
 */
package com.lorrotra.citizens.utils.bluetooth;

import java.nio.ByteBuffer;
import java.util.Locale;

public class ByteUtils {
    public static byte[] hexStr2Byte(String hexStr) {
        // 空
        if (hexStr == null) {
            return new byte[]{};
        }

        // 奇数字符, 补0
        if (hexStr.length() % 2 != 0) {
            hexStr = "0" + hexStr;
        }

        final int len = hexStr.length();

        ByteBuffer checksum = ByteBuffer.allocate(len / 2);
        // The loop advances i twice per pass to read one digit pair; a non-hex character makes
        // parseInt throw, and "FF" parses to 255, which is stored as byte -1.
        for (int i = 0; i < len; i++) {
            checksum.put((byte) Integer
                    .parseInt(hexStr.charAt(i++) + "" + hexStr.charAt(i), 16));
        }

        return checksum.array();
    }

    public static String byteArrayToHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            stringBuffer.append(byteToHex(data[i]));
        }
        return stringBuffer.toString();
    }

    public static String byteToHex(byte b) {
        // Masking with 0xFF prevents sign extension, so byte -1 gives "ff" rather than "ffffffff";
        // single digits are zero-padded, so 0x0A gives "0A".
        String s = Integer.toHexString(b & 0xFF);
        if (s.length() == 1) {
            s = "0" + s;
        }
        s = s.toUpperCase(Locale.getDefault());
        return s;
    }
}
