/*
 * Stand-in for the legacy private push SDK (served by no registry), written from its callers:
 * told whether unregistering from GCM succeeded.
 */
package lib.sea.contents.callback.registration;

public interface UnregisterCallback {
    void onResult(boolean success);
}
