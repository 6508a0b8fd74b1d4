/*
 * Stand-in for the in-house framework's DateUtility (com.eltevia.core, a renamed SDK no registry
 * serves), written from its callers: the current date and time in a SimpleDateFormat pattern, and
 * the months a history screen may offer.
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

    /** A "yyyyMMdd..." date shown as "yyyy.MM.dd"; other text is kept. */
    public static String convertForDateType(String date) {
        if (date == null || date.length() < 8 || !date.substring(0, 8).matches("\\d{8}")) {
            return date;
        }
        return date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8);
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
}
