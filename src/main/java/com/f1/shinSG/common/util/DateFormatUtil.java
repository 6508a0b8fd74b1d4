/*
 * Pads only values below 10, so 3 gives "03"; 10 and above, such as 12, come back as plain text.
 */
package com.F1.ShinSG.common.util;

/** Date parts written as the server's date strings want them. */
public class DateFormatUtil {

    private DateFormatUtil() {
    }

    /** A day or month number with two digits ("3" gives "03"). */
    public static String padZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
