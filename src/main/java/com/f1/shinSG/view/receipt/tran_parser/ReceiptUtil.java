/*
 * Parses a fixed-width EUC_KR receipt message into a Receipt and its ReceiptDetail lines.
 * parseReceiptData reads a six-byte total length, slices each header field by the absolute offsets
 * in startMeta and endMeta, and passes the values to Receipt setters found by reflection in
 * BeanUtilsPopulate. groupKind picks the line width kept in the static TRAN_LENGTH, which together
 * with the total length gives how many lines follow byte 827. Each line is cut by
 * tranDetailLengthMeta, with its content width taken from its own itemLen. When parkInfo is "01",
 * parking fields are read at offsets after the last line.
 */
package com.F1.ShinSG.view.receipt.tran_parser;

import com.eltevia.core.utility.Microlog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 영수증 전문 파싱
 */
public class ReceiptUtil {


    /**
     * Added to TRAN_HEADER_LENGTH, this gives 827: the byte where the first transaction line
     * starts, and the amount taken off the total length before lines are counted.
     */
    private static final int COMMON_HEADER_LENGTH = 67;
    private static final String ENCODING = "EUC_KR";
    /**
     * Covers the bytes after the common header up to the detail lines. The named header fields end
     * at 777, so bytes 777 to 826 are never read.
     */
    private static final int TRAN_HEADER_LENGTH = 760; // 거래
    /**
     * Static and written by every parseReceiptData call when groupKind is read, then used in the
     * same call to count lines. 63 is 23 fixed bytes plus 40 content bytes, and 69 adds 6 more.
     * The value is shared by all callers of the class.
     */
    private static int TRAN_LENGTH; // 거래 라인 길이 (그룹코드 0002 는 6byte 추가)

    // 주차 정보 길이.
    private static final int PARKING_INFO_LENGTH = 125;

    // 주차정보 여부
    private static final String PARKING_INFO_EXIST = "01";

    /**
     * Absolute byte offsets into the whole message. Each key is also the property name used to
     * find a Receipt setter. Every key needs an entry in endMeta; a missing end unboxes null and
     * getEncodedString returns an empty string.
     */
    private static final Map<String, Integer> startMeta = new LinkedHashMap<String, Integer>(); //공통 시작 index
    /**
     * Exclusive end offsets, so each field covers bytes start to end-1. For example, saleDate
     * covers bytes 12 to 19.
     */
    private static final Map<String, Integer> endMeta = new LinkedHashMap<String, Integer>(); //공통 종료 index

    /**
     * Insertion order is the order of sub-fields on a line, and parseReceiptData depends on it:
     * itemLen must come before content so the content width is updated first.
     */
    private static final Map<String, Integer> tranDetailLengthMeta = new LinkedHashMap<String, Integer>(); //거래 항목 길이

    /**
     * Offsets are relative to the position just after the last transaction line, not to the start
     * of the message.
     */
    private static final Map<String, Integer> parkingStartMeta = new LinkedHashMap<String, Integer>(); //주차 영역 시작 index
    /**
     * Exclusive relative ends. For example, carNo covers relative bytes 5 to 14.
     */
    private static final Map<String, Integer> parkingEndMeta = new LinkedHashMap<String, Integer>(); //주차 영역 종료 index


