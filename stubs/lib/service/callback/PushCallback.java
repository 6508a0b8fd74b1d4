/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. An app's extra listener of the push registration: the push UUID, or the error.
 */
package lib.service.callback;

public interface PushCallback {
    void onToken(String pushUuid);

    void onError(Exception error);
}
