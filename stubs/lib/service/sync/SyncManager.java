/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. Tells the push server (DeviceManager) the push UUID this device now holds.
 */
package lib.service.sync;

import android.content.Context;

import java.util.Map;

import lib.push.sdk.config.PushInitializer;
import lib.push.sdk.config.PushPrefs;
import lib.push.sdk.util.DeviceInfo;
import lib.sea.client.SeaClient;

public class SyncManager {
    private static final SyncManager INSTANCE = new SyncManager();

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public void sync(Context context) {
        PushInitializer.init(context);
        final String deviceId = DeviceInfo.getDeviceId(context);
        final String uuid = PushPrefs.getSavedUuid();
        SeaClient.run(() -> SeaClient.post("DeviceManager", Map.of("device_id", deviceId, "push_uuid", uuid == null ? "" : uuid)));
    }
}
