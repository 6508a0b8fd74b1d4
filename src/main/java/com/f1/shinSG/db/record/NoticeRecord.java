/*
 * Holds one notice row as column-to-value pairs in its own HashMap, so later edits to the caller's
 * map do not reach it. getValues hands out that copy itself, so edits through it do.
 */
package com.F1.ShinSG.db.record;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of the notice table: column name to value.
 */
public class NoticeRecord {

    private final Map<String, String> mValues;

    public NoticeRecord(Map<String, String> values) {
        mValues = new HashMap<String, String>(values);
    }

    public Map<String, String> getValues() {
        return mValues;
    }
}
