/*
 * Stand-in for the Quavifen queue SDK's failure type (renamed SDK, not served): an error carrying
 * the Code it stands for, thrown by Response.Parser.
 */
package com.quavifen.api;

public class CodeException extends Exception {
    private final Code code;

    public CodeException(Code code) {
        super(code.name());
        this.code = code;
    }

    public CodeException(Code code, String message) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
