/*
 * Cuts fixed-position slices out of a response string; a string too short for a slice makes
 * substring throw.
 */
package com.lorrotra.citizens.model.gdlock;

public class ResultParseUtil {

    public static boolean isSuccess(String data) {
        return data.substring(data.length() - 4, data.length() - 2).equals("01");
    }

    public static String getBtKey(String data) {
        return data.substring(data.length() - 4, data.length() - 2);
    }

    public static String parseCard(String data) {
        // For a string of length 20 this takes indices 8 and 9.
        return data.substring(data.length() - 12, data.length() - 10);
    }

    public static String getCardNo(String data) {
        return data.substring(3, 7);
    }



}
