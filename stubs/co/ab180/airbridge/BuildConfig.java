/*
 * Stand-in for the Airbridge SDK build constants (io.airbridge:sdk-android is not served); only
 * the flag the tree reads.
 */
package co.ab180.airbridge;

public final class BuildConfig {
    public static final boolean RESTRICTED = false;
}
