/*
 * Stand-in for the Quavifen queue SDK's request methods (renamed SDK, not served); used by the
 * tree's http.Client.
 */
package com.quavifen.api.http;

public enum Method {
    GET,
    POST
}
