/*
 * Declares a single accessor that returns an integer ordinal.
 */
package json;

public interface Numbered {
    int getOrdinal();
}
