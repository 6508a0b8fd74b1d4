/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. An app access token as carried in the "appaccesstoken" extra: the push UUID's 16 bytes and
 * one byte telling whether the server holds it valid.
 */
package lib.protocol.message;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

public class AppAccessToken {
    private byte[] uuid;
    private boolean valid;

    public AppAccessToken() {
    }

    public AppAccessToken(UUID pushUuid, boolean valid) {
        this.uuid = ByteBuffer.allocate(16).putLong(pushUuid.getMostSignificantBits())
                .putLong(pushUuid.getLeastSignificantBits()).array();
        this.valid = valid;
    }

    /** Reads a token's bytes; bytes of another form throw TokenException. */
    public void load(byte[] bytes) {
        if (bytes == null || bytes.length != 17) throw new TokenException("not an app access token");
        uuid = Arrays.copyOf(bytes, 16);
        valid = bytes[16] == 1;
    }

    public byte[] getBytes() throws TokenException {
        if (uuid == null) throw new TokenException("empty app access token");
        byte[] bytes = Arrays.copyOf(uuid, 17);
        bytes[16] = (byte) (valid ? 1 : 0);
        return bytes;
    }

    public AppAccessToken withValid(boolean valid) {
        AppAccessToken token = new AppAccessToken();
        token.uuid = uuid;
        token.valid = valid;
        return token;
    }

    public Payload getPayload() {
        return new Payload();
    }

    public class Payload {
        public boolean isValid() {
            return uuid != null && valid;
        }

        public Info getInfo() {
            return new Info();
        }
    }

    public class Info {
        public byte[] getValue() {
            return uuid == null ? new byte[0] : uuid.clone();
        }
    }
}
