/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. A token that cannot be read or written.
 */
package lib.protocol.message;

public class TokenException extends IllegalArgumentException {
    public TokenException(String message) {
        super(message);
    }
}
