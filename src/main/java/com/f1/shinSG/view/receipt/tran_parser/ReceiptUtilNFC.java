/*
 * Parses the header of an NFC receipt message into a Receipt by slicing fixed-width EUC_KR fields
 * and setting them by reflection. The offset tables use absolute positions that include the
 * 67-byte common header. parseReceiptData subtracts COMMON_HEADER_LENGTH from each offset, so the
 * array passed in must start right after that header. Unlike ReceiptUtil, no transaction lines or
 * parking fields are read; the whole array is also stored as transFulltext. The tables are filled
 * once in a static block and only read afterwards.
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
 * NFC 거래 전자영수증 파싱
 */
public class ReceiptUtilNFC {

    /**
     * The charset name used for every field and for transFulltext. If it is not supported,
     * parseReceiptData logs the error and returns null.
     */
    private static final String ENCODING  = "EUC_KR";
    /**
     * Subtracted from every table offset at parse time, so groupKind at 67 becomes index 0 of the
     * input array.
     */
    private static final int    COMMON_HEADER_LENGTH = 67;
    public static final  int    TRAN_HEADER_LENGTH   = 760; // 거래영역 통합

    /**
     * Keys double as Receipt property names. Each key needs an end in endMeta, because the parse
     * loop unboxes both offsets and a missing one would throw NullPointerException.
     */
    private static final Map<String, Integer> startMeta   = new LinkedHashMap<String, Integer>();
    /**
     * Exclusive ends. For example, groupKind at 67 to 71 becomes input bytes 0 to 3.
     */
    private static final Map<String, Integer> endMeta     = new LinkedHashMap<String, Integer>();

