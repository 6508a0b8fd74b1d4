/*
 * Stand-in for microlog4android's Level (not served by any registry): the log levels, lowest
 * first, so a level can be compared with the configured threshold.
 */
package com.google.code.microlog4android;

public enum Level {
    TRACE, DEBUG, INFO, WARN, ERROR, FATAL;

    /** True when a message at this level passes the given threshold. */
    public boolean isAtLeast(Level threshold) {
        return threshold == null || compareTo(threshold) >= 0;
    }
}
