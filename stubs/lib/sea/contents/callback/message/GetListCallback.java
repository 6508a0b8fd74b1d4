/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. Told the stored push messages (null on failure) and whether more remain.
 */
package lib.sea.contents.callback.message;

import java.util.List;

import lib.protocol.message.ResponseBody;

public interface GetListCallback {
    void onResult(List<ResponseBody> contents);

    void onResult(List<ResponseBody> contents, boolean hasMore);
}
