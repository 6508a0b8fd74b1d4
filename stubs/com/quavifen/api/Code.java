/*
 * Stand-in for the Quavifen queue SDK's reply codes (renamed SDK, not served). The number is the
 * code before ':' in a queue server reply (see Response.Parser); None is the empty state and
 * ErrorData a reply that could not be read. toEnum throws for a number it does not know.
 */
package com.quavifen.api;

public enum Code {
    None(0),
    Success(200),
    Continue(201),
    Bypass(300),
    Block(301),
    IpBlock(302),
    ServiceStop(503),
    ErrorData(900);

    private final int value;

    Code(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static Code toEnum(int value) {
        for (Code code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        throw new IllegalArgumentException("unknown code " + value);
    }
}
