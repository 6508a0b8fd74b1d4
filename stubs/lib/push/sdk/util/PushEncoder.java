/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. Encodes a message key for the push server and decodes its messages (URL-safe Base64 of
 * UTF-8).
 */
package lib.push.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PushEncoder {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    public static String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), FLAGS);
    }

    public static String decode(String encoded) {
        return encoded == null ? null : new String(Base64.decode(encoded, FLAGS), StandardCharsets.UTF_8);
    }
}
