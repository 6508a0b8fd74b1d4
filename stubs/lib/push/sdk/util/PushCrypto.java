/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. Its decoder of hidden payloads is not available and none is written here: decrypt decodes
 * nothing and returns null (the payload is dropped).
 */
package lib.push.sdk.util;

public class PushCrypto {

    public static String decrypt(String payload) {
        return null;
    }
}
