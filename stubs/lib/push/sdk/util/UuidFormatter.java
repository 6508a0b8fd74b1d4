/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. Writes a token's 16 UUID bytes as a UUID string (short bytes throw BufferUnderflowException).
 */
package lib.push.sdk.util;

import java.nio.ByteBuffer;
import java.util.UUID;

public class UuidFormatter {

    public static String format(byte[] value) {
        ByteBuffer buffer = ByteBuffer.wrap(value);
        return new UUID(buffer.getLong(), buffer.getLong()).toString();
    }
}
