/*
 * Records used coupon sequence numbers in a static set guarded by the class lock; a repeated
 * number is stored once, and the set empties when the process ends.
 */
package com.F1.ShinSG.coupon;

import java.util.HashSet;
import java.util.Set;

/** Coupons used on this device while the app runs, by their sequence number. */
public final class CouponHelper {

    private static final Set<String> sUsed = new HashSet<String>();

    private CouponHelper() {
    }

    /** Records the coupon as used. */
    public static synchronized void markUsed(String seq) {
        sUsed.add(seq);
    }
}
