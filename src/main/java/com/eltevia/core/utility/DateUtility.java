/*
 * The current date and time in a SimpleDateFormat pattern, a date with separators, and the months a
 * history screen may offer.
 */
package com.eltevia.core.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateUtility {

    private DateUtility() {
    }

    /** Now, in the given pattern (e.g. "yyyyMMddHHmmss"). */
    public static String getNowDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.KOREA).format(Calendar.getInstance().getTime());
    }

    /** Whole hours from an hour given as "yyyyMMddHH" to the current one; unreadable text counts as long past. */
    public static int getHoursSince(String hour) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH", Locale.KOREA);
        try {
            long now = format.parse(format.format(Calendar.getInstance().getTime())).getTime();
            return (int) ((now - format.parse(hour).getTime()) / (60 * 60 * 1000L));
        } catch (ParseException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** A "yyyyMMdd..." date shown as "yyyy.MM.dd"; other text is kept. */
    public static String convertForDateType(String date) {
        if (date == null || date.length() < 8 || !date.substring(0, 8).matches("\\d{8}")) {
            return date;
        }
        return date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8);
    }

    /**
     * A date given as digits ("yyyyMMdd...", other characters skipped) as year, month and day
     * joined by separator ("20261201" and "-" give "2026-12-01"); text with fewer than eight digits
     * is returned as it is.
     */
    public static String formatDate(String date, String separator) {
        if (date == null) {
            return null;
        }
        String digits = date.replaceAll("[^0-9]", "");
        if (digits.length() < 8) {
            return date;
        }
        return digits.substring(0, 4) + separator + digits.substring(4, 6) + separator + digits.substring(6, 8);
    }

    /**
     * count months as "yyyyMM", newest first: the month of baseMonth ("yyyyMM..."; null or
     * unreadable = this month) and the count - 1 months before it.
     */
    public static String[] getPermitMonth(int count, String baseMonth) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM", Locale.KOREA);
        Calendar calendar = Calendar.getInstance();
        if (baseMonth != null && baseMonth.length() >= 6) {
            try {
                calendar.setTime(format.parse(baseMonth.substring(0, 6)));
            } catch (ParseException e) {
                calendar = Calendar.getInstance();
            }
        }
        String[] months = new String[count];
        for (int i = 0; i < count; i++) {
            months[i] = format.format(calendar.getTime());
            calendar.add(Calendar.MONTH, -1);
        }
        return months;
    }

    /** The count months of getPermitMonth(count, null) as Korean labels ("24년 3월"), newest first. */
    public static String[] getPermitMonthKorean(int count) {
        String[] months = getPermitMonth(count, null);
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = months[i].substring(2, 4) + "년 " + Integer.parseInt(months[i].substring(4, 6)) + "월";
        }
        return labels;
    }

    /** A date ("yyyyMMdd") and time ("HHmmss" or "HHmm") as "yyyy.MM.dd HH:mm:ss"; unreadable input is joined as given. */
    public static String convertForDateType(String date, String time) {
        String d = date == null ? "" : date.trim();
        String t = time == null ? "" : time.trim();
        try {
            String pattern = t.length() >= 6 ? "yyyyMMddHHmmss" : "yyyyMMddHHmm";
            return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.KOREA).format(
                    new SimpleDateFormat(pattern, Locale.KOREA).parse(d + t));
        } catch (ParseException e) {
            return (d + " " + t).trim();
        }
    }
}
