/*
 * Stand-in for the LG security checker SDK (not served by any registry). Its decoder is not
 * available and none is written here: decryptString returns its input unchanged, so a hidden
 * value stays hidden.
 */
package com.lge.securitychecker.util;

public class SecurityCheckerUtil {

    public static String decryptString(String value) {
        return value;
    }
}
