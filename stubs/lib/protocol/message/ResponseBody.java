/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The body of a push-server answer: its message (encoded, see PushEncoder).
 */
package lib.protocol.message;

public class ResponseBody {
    private final String message;

    public ResponseBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
