/*
 * Builds the receipt view model in one pass in the constructor. Consecutive pieces that share a
 * receipt number and a line number are merged into one line, and that line is added to the full
 * list and to the section list for its G code. getItemGroups later splits the full list into
 * consecutive runs. getReceiptSummary describes the run layout of a raw receipt without building
 * any lines.
 */
package com.F1.ShinSG.model;

import com.F1.ShinSG.view.receipt.tran_parser.Receipt;
import com.F1.ShinSG.view.receipt.tran_parser.ReceiptDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The transaction lines of one e-receipt (ReceiptDetail, parsed by ReceiptUtil) sorted into the
 * sections the receipt detail screen shows. Pieces with the same line number (lineSeq) make one
 * printed line: a left-aligned piece is its label (a second one its sublabel), a centred piece its
 * value and a right-aligned piece its amount. Each line goes to the section its G code names
 * (020 goods, 040 sums, 050 payment, 060 points, 070 S-points, 080 cash receipt, 090 messages,
 * 100 cashier, 110 barcode); the store's plate is the first run of lines (getItemGroups).
 */
public class ReceiptDetailData {

    public static final String GCODE_ITEM = "020";
    public static final String GCODE_PRICE = "040";
    public static final String GCODE_AMOUNT = "050";
    public static final String GCODE_POINT = "060";
    public static final String GCODE_SAGE_POINT = "070";
    public static final String GCODE_MONTHLY = "080";
    public static final String GCODE_MESSAGE = "090";
    public static final String GCODE_CASHIER = "100";
    public static final String GCODE_BARCODE = "110";

    /** One printed line of the receipt. */
    public static class ReceiptDetailItem {
        public String gcode = "";
        public String label = "";
        public String sublabel = "";
        public String value = "";
        public String amount = "";
    }

    /** Every line, in receipt order. */
    public ArrayList<ReceiptDetailItem> itemList = new ArrayList<ReceiptDetailItem>();
    /**
     * Each section list holds the same objects as itemList, so a change to a line through one list
     * shows in the other.
     */
    public ArrayList<ReceiptDetailItem> itemDetails = new ArrayList<ReceiptDetailItem>();
    public ArrayList<ReceiptDetailItem> itemPrices = new ArrayList<ReceiptDetailItem>();
    public ArrayList<ReceiptDetailItem> amountDetails = new ArrayList<ReceiptDetailItem>();
    public ArrayList<ReceiptDetailItem> pointDetails = new ArrayList<ReceiptDetailItem>();
    public ArrayList<ReceiptDetailItem> sagePointDetails = new ArrayList<ReceiptDetailItem>();
    public ArrayList<ReceiptDetailItem> monthlyDetails = new ArrayList<ReceiptDetailItem>();
    public ArrayList<ReceiptDetailItem> messageItems = new ArrayList<ReceiptDetailItem>();
    public ArrayList<ReceiptDetailItem> cashierItems = new ArrayList<ReceiptDetailItem>();
    public ArrayList<ReceiptDetailItem> barcodeItems = new ArrayList<ReceiptDetailItem>();

    /** details: the receipt's lines; groupKind: its group kind (the lines are sorted the same way for every kind). */
    public ReceiptDetailData(List<ReceiptDetail> details, String groupKind) {
        // A null list leaves every list empty.
        if (details == null) {
            return;
        }
        ReceiptDetailItem line = null;
        String lineSeq = null;
        for (ReceiptDetail detail : details) {
            // The key joins the trimmed receipt and line numbers, for example "1/3". Pieces merge
            // only while the key repeats back to back, so a key seen again after a different key
            // starts a new line.
            String seq = trim(detail.getReceiptSeq()) + "/" + trim(detail.getLineSeq());
            if (line == null || !seq.equals(lineSeq)) {
                line = new ReceiptDetailItem();
                line.gcode = trim(detail.getGcode());
                lineSeq = seq;
                itemList.add(line);
                // A line whose G code is not one of the constants goes into a throwaway list from
                // sectionOf, so it appears only in itemList.
                sectionOf(line.gcode).add(line);
            }
            String content = detail.getContent() == null ? "" : detail.getContent();
            // Alignment is trimmed and upper-cased, so "r" counts as right. Anything other than R
            // or C, including null, is treated as left.
            String align = trim(detail.getAlignment()).toUpperCase();
            if ("R".equals(align)) {
                line.amount = line.amount + content;
            } else if ("C".equals(align)) {
                line.value = line.value + content;
            } else if (line.label.length() == 0) {
                line.label = content;
            } else {
                line.sublabel = line.sublabel + content;
            }
        }
    }

    private ArrayList<ReceiptDetailItem> sectionOf(String gcode) {
        if (GCODE_ITEM.equals(gcode)) return itemDetails;
        if (GCODE_PRICE.equals(gcode)) return itemPrices;
        if (GCODE_AMOUNT.equals(gcode)) return amountDetails;
        if (GCODE_POINT.equals(gcode)) return pointDetails;
        if (GCODE_SAGE_POINT.equals(gcode)) return sagePointDetails;
        if (GCODE_MONTHLY.equals(gcode)) return monthlyDetails;
        if (GCODE_MESSAGE.equals(gcode)) return messageItems;
        if (GCODE_CASHIER.equals(gcode)) return cashierItems;
        if (GCODE_BARCODE.equals(gcode)) return barcodeItems;
        return new ArrayList<ReceiptDetailItem>();
    }

    /** The lines in runs of one G code, in receipt order (the plate is the first run). */
    public ArrayList<List<ReceiptDetailItem>> getItemGroups() {
        ArrayList<List<ReceiptDetailItem>> groups = new ArrayList<List<ReceiptDetailItem>>();
        List<ReceiptDetailItem> group = null;
        for (ReceiptDetailItem item : itemList) {
            // A new group starts whenever the G code differs from that of the current group's
            // first item. The codes 020, 020, 040, 020 give three groups, of sizes 2, 1 and 1.
            if (group == null || !group.get(0).gcode.equals(item.gcode)) {
                group = new ArrayList<ReceiptDetailItem>();
                groups.add(group);
            }
            group.add(item);
        }
        return groups;
    }

    /** The layout of a receipt: its group kind and the G codes of its line runs, e.g. "0001:010-020-040". */
    public static String getReceiptSummary(Receipt receipt) {
        // A null group kind gives an empty prefix. With no details the result is only the kind
        // followed by a colon.
        StringBuilder summary = new StringBuilder(trim(receipt.getGroupKind())).append(':');
        String last = null;
        if (receipt.getReceiptDetails() != null) {
            for (ReceiptDetail detail : receipt.getReceiptDetails()) {
                String gcode = trim(detail.getGcode());
                // Works on the raw pieces, not on merged lines. Repeated codes in a row collapse
                // into one entry, but a code that comes back later is listed again.
                if (!gcode.equals(last)) {
                    if (last != null) {
                        summary.append('-');
                    }
                    summary.append(gcode);
                    last = gcode;
                }
            }
        }
        return summary.toString();
    }

    /**
     * Null becomes empty, so every comparison above can call equals without a null check.
     */
    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }
}
