/*
 * Holds three layout resource ids as compile-time int constants.
 */
package layoutIds;

public abstract class LayoutIds {
    public static final int dialogLayoutId = 2130968622;
    public static final int fragmentLayoutId = 2130969250;
    public static final int itemLayoutId = 2130969521;
}
