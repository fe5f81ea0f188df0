package com.lorrotra.citizens.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the screens. Pickers, form fields and the checks on them all use TIME, fixed
 * width with the largest unit first, so the callers can compare them as strings. Dates from the
 * server come as "yyyy-MM-dd" (a time after it is ignored).
 */
public class DateUtil {
    private static final String TIME = "yyyy-MM-dd HH:mm";
    private static final String DAY = "yyyy-MM-dd";
    private static final long HOUR = 60 * 60 * 1000L;

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Re-formats date from one pattern to another, or returns it unchanged if it does not parse.
     */
    private static String convert(String date, String from, String to) {
        try {
            return format(to, new SimpleDateFormat(from, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * "2024-03-01 09:05"
     */
    public static String getTime(Date date) {
        return format(TIME, date);
    }

    /**
     * Normalises a typed or shown time to the getTime(Date) form.
     */
    public static String getTime(String time) {
        return convert(time, TIME, TIME);
    }

    /**
     * Now, as getTime(Date).
     */
    public static String getCurrentTime2() {
        return getTime(new Date());
    }

    /**
     * Now plus the given number of hours, to the minute like getTime(Date).
     */
    public static String getNextMinuteTime(int hours) {
        return getTime(new Date(System.currentTimeMillis() + hours * HOUR));
    }

    /**
     * Now with seconds, "2024-03-01 09:05:30", as sent to the server.
     */
    public static String getCurrDateTime() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * Today, "2024-03-01".
     */
    public static String getCurrenDay() {
        return format(DAY, new Date());
    }

    /**
     * Now as "20240301090530", for file names.
     */
    public static String getCurrentTime4() {
        return format("yyyyMMddHHmmss", new Date());
    }

    /**
     * Today as "2024.03.01".
     */
    public static String getCurrenDayNoPrefix() {
        return format("yyyy.MM.dd", new Date());
    }

    /**
     * "2024-03-01" becomes "03.01" (bill periods, shown under their year).
     */
    public static String getCurrenDayNoPrefix2(String date) {
        return convert(date, DAY, "MM.dd");
    }

    /**
     * "2024-03-01" becomes "2024年03月01日".
     */
    public static String getCurrenDayNoPrefix3(String date) {
        return convert(date, DAY, "yyyy年MM月dd日");
    }

    /**
     * "2024-03-01" becomes "2024.03.01".
     */
    public static String getCurrenDayNoPrefix5(String date) {
        return convert(date, DAY, "yyyy.MM.dd");
    }

    /**
     * A countdown as "mm:ss", e.g. 90000 ms is "01:30".
     */
    public static String getMinuteSecond(long millis) {
        return String.format(Locale.US, "%02d:%02d", millis / 60000 % 60, millis / 1000 % 60);
    }

    /**
     * True when end is at most the given number of days after start (both as getTime(Date)).
     * Texts that do not parse give false.
     */
    public static boolean timeDifference(int days, String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(TIME, Locale.getDefault());
        try {
            return sdf.parse(endTime).getTime() - sdf.parse(startTime).getTime() <= days * 24 * HOUR;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * True when both times fall on the same day.
     */
    public static boolean seleteSameDay(String time1, String time2) {
        return time1.length() >= 10 && time1.regionMatches(0, time2, 0, 10);
    }
}
