package com.F1.ShinSG.common;

/** One-time migration flags for this process. */
public class MigrationFlags {

    /** DataProvider has looked for the old plain beacon database. */
    public static boolean oldDbChecked = false;
}
