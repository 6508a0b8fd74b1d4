/*
 * Holds the reply's result code and message as protected fields that subclass handlers write while
 * parsing. Both start as "", so reading them before any parse yields "" rather than null.
 */
package com.F1.ShinSG.renew.parser;

import org.xml.sax.helpers.DefaultHandler;

import java.io.Serializable;

/**
 * Base of the response handlers: a SAX handler that also keeps the reply's result code and
 * message, which each handler fills in as it parses.
 */
public class ApiResponse extends DefaultHandler implements Serializable {

    protected String resultCode = "";
    protected String resultMsg = "";

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
