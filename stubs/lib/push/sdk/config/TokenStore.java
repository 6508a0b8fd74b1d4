/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The SDK files import this class under several packages; they
 * all point here. Keeps the tokens the push server issued, per device id, beside PushPrefs: the app access
 * token (with whether it is valid) and the PC (device registration) token.
 */
package lib.push.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import lib.protocol.message.AppAccessToken;
import lib.protocol.message.PcToken;
import lib.protocol.message.TokenException;

public class TokenStore {

    private static SharedPreferences prefs() {
        Context c = PushPrefs.context;
        return c == null ? null : c.getSharedPreferences("ib_push_tokens", Context.MODE_PRIVATE);
    }

    private static byte[] read(String key) {
        SharedPreferences p = prefs();
        String value = p == null ? null : p.getString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    private static void write(String key, byte[] value) {
        SharedPreferences p = prefs();
        if (p == null) return;
        if (value == null) p.edit().remove(key).commit();
        else p.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit();
    }

    private static byte[] bytes(AppAccessToken token) {
        try {
            return token == null ? null : token.getBytes();
        } catch (TokenException e) {
            return null;
        }
    }

    public static AppAccessToken getAccessTokenFor(String deviceId) {
        byte[] value = read("aat_" + deviceId);
        if (value == null) return null;
        AppAccessToken token = new AppAccessToken();
        token.load(value);
        return token;
    }

    public static void storeToken(AppAccessToken token, String deviceId) {
        write("aat_" + deviceId, bytes(token));
    }

    public static void storeValidToken(AppAccessToken token, String deviceId) {
        storeToken(token == null ? null : token.withValid(true), deviceId);
    }

    public static void storeInvalidToken(AppAccessToken token, String deviceId) {
        storeToken(token == null ? null : token.withValid(false), deviceId);
    }

    public static PcToken getPcToken(String deviceId) {
        byte[] value = read("pc_" + deviceId);
        return value == null ? null : new PcToken(value);
    }

    public static void storePcToken(PcToken token, String deviceId) {
        write("pc_" + deviceId, token == null ? null : token.getBytes());
    }

    static void clear() {
        SharedPreferences p = prefs();
        if (p != null) p.edit().clear().commit();
    }
}
