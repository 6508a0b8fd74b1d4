/*
 * Holds one received push as plain mutable fields set one at a time through setters. Every text
 * field starts as "" and pushFlag starts as false, so a field never set reads as empty rather than
 * null.
 */
package com.F1.ShinSG.renew.push;

/**
 * One received push as the legacy FCM service keeps it: title, text, message key and type
 * ("00" receipt, "20" marketing ...), receive time, and whether it came as a push-SDK message
 * (pushFlag) with its content data.
 */
public class PushMessage {

    private String title = "";
    private String message = "";
    private String msgKey = "";
    /**
     * msgType is stored as text, so a code like "00" keeps its leading zero.
     */
    private String msgType = "";
    private String msgData = "";
    /**
     * receivedDate is whatever text the caller passes, with no parsing or format check.
     */
    private String receivedDate = "";
    private boolean pushFlag = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgData() {
        return msgData;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public void setPushFlag(boolean pushFlag) {
        this.pushFlag = pushFlag;
    }
}