    /**************************************************************************************************************
     * 고객 거래 정보 길이 데이터 설정(시작 인덱스, 종료 인덱스)
     *************************************************************************************************************/
    static {

        // groupKind comes first here, at the very start of the input. ReceiptUtil reads it later
        // and uses it to choose a line width; this class only stores it.
        startMeta.put("groupKind", COMMON_HEADER_LENGTH);	// 전문구분
        endMeta.put("groupKind", COMMON_HEADER_LENGTH + 4);

        // storeNo is 4 bytes here (71 to 74), where ReceiptUtil reads 3. Up to cashierNo, the
        // header fields are laid out in a different order from ReceiptUtil's.
        startMeta.put("storeNo", 71);			// 상점번호
        endMeta.put("storeNo", 71 + 4);

        startMeta.put("saleDate", 75);			// 거래일자
        endMeta.put("saleDate", 75 + 8);

        startMeta.put("sysDate", 83);			// 시스템일자
        endMeta.put("sysDate", 83 + 8);

        startMeta.put("sysTime", 91);			// 시스템시간
        endMeta.put("sysTime", 91 + 6);

        startMeta.put("posType", 97);			// 기종코드
        endMeta.put("posType", 97 + 1);

        // Example: posNo at 98 to 102 is read from input bytes 31 to 34.
        startMeta.put("posNo", 98);			    // Pos번호
        endMeta.put("posNo", 98 + 4);

        // tranNo ends at 106 and cashierNo starts at 112, so absolute bytes 106 to 111 (input 39
        // to 44) are not mapped.
        startMeta.put("tranNo", 102);			// 거래번호
        endMeta.put("tranNo", 102 + 4);

        // 해당POS의 운영자
        startMeta.put("cashierNo", 110 + 2);
        endMeta.put("cashierNo", 110 + 2 + 6);

        startMeta.put("receiptQty", 110 + 2 + 6);   // 영수증 출력매수
        endMeta.put("receiptQty", 110 + 2 + 6 + 3);

        // parkInfo is only stored on the Receipt; no parking block is parsed in this class.
        startMeta.put("parkInfo", 110 + 2 + 6 + 3);   // 주차정보여부
        endMeta.put("parkInfo", 110 + 2 + 6 + 3 + 2);

        // totalAmt follows parkInfo directly at 123, and netAmt fills 133 to 142. From discountAmt
        // at 143 onward, the offsets match ReceiptUtil's.
        startMeta.put("totalAmt", 110 + 2 + 6 + 3 + 2); // 총구매액
        endMeta.put("totalAmt", 110 + 2 + 6 + 3 + 2 + 10);

        startMeta.put("netAmt", 110 + 2 + 6 + 3 + 2 + 10); 	// 순 매출액
        endMeta.put("netAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10);

        startMeta.put("discountAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10);    // 할인금액
        endMeta.put("discountAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10);

        startMeta.put("giftcardAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10);    // 상품권
        endMeta.put("giftcardAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10);

        startMeta.put("cashAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10);   // 현금
        endMeta.put("cashAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10);

        startMeta.put("cardAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10);   // 카드금액
        endMeta.put("cardAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10);

        startMeta.put("couponAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10);  // 쿠폰금액
        endMeta.put("couponAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10);

        startMeta.put("etcAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10);    // 기타결제금액
        endMeta.put("etcAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10);  // 기타결제금액

        // cashappNo is 20 bytes, covering absolute 203 to 222, which is input 136 to 155.
        startMeta.put("cashappNo", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10);	// 승인번호
        endMeta.put("cashappNo", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20);

        startMeta.put("pointAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20);	// 포인트금액
        endMeta.put("pointAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10);

        startMeta.put("sclassAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10);
        endMeta.put("sclassAmt", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10);

        // firstItem covers absolute 243 to 262, just before the 30-byte memberNo.
        startMeta.put("firstItem", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10);	// 대표상품
        endMeta.put("firstItem", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20);

        startMeta.put("memberNo", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20);             // 멤버십번호
        endMeta.put("memberNo", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30);

        startMeta.put("cardNo1", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30);
        endMeta.put("cardNo1", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20);

        startMeta.put("cardNo2", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20);
        endMeta.put("cardNo2", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20);

        startMeta.put("cardNo3", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20);
        endMeta.put("cardNo3", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20);

        startMeta.put("cardNo4", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20);
        endMeta.put("cardNo4", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20);

        startMeta.put("cardNo5", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20);
        endMeta.put("cardNo5", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20);

        // Five 40-byte namePlate slots run from absolute 393 to 592, after five 20-byte cardNo
        // slots from 293.
        startMeta.put("namePlate1", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20);
        endMeta.put("namePlate1", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40);

        startMeta.put("namePlate2", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40);
        endMeta.put("namePlate2", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40);

        startMeta.put("namePlate3", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40);
        endMeta.put("namePlate3", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40);

        startMeta.put("namePlate4", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40);
        endMeta.put("namePlate4", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40);

        startMeta.put("namePlate5", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40);
        endMeta.put("namePlate5", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40);

        startMeta.put("requestNo1", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40);
        endMeta.put("requestNo1", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4);

        startMeta.put("requestNo2", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4);
        endMeta.put("requestNo2", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4);

        startMeta.put("eventPrint1", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4);
        endMeta.put("eventPrint1", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40);

        startMeta.put("eventPrint2", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40);
        endMeta.put("eventPrint2", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40);

        startMeta.put("eventPrint3", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40);
        endMeta.put("eventPrint3", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40);

        // Three 15-byte coupon slots cover absolute 721 to 765.
        startMeta.put("coupon1", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40);
        endMeta.put("coupon1", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15);

        startMeta.put("coupon2", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15);
        endMeta.put("coupon2", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15 + 15);

        startMeta.put("coupon3", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15 + 15);
        endMeta.put("coupon3", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15 + 15 + 15);

        startMeta.put("ad1", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15 + 15 + 15);
        endMeta.put("ad1", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15 + 15 + 15 + 3);

        startMeta.put("ad2", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15 + 15 + 15 + 3);
        endMeta.put("ad2", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15 + 15 + 15 + 3 + 3);

        startMeta.put("ad3", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15 + 15 + 15 + 3 + 3);
        endMeta.put("ad3", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15 + 15 + 15 + 3 + 3 + 3);

        startMeta.put("requestType", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15 + 15 + 15 + 3 + 3 + 3);
        endMeta.put("requestType", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15 + 15 + 15 + 3 + 3 + 3 + 1);

        // pushRequest at 776 is the last field, so the input must be at least 710 bytes (777 - 67)
        // to hold every field.
        startMeta.put("pushRequest", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15 + 15 + 15 + 3 + 3 + 3 + 1);
        endMeta.put("pushRequest", 110 + 2 + 6 + 3 + 2 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 10 + 20 + 10 + 10 + 20 + 30 + 20 + 20 + 20 + 20 + 20 + 40 + 40 + 40 + 40 + 40 + 4 + 4 + 40 + 40 + 40 + 15 + 15 + 15 + 3 + 3 + 3 + 1 + 1);

    }


    /**
     * converts data as java description object
     *
     * @param target     Map Value 설정할 객체
     * @param targetType Map Value 설정할 객체 타입
     * @param values     value each field
     */
    private static void BeanUtilsPopulate(Object target, Class<Receipt> targetType, Map<String, String> values)
    {
        // Walks the keys in the map's own order, which for a HashMap is not fixed. Each key is
        // handled on its own, so the order does not change the result.
        Iterator<String>    keyIter  = values.keySet().iterator();
        String              key;
        final Class<?>[] paramTypes = { String.class   };

        while(keyIter.hasNext())
        {
            key = keyIter.next();

            try {

                // The setter name is "set" plus the key with its first letter upper-cased, e.g.
                // netAmt becomes setNetAmt(String). getMethod finds only public methods, including
                // inherited ones.
                Method targetMethod = targetType.getMethod( "set" + key.substring(0,1).toUpperCase()
                            + key.substring(1), paramTypes );

                // A null value becomes an empty string. Any other value goes through a round trip
                // of encoding and decoding with the platform default charset before the setter
                // gets it.
                targetMethod.invoke( target, values.get(key) == null ? new String("") : new String( values.get(key).getBytes() ) );

            }
            catch(SecurityException e) {
                // Each failure is logged and the loop continues, so only that key's property is
                // left unset.
                Microlog.Error(e.getMessage());
            }
            catch(NoSuchMethodException e)
            {
                Microlog.Error(e.getMessage());
            }
            catch(IllegalArgumentException e)
            {
                Microlog.Error(e.getMessage());
            }
            catch(IllegalAccessException e)
            {
                Microlog.Error(e.getMessage());
            }
            catch(InvocationTargetException e)
            {
                Microlog.Error(e.getMessage());
            }
        }
    }

    /**
     * 영수증 파싱 전문을 멤버 변수로 설정할 객체의 통합적 처리 목적으로 사용
     *
     *****************************************************************************/
    public static Receipt parseReceiptData(byte[] bytes)
    {
        // Iterates startMeta in insertion order, which follows the field layout from groupKind to
        // pushRequest.
        Iterator<String>    keyIter     = startMeta.keySet().iterator();
        String              key;
        Map<String, String> values  = new HashMap<String, String>();

        Receipt receipt = null;

        try{

            while(keyIter.hasNext())
            {
                key = keyIter.next();
                // Slices from start - 67 up to end - 67 and decodes the bytes as EUC_KR.
                // Arrays.copyOfRange pads past the array end with zero bytes. A start beyond the
                // array length throws ArrayIndexOutOfBoundsException, which this method does not
                // catch, so it reaches the caller.
                values.put(key, new String(Arrays.copyOfRange(bytes,(int)startMeta.get(key)-COMMON_HEADER_LENGTH, (int)endMeta.get(key)-COMMON_HEADER_LENGTH), ENCODING));
            }

            // The full input is decoded as one string, including bytes that no field covers.
            values.put("transFulltext", (new String(bytes, ENCODING)));

            // The Receipt is created only after every field has been decoded, so an encoding
            // failure anywhere above leaves it null.
            receipt = new Receipt();
            BeanUtilsPopulate(receipt, Receipt.class, values);

        }catch(UnsupportedEncodingException e){
            // After logging, control falls through to the return with receipt still null.
            Microlog.Error(e.getMessage());
        }

        // Returns null only after an encoding failure; otherwise returns a Receipt populated as
        // far as its setters allow.
        return receipt;
    }
}