    // 공통 영역
    static {
        // Bytes 0 to 5 hold the total length, which parseReceiptData reads separately. Bytes 6 to
        // 11 are not mapped to any field.
        startMeta.put("saleDate", 12);
        endMeta.put("saleDate", 12 + 8); // 길이 8 : yyyyMMdd

        startMeta.put("storeNo", 20);
        endMeta.put("storeNo", 20 + 3);

        startMeta.put("posNo", 23);
        endMeta.put("posNo", 23 + 4);

        startMeta.put("tranNo", 27);
        endMeta.put("tranNo", 27 + 4);

        startMeta.put("sendDate", 31);
        endMeta.put("sendDate", 31 + 8); // 길이 8 : yyyyMMdd

        startMeta.put("sendTime", 39);
        endMeta.put("sendTime", 39 + 6); // 길이 6 : HHmmss

        startMeta.put("groupKind", 45);
        endMeta.put("groupKind", 45 + 4);

        startMeta.put("userInfo", 49);
        endMeta.put("userInfo", 49 + 14);

        // userInfo ends at 63 and sysDate starts at 83, so bytes 63 to 82 are not mapped.
        startMeta.put("sysDate", 83);
        endMeta.put("sysDate", 83 + 8); // 길이 8 : yyyyMMdd

        startMeta.put("sysTime", 91);
        endMeta.put("sysTime", 91 + 6); // 길이 6 : HHmmss

        // posType ends at 98 and cashierNo starts at 112, so bytes 98 to 111 are skipped.
        startMeta.put("posType", 97);
        endMeta.put("posType", 97 + 1);

        // 해당POS 의 운영자
        startMeta.put("cashierNo", 97 + 15);
        endMeta.put("cashierNo", 97 + 15 + 6);

        startMeta.put("receiptQty", 97 + 15 + 6);
        endMeta.put("receiptQty", 97 + 15 + 6 + 3);

        startMeta.put("parkInfo", 97 + 15 + 6 + 3);
        endMeta.put("parkInfo", 97 + 15 + 6 + 3 + 2);

        // totalAmt starts at 133, so bytes 123 to 132 after parkInfo are not mapped. From here
        // each start is the running sum of the widths before it; for example, discountAmt starts
        // at 133 + 10 = 143.
        startMeta.put("totalAmt", 97 + 15 + 6 + 3 + 2 + 10);
        endMeta.put("totalAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10);

        startMeta.put("discountAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10);
        endMeta.put("discountAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10);

        startMeta.put("giftcardAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10);
        endMeta.put("giftcardAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10);

        startMeta.put("cashAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10);
        endMeta.put("cashAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10);

        startMeta.put("cardAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10);
        endMeta.put("cardAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10);

        startMeta.put("couponAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10);
        endMeta.put("couponAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10);

        startMeta.put("etcAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10);
        endMeta.put("etcAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10);

        // cashappNo is the one 20-byte field among the amounts and covers bytes 203 to 222.
        startMeta.put("cashappNo", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10);
        endMeta.put("cashappNo", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20);

        startMeta.put("pointAmt",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20);
        endMeta.put("pointAmt", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20
                + 10);

        startMeta.put("sclassAmt",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10);
        endMeta.put("sclassAmt",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10);

        // firstItem covers bytes 243 to 262, and memberNo follows with 30 bytes from 263.
        startMeta.put("firstItem",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10);
        endMeta.put("firstItem", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20
                + 10 + 10 + 20);

        startMeta.put("memberNo",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20);
        endMeta.put("memberNo", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20
                + 10 + 10 + 20 + 30);

        startMeta.put("cardNo1",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30);
        endMeta.put("cardNo1", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20
                + 10 + 10 + 20 + 30 + 20);

        startMeta.put("cardNo2", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20
                + 10 + 10 + 20 + 30 + 20);
        endMeta.put("cardNo2", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10
                + 10 + 20 + 30 + 20 + 20);

        startMeta.put("cardNo3", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20
                + 10 + 10 + 20 + 30 + 20 + 20);
        endMeta.put("cardNo3", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10
                + 10 + 20 + 30 + 20 + 20 + 20);

        startMeta.put("cardNo4", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20
                + 10 + 10 + 20 + 30 + 20 + 20 + 20);
        endMeta.put("cardNo4", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10
                + 10 + 20 + 30 + 20 + 20 + 20 + 20);

        startMeta.put("cardNo5", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20
                + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20);
        endMeta.put("cardNo5", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10
                + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20);

        // Five 40-byte namePlate slots run from 393 to 592, after five 20-byte cardNo slots from
        // 293.
        startMeta.put("namePlate1", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20
                + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20);
        endMeta.put("namePlate1", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20
                + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40);

        startMeta.put("namePlate2", 97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20
                + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40);
        endMeta.put("namePlate2",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40);

        startMeta.put("namePlate3",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40);
        endMeta.put("namePlate3",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40);

        startMeta.put("namePlate4",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40);
        endMeta.put("namePlate4",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40);

        startMeta.put("namePlate5",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40);
        endMeta.put("namePlate5",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40);

        // requestNo1 and requestNo2 are 4 bytes each, covering 593 to 600.
        startMeta.put("requestNo1",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40);
        endMeta.put("requestNo1",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4);

        startMeta.put("requestNo2",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4);
        endMeta.put("requestNo2",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4);

        startMeta.put("eventPrint1",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4);
        endMeta.put("eventPrint1",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40);

        startMeta.put("eventPrint2",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40);
        endMeta.put("eventPrint2",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40);

        startMeta.put("eventPrint3",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40);
        endMeta.put("eventPrint3",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40);

        // Three 15-byte coupon slots cover 721 to 765, after three 40-byte eventPrint slots from
        // 601.
        startMeta.put("coupon1",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40);
        endMeta.put("coupon1",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15);

        startMeta.put("coupon2",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15);
        endMeta.put("coupon2",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15
                        + 15);

        startMeta.put("coupon3",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15
                        + 15);
        endMeta.put("coupon3",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15
                        + 15 + 15);

        startMeta.put("ad1",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15
                        + 15 + 15);
        endMeta.put("ad1",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15
                        + 15 + 15 + 3);

        startMeta.put("ad2",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15
                        + 15 + 15 + 3);
        endMeta.put("ad2",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15
                        + 15 + 15 + 3 + 3);

        startMeta.put("ad3",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15
                        + 15 + 15 + 3 + 3);
        endMeta.put("ad3",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15
                        + 15 + 15 + 3 + 3 + 3);

        startMeta.put("requestType",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15
                        + 15 + 15 + 3 + 3 + 3);
        endMeta.put("requestType",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15
                        + 15 + 15 + 3 + 3 + 3 + 1);

        // pushRequest at 776 is the last header field read.
        startMeta.put("pushRequest",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15
                        + 15 + 15 + 3 + 3 + 3 + 1);
        endMeta.put("pushRequest",
                97 + 15 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30
                        + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15
                        + 15 + 15 + 3 + 3 + 3 + 1 + 1);
    }

    static {
        // 거래 영역 전문
        tranDetailLengthMeta.put("itemId", 2);
        // Only widths are stored here; parseReceiptData tracks the position as it reads. The fixed
        // fields itemId through etc add up to 2+3+3+3+3+3+3+1+1+1 = 23.
        tranDetailLengthMeta.put("itemLen", 3);
        tranDetailLengthMeta.put("receiptSeq", 3);
        tranDetailLengthMeta.put("gcode", 3);
        tranDetailLengthMeta.put("mcode", 3);
        tranDetailLengthMeta.put("scode", 3);
        tranDetailLengthMeta.put("lineSeq", 3);
        tranDetailLengthMeta.put("hilight", 1);
        tranDetailLengthMeta.put("alignment", 1);
        tranDetailLengthMeta.put("etc", 1);
        // Default content width. With the 23 fixed bytes it makes 63, the same as TRAN_LENGTH for
        // messages other than "0002".
        tranDetailLengthMeta.put("content", 40);
    }

    // 주차 영역 (거래 영역 이후 기준 offset)
    static {
        // Relative start 5 and end 15 give a 10-byte car number. For example, if the lines end at
        // byte 1079, carNo is bytes 1084 to 1093.
        parkingStartMeta.put("carNo", 4 + 1); // start
        parkingEndMeta.put("carNo", 15); // end

        // enterDate covers relative bytes 67 to 74, enterTime 75 to 80, deadlineDate 81 to 88 and
        // deadlineTime 89 to 94. Only bytes 5 to 94 of the 125-byte block are read.
        parkingStartMeta.put("enterDate", 66 + 1);
        parkingEndMeta.put("enterDate", 75);

        parkingStartMeta.put("enterTime", 74 + 1);
        parkingEndMeta.put("enterTime", 81);

        parkingStartMeta.put("deadlineDate", 80 + 1);
        parkingEndMeta.put("deadlineDate", 89);

        parkingStartMeta.put("deadlineTime", 88 + 1);
        parkingEndMeta.put("deadlineTime", 95);
    }

    /**
     * converts data as java description object
     * 
     * @param target Map Value 설정할 객체
     * @param targetType Map Value 설정할 객체 타입
     * @param values value each field
     */
    private static void BeanUtilsPopulate(Object target, Class<?> targetType,
            Map<String, String> values) {
        Iterator<String> keyIter = values.keySet().iterator();
        String key;
        final Class<?>[] paramTypes = {String.class};
        while (keyIter.hasNext()) {
            key = keyIter.next();
            try {
                // The setter name is "set" plus the key with its first letter upper-cased, e.g.
                // "saleDate" becomes setSaleDate(String). Keys must be non-empty, because
                // substring on an empty key throws StringIndexOutOfBoundsException, which is not
                // among the caught exceptions.
                Method targetMethod =
                        targetType.getMethod(
                                "set" + key.substring(0, 1).toUpperCase() + key.substring(1),
                                paramTypes);
                // A null value becomes an empty string. Any other value is encoded with the
                // platform default charset and decoded again with that charset before the setter
                // is called.
                targetMethod.invoke(
                        target,
                        values.get(key) == null ? new String("") : new String(values.get(key)
                                .getBytes()));
            } catch (SecurityException e) {
                // Each failure is logged and the loop goes on, so a missing or failing setter
                // leaves only that one property unset.
                Microlog.Error(e.getMessage());
            } catch (NoSuchMethodException e) {
                Microlog.Error(e.getMessage());
            } catch (IllegalArgumentException e) {
                Microlog.Error(e.getMessage());
            } catch (IllegalAccessException e) {
                Microlog.Error(e.getMessage());
            } catch (InvocationTargetException e) {
                Microlog.Error(e.getMessage());
            }
        }
    }

    /**
     * Decodes bytes from startIndex up to endIndex as EUC_KR. Arrays.copyOfRange pads with zero
     * bytes when endIndex is past the array end, so a short message gives trailing NUL characters,
     * not an error. A start past the end, a start after the end, or a null index throws; the
     * second catch turns that into an empty string.
     */
    private static String getEncodedString(byte[] bytes, Integer startIndex, Integer endIndex) {
        try {

            return new String(Arrays.copyOfRange(bytes, startIndex, endIndex), ENCODING);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 영수증 파싱 전문을 멤버 변수로 설정할 객체의 통합적 처리 목적으로 사용
     * 
     * @param bytes 전문 byte 형식
     * @return 파싱된 영수증, 인코딩 오류 시 그 시점까지의 결과
     */
    public static Receipt parseReceiptData(byte[] bytes) {

        // start is the running read position through the transaction lines. After the loop, the
        // same value is the base for the parking offsets.
        int start = 0; // 문자열 시작 index
        int end = 0; // 문자열 종료 index
        // itemLength is the content width taken from the current line's itemLen. contentLength
        // adopts it only when it is in range.
        int itemLength = 0;

        // 영수증 총 길이
        int totalReceiptLength =
                Integer.parseInt((new String(Arrays.copyOfRange(bytes, 0, 0 + 6))));

        // The total length just above is decoded with the platform default charset and parsed
        // outside the try block. A non-numeric prefix therefore throws NumberFormatException to
        // the caller before any field is read.
        Receipt receipt = null;
        try {
            // values is a HashMap, so the setters later run in no fixed order. That is harmless
            // because each setter takes a single field.
            Iterator<String> keyIter = startMeta.keySet().iterator();
            String key;
            Map<String, String> values = new HashMap<String, String>();

            // bytes의 값을 영수증 안에서 사전 정의 한 값들에 따라서 파싱한다.
            while (keyIter.hasNext()) {
                key = keyIter.next();
                values.put(key, getEncodedString(bytes, startMeta.get(key), endMeta.get(key)));

                // groupKind 0002 이면 거래 라인 길이 69, 그 외 63
                if (key.equals("groupKind")
                        && (getEncodedString(bytes, startMeta.get(key), endMeta.get(key))
                                .equals("0002"))) {
                    // groupKind "0002" selects 69-byte lines; "0001" and any other value select
                    // 63. groupKind is always in startMeta, so TRAN_LENGTH is reset on every call,
                    // before tranCount uses it.
                    TRAN_LENGTH = 69;
                } else if (key.equals("groupKind")
                        && (getEncodedString(bytes, startMeta.get(key), endMeta.get(key))
                                .equals("0001"))) {
                    TRAN_LENGTH = 63;
                } else if (key.equals("groupKind")) {
                    TRAN_LENGTH = 63;
                }
            }

            // The whole message is decoded as EUC_KR. This is the only call in the try block that
            // can throw UnsupportedEncodingException, and it runs before the Receipt exists, so
            // that failure makes the method return null.
            values.put("transFulltext", (new String(bytes, ENCODING)));

            receipt = new Receipt();
            // The Receipt must be populated before the parkInfo check below, which reads its value
            // back through getParkInfo.
            BeanUtilsPopulate(receipt, Receipt.class, values);

            // 주차 정보 길이 제외
            if (PARKING_INFO_EXIST.equals(receipt.getParkInfo())) {
                // Example: a declared length of 1204 with parkInfo "01" becomes 1079 before lines
                // are counted.
                totalReceiptLength -= PARKING_INFO_LENGTH;
            }
            // 거래전문부분
            int tranCount =
                    (totalReceiptLength - (COMMON_HEADER_LENGTH + TRAN_HEADER_LENGTH))
                            / TRAN_LENGTH;
            // tranCount uses integer division: (1079 - 827) / 63 = 4 lines. A partial trailing
            // line is dropped, and a total shorter than 827 gives a count of zero or less, so no
            // line is read.
            Map<String, String> tranValues;
            // The first line starts right after both headers, at byte 827.
            start = COMMON_HEADER_LENGTH + TRAN_HEADER_LENGTH;

            // 거래 상세 객체
            ReceiptDetail receiptDetail;

            // 내용 길이 (거래 라인마다 항목 길이에 따라 갱신)
            int contentLength = tranDetailLengthMeta.get("content");

            // The loop stops at tranCount or when start reaches the end of the array, whichever
            // comes first.
            for (int i = 0; i < tranCount && start < bytes.length; i++) {
                // Each line gets a fresh iterator and map. LinkedHashMap order yields itemId,
                // itemLen and so on through content, in the order they appear on the line.
                keyIter = tranDetailLengthMeta.keySet().iterator();
                tranValues = new HashMap<String, String>();
                // 거래 전문 셋팅
                while (keyIter.hasNext()) {
                    key = keyIter.next();
                    // content uses contentLength, which carries over from the previous line when
                    // this line's itemLen is unusable.
                    end = start + (key.equals("content") ? contentLength
                            : tranDetailLengthMeta.get(key));

                    if (key.equals("itemLen")) {
                        try {
                            itemLength =
                                    Integer.parseInt(getEncodedString(bytes, start, end));

                            // 항목 길이에서 내용 앞의 고정 필드 길이(23)를 제함
                            itemLength -= 23;

                            // Example: itemLen "069" gives 46 content bytes, so the line takes 69
                            // bytes. A negative result, or one larger than the array, is ignored
                            // and the previous width stays.
                            if (itemLength >= 0 && itemLength <= bytes.length) {
                                contentLength = itemLength;
                            }
                        } catch (Exception e) {
                            // A non-numeric itemLen is only logged at debug level. The line is
                            // still read with the current contentLength.
                            Microlog.Debug("parseReceiptData :::::: Exception=" + e.getMessage());
                        }
                    }

                    // 거래전문기본정보 파싱
                    tranValues.put(key, getEncodedString(bytes, start, end));

                    // Advancing by each width makes every line use 23 + contentLength bytes, which
                    // equals its itemLen when that value was valid.
                    start = end;
                }

                receiptDetail = new ReceiptDetail();
                BeanUtilsPopulate(receiptDetail, ReceiptDetail.class, tranValues);
                // Each line gets its own ReceiptDetail, which is passed to
                // receipt.setReceiptDetail in the order the lines appear.
                receipt.setReceiptDetail(receiptDetail);
            }

            // 주차 정보 파싱 (거래 영역 다음부터)
            if (PARKING_INFO_EXIST.equals(receipt.getParkInfo())) {

                // 차량번호
                end = start + parkingEndMeta.get("carNo");
                // start now points just past the last line read, so carNo is bytes start+5 to
                // start+14. If the message ends earlier, copyOfRange pads with NULs or
                // getEncodedString returns an empty string.
                receipt.setCarNo(getEncodedString(bytes, start + parkingStartMeta.get("carNo"), end));

                // 입차일자
                end = start + parkingEndMeta.get("enterDate");
                // Each parking field follows the same pattern: the relative start and end from the
                // two parking tables are added to the same base start.
                receipt.setEnterDate(getEncodedString(bytes, start + parkingStartMeta.get("enterDate"), end));

                // 입차시간
                end = start + parkingEndMeta.get("enterTime");
                receipt.setEnterTime(getEncodedString(bytes, start + parkingStartMeta.get("enterTime"), end));

                // 최종정산시한일자
                end = start + parkingEndMeta.get("deadlineDate");
                receipt.setDeadlineDate(getEncodedString(bytes,
                        start + parkingStartMeta.get("deadlineDate"), end));

                // 최종정산시한시간
                end = start + parkingEndMeta.get("deadlineTime");
                receipt.setDeadlineTime(getEncodedString(bytes,
                        start + parkingStartMeta.get("deadlineTime"), end));
            }


        } catch (UnsupportedEncodingException e) {
            // Reached only when decoding transFulltext fails, and receipt is still null at that
            // point.
            Microlog.Error(e.getMessage());
        }

        // The returned Receipt may hold empty or NUL-padded strings when the message is shorter
        // than the offsets expect.
        return receipt;
    }

}
