/*
 * Collects the receipts of one day key in a mutable list alongside a total for them.
 */
package com.F1.ShinSG.renew.model;

import com.F1.ShinSG.view.receipt.tran_parser.Receipt;

import java.util.ArrayList;

/** The receipts of one day (sysDate) in the month view of the receipt list, with their total. */
public class ReceiptGroup {

    public final String sysDate;
    /**
     * Starts at 0 and is never computed here; whatever code adds to receipts must add to this
     * total as well.
     */
    public int totalAmt = 0;
    public ArrayList<Receipt> receipts = new ArrayList<Receipt>();

    public ReceiptGroup(String sysDate) {
        this.sysDate = sysDate;
    }
}
