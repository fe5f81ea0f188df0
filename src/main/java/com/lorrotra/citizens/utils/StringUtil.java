package com.lorrotra.citizens.utils;

import com.lorrotra.citizens.R;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Names may hold only letters, digits and Chinese characters.
     */
    public static boolean isText(String text) {
        return text.matches("[a-zA-Z0-9\u4e00-\u9fa5]+");
    }

    /**
     * "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6", the form Android's Bluetooth API takes.
     */
    public static String formatMac(String mac) {
        return mac.replaceAll("(..)(?!$)", "$1:").toUpperCase(Locale.US);
    }

    /**
     * "13812345678" becomes "138****5678". Null and numbers shorter than 11 are returned as given.
     */
    public static String hiddenPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Masks the 8 birth-date digits (index 6 to 13) of an ID number of at least 14 characters.
     */
    public static String hiddenIdCard(String idCard) {
        return idCard.substring(0, 6) + "********" + idCard.substring(14);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text, 32 characters.
     */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only letters and digits, with at least one of each.
     */
    public static boolean isPasswordRule(String password) {
        return password.matches("(?=.*[0-9])(?=.*[a-zA-Z])[a-zA-Z0-9]+");
    }

    /**
     * True when the text contains a punctuation mark or symbol (ASCII or full-width).
     */
    public static boolean formatPunctuation(String text) {
        return Pattern.compile("[\\p{P}\\p{S}]").matcher(text).find();
    }

    /**
     * The first rule a new password and its confirmation break, as the string resource to show, 0
     * when they keep all. The checks run in a fixed order: maximum length, then the rule and
     * punctuation checks, then whether the two match, so mismatched passwords that also break a
     * rule get the rule's message.
     */
    public static int brokenPasswordRule(String newPasswd, String commitPassword) {
        if (newPasswd.length() > 16 || commitPassword.length() > 16) {
            return R.string.password_number_must_not_be_more_than_sixteen_bits;
        }

        boolean booleanNewPassword = isPasswordRule(newPasswd);
        boolean booleanCommitPassword = isPasswordRule(commitPassword);

        //判断密码是否都包含特殊字符，按顺序判断是否包含
        boolean booleanFormatNewPassword = formatPunctuation(newPasswd);
        boolean booleanFormatCommitPassword = formatPunctuation(commitPassword);

        // This message comes only when either password fails isPasswordRule and neither is
        // flagged by formatPunctuation. A failing password that is flagged falls through to the
        // punctuation message below.
        if (!booleanNewPassword || !booleanCommitPassword) {//密码是否全部都为英文或数字
            if (!booleanFormatNewPassword && !booleanFormatCommitPassword) {//判断密码是否都包含特殊字符
                return R.string.password_rule_has_digital_letter;
            }
        }

        // Any password flagged by formatPunctuation is rejected here, even if it passed
        // isPasswordRule.
        if (booleanFormatNewPassword || booleanFormatCommitPassword) {
            return R.string.passwords_must_not_contain_punctuation_marks;
        }

        if (!newPasswd.equals(commitPassword)) {
            return R.string.new_password_and_the_confirm_password_should_be_the_same;
        }
        return 0;
    }
}
