package com.lorrotra.citizens.utils;

public class RegexUtils {

    /** A mainland China mobile number: 11 digits starting with 1. */
    public static boolean checkMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    /** A resident ID number: 15 digits, or 17 digits and a digit or X. */
    public static boolean checkIdCard(String idCard) {
        return idCard.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /** Digits 0-9 only. */
    public static boolean checkInteger(String text) {
        return text.matches("\\d+");
    }
}
