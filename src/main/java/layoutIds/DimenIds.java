/*
 * Holds two dimension resource ids as compile-time int constants.
 */
package layoutIds;

public abstract class DimenIds {
    public static final int marginLarge = 2131165280;
    public static final int marginSmall = 2131165281;

}
