/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. Whether the SDK writes its debug logs (PushClientHelper.setDebugMode sets it).
 */
package lib.push.sdk.constants;

public class DebugConfig {
    public static boolean enabled = false;
}
