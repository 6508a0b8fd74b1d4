/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. The token the push server gives a registered device (PC): its bytes as issued.
 */
package lib.protocol.message;

public class PcToken {
    private final byte[] bytes;

    public PcToken(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] getBytes() throws TokenException {
        return bytes.clone();
    }
}
