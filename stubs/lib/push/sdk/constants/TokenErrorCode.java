/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The push server's error codes for tokens.
 */
package lib.push.sdk.constants;

public enum TokenErrorCode {
    /** The device has no token the server accepts. */
    INVALID_TOKEN(2001);

    private final int code;

    TokenErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
