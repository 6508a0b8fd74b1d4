/*
 * Stand-in for the Quavifen queue SDK's settings (renamed SDK, not served): where the queue
 * server is (protocol, host, port, path), how often a request is retried and its time-out in
 * seconds. The app sets these; the defaults point at this device. The UI limits cap the numbers
 * the wait screen shows; 0 means no cap, and nothing in the app sets them.
 */
package com.quavifen.api;

public class Property {
    private static final Property defaultInstance = new Property();

    private String protocol = "http";
    private String host = "127.0.0.1";
    private int port = -1;
    private String query = "queue";
    private int retry = 0;
    private int timeout = 5;
    private int uiWaitTimeLimit = 0;
    private int uiWaitCountLimit = 0;
    private int uiNextCountLimit = 0;

    public static Property getDefaultInstance() {
        return defaultInstance;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getQuery() {
        return query;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getUiWaitTimeLimit() {
        return uiWaitTimeLimit;
    }

    public int getUiWaitCountLimit() {
        return uiWaitCountLimit;
    }

    public int getUiNextCountLimit() {
        return uiNextCountLimit;
    }
}
