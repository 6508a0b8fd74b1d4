/*
 * Constants holder with a private constructor. The SSO base is ServerConfig.SSO_URL as is, and
 * each other page is ServerConfig.BASE_URL followed by a fixed /wallet path, so a trailing slash
 * on BASE_URL would appear doubled in them.
 */
package lib.common.base.constant;

import app.security.ServerConfig;

/**
 * Web pages the legacy settings screen opens: the SSO entry (a page goes through it with the
 * member's token) and the pages under the legacy server (ServerConfig, a setting).
 */
public class WebUrls {

    public static final String ssoBaseUrl = ServerConfig.SSO_URL;
    public static final String resetUrl = ServerConfig.BASE_URL + "/wallet/appReset";
    public static final String favoriteGenreUrl = ServerConfig.BASE_URL + "/wallet/favoriteGenre";
    public static final String favoriteBrandUrl = ServerConfig.BASE_URL + "/wallet/favoriteBrand";

    private WebUrls() {
    }
}
