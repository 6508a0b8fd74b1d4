/*
 * Holds one fixed-width transaction line of a receipt as raw strings, one field per sub-field of
 * the line. ReceiptUtil.parseReceiptData creates one per line and fills it through
 * BeanUtilsPopulate. That method finds each setter by reflection as "set" plus the capitalised key
 * of tranDetailLengthMeta, so every key there needs a public setter taking a String. A missing
 * setter is logged and its field stays null. Values keep any padding from the message and are
 * never converted to numbers here.
 */
package com.F1.ShinSG.view.receipt.tran_parser;

/**
 * 영수증 본문 거래 상세 파싱
 */
public class ReceiptDetail {

    private String alignment; // 정렬방식(1) L/R/C
    /**
     * Line text. ReceiptUtil sets its byte width to itemLen minus the 23 bytes of fixed fields
     * before it. Until a line gives a usable itemLen, the width is 40 bytes, and a bad itemLen
     * keeps the previous line's width.
     */
    private String content;
    private String etc; // 문자폭(1) 1: 1/2 2: 2byte
    private String gcode; // G코드(3): 대분류코드나 금액관련신호(소계 합계등)
    private String hilight; // 하이라이트(1): A ~ Z
    private String itemId; // 비고(2)(숫자/문자):
    /**
     * Holds the whole line's byte length as text. For example, "063" means 63 bytes: 23 bytes of
     * fixed fields plus 40 bytes of content.
     */
    private String itemLen; // 길이(3)
    private String lineSeq; // LINE 순번(3):레시트 전체 라인 순서
    private String mcode; // M코드(3): 중분류 코드
    private String receiptSeq; // 거래순번(3) : 거래 순서
    private String scode; // S코드(3) : 소분류 코드

    /**
     * @return alignment
     */
    public String getAlignment() {
        return alignment;
    }

    /**
     * @return content
     */
    public String getContent() {
        return content;
    }

    /**
     * @return etc
     */
    public String getEtc() {
        return etc;
    }

    /**
     * @return gcode
     */
    public String getGcode() {
        return gcode;
    }

    /**
     * @return hilight
     */
    public String getHilight() {
        return hilight;
    }

    /**
     * @return itemId
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * @return itemLen
     */
    public String getItemLen() {
        return itemLen;
    }

    /**
     * @return lineSeq
     */
    public String getLineSeq() {
        return lineSeq;
    }

    /**
     * @return mcode
     */
    public String getMcode() {
        return mcode;
    }

    /**
     * @return receiptSeq
     */
    public String getReceiptSeq() {
        return receiptSeq;
    }

    /**
     * @return scode
     */
    public String getScode() {
        return scode;
    }

    /**
     * @param alignment 설정할 alignment
     */
    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    /**
     * @param content 설정할 content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @param etc 설정할 etc
     */
    public void setEtc(String etc) {
        this.etc = etc;
    }

    /**
     * @param gcode 설정할 gcode
     */
    public void setGcode(String gcode) {
        this.gcode = gcode;
    }

    /**
     * @param hilight 설정할 hilight
     */
    public void setHilight(String hilight) {
        this.hilight = hilight;
    }

    /**
     * @param itemId 설정할 itemId
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * @param itemLen 설정할 itemLen
     */
    public void setItemLen(String itemLen) {
        this.itemLen = itemLen;
    }

    /**
     * @param lineSeq 설정할 lineSeq
     */
    public void setLineSeq(String lineSeq) {
        this.lineSeq = lineSeq;
    }

    /**
     * @param mcode 설정할 mcode
     */
    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    /**
     * @param receiptSeq 설정할 receiptSeq
     */
    public void setReceiptSeq(String receiptSeq) {
        this.receiptSeq = receiptSeq;
    }

    /**
     * @param scode 설정할 scode
     */
    public void setScode(String scode) {
        this.scode = scode;
    }



}
