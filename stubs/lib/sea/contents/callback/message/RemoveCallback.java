/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. Told the result of a stored-message request.
 */
package lib.sea.contents.callback.message;

public interface RemoveCallback {
    void onResult(boolean success);
}
