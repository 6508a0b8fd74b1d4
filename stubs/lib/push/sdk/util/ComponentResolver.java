/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. Finds the push SDK's components in the app's manifest: its PushReceivers (receivers of
 * ib.push.receiver.MESSAGE), the service that takes a push-service action, and the best S-PC.
 */
package lib.push.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import java.util.List;

import ib.push.helper.BestSpc;
import ib.push.helper.IntentConstants;
import lib.protocol.message.AppAccessToken;
import lib.protocol.message.PcToken;
import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.config.PushPrefs;
import lib.push.sdk.config.TokenStore;

public class ComponentResolver {

    public static List<ResolveInfo> getReceivers(Context context) {
        Intent intent = new Intent(IntentConstants.RECEIVER_MESSAGE).setPackage(context.getPackageName());
        return context.getPackageManager().queryBroadcastReceivers(intent, 0);
    }

    /** The class of this app's service declared for the action; ClassNotFoundException when none is. */
    public static String resolveClassName(Context context, String action) throws ClassNotFoundException {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) throw new ClassNotFoundException("no service for " + action);
        return services.get(0).serviceInfo.name;
    }

    /** The method that called the caller, "depth" frames up: told to the service as its caller. */
    public static StackTraceElement getCallerTag(int depth) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        return stack[Math.min(depth, stack.length - 1)];
    }

    /**
     * The S-PC: this app, as no other app on the device runs this SDK here. Its token and push
     * UUID are the ones kept for this device (null before registration).
     */
    public static BestSpc findBestSpc(Context context) {
        PushInitializer.init(context);
        String deviceId = DeviceInfo.getDeviceId(context);
        PcToken pc = TokenStore.getPcToken(deviceId);
        AppAccessToken aat = TokenStore.getAccessTokenFor(deviceId);
        String token = pc == null ? null : Base64.encodeToString(pc.getBytes(), Base64.NO_WRAP);
        String uuid = aat == null || !aat.getPayload().isValid() ? null : UuidFormatter.format(aat.getPayload().getInfo().getValue());
        return new BestSpc(context.getPackageName(), token, uuid,
                "http://" + PushPrefs.getBaseDomain() + ":" + PushPrefs.getPort() + "/epush/");
    }
}
