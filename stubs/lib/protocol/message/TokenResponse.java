/*
 * Stand-in for the legacy private push SDK (ib.push / ib.ngm; served by no registry), written from
 * its callers in ib/push and ib/ngm. The push server's answer to an app registration: the app access token issued.
 */
package lib.protocol.message;

public class TokenResponse {
    private final AppAccessToken accessToken;

    public TokenResponse(AppAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AppAccessToken getAccessToken() {
        return accessToken;
    }
}
