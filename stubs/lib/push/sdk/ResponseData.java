/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. One message of a request to the push server: its code and its body (the server's reply
 * fields, or the token it issued).
 */
package lib.push.sdk;

public class ResponseData {
    private final String code;
    private final Object body;

    public ResponseData(String code, Object body) {
        this.code = code;
        this.body = body;
    }

    public Object getBody() {
        return body;
    }
}
