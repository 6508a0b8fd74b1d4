/*
 * Returns the passed varargs array itself; no copy is made and nothing is checked.
 */
package com.F1.ShinSG.common.net;

/** The values of a NetRequest, in the PARAM order of its protocol class. */
public final class RequestParams {

    private RequestParams() {
    }

    public static String[] build(String... values) {
        return values;
    }
}
