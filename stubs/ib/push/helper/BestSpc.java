/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The app chosen to hold the push session on this device (S-PC): its package, its PC token,
 * the push UUID it holds and the push server it talks to.
 */
package ib.push.helper;

public class BestSpc {
    private final String name;
    private final String token;
    private final String uuid;
    private final String serverUrl;

    public BestSpc(String name, String token, String uuid, String serverUrl) {
        this.name = name;
        this.token = token;
        this.uuid = uuid;
        this.serverUrl = serverUrl;
    }

    public String getName() { return name; }
    public String getToken() { return token; }
    public String getUuid() { return uuid; }
    public String getServerUrl() { return serverUrl; }

    @Override
    public String toString() {
        return name + " (" + uuid + ", " + serverUrl + ")";
    }
}
