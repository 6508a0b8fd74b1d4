/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. The result of one request to the push server: notifyResult hands it to onResult, on the
 * given Handler's thread when one is given, else on the calling thread.
 */
package lib.push.sdk;

import android.os.Handler;

public abstract class ResultCallback {
    private final Handler handler;

    public ResultCallback(Handler handler) {
        this.handler = handler;
    }

    public abstract void onResult(boolean success, ResponseData request, ResponseData response);

    public void notifyResult(final boolean success, final ResponseData request, final ResponseData response) {
        if (handler == null) {
            onResult(success, request, response);
        } else {
            handler.post(() -> onResult(success, request, response));
        }
    }
}
