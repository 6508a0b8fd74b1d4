/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. A request for one stored push message: its encoded key.
 */
package lib.protocol.message;

public class ContentsGetRequest {
    private final String messageKey;

    public ContentsGetRequest(String messageKey) {
        this.messageKey = messageKey;
    }

    public String getMessageKey() {
        return messageKey;
    }
}
