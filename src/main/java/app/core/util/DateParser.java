/*
 * Tries each pattern in order, but only those whose length equals the trimmed text's length, and
 * parses strictly so that out-of-range fields fail.
 */
package app.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the dates the legacy app stores and the server sends (yyyyMMddHHmmss, yyyy-MM-dd HH:mm:ss,
 * yyyyMMdd, yyyy-MM-dd, yyyy.MM.dd).
 */
public final class DateParser {

    private static final String[] FORMATS = {
            "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss", "yyyyMMdd", "yyyy-MM-dd", "yyyy.MM.dd"
    };

    private DateParser() {
    }

    /** The date the text holds, or null when it is empty or in none of the formats. */
    public static Date parse(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        String value = text.trim();
        for (String format : FORMATS) {
            // The length filter skips patterns that cannot match: a 10-character text is tried
            // only against yyyy-MM-dd and then yyyy.MM.dd.
            if (value.length() != format.replace("'", "").length()) {
                continue;
            }
            // A new parser for each attempt means no formatter state is shared; with lenient
            // parsing off, a month of 13 is rejected rather than rolled into the next year.
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.ENGLISH);
            parser.setLenient(false);
            try {
                return parser.parse(value);
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }
}
