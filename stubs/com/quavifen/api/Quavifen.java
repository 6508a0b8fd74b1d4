/*
 * Stand-in for the Quavifen queue (wait-room) SDK client (renamed SDK, not served). It talks
 * HTTP GET to the queue server named by Property (http.Client, http.URL), with the parameters
 * opcode (begin / continue / end), sid, aid and key, and reads replies with Response.Parser.
 * Events go, on the client's own thread, first to the dialog listener and then to the listener:
 * Success / Bypass let the user in; Continue means wait: the client polls again after the reply's
 * TTL and sends ContinueInterval once a second meanwhile; Block / IpBlock / ServiceStop refuse;
 * a server that cannot be reached (after Property's retries) or a reply that cannot be read gives
 * ErrorBypass; StopContinue ends a wait with UserStop. END tells the server a granted key is done.
 */
package com.quavifen.api;

import com.quavifen.api.http.Client;
import com.quavifen.api.http.Method;
import com.quavifen.api.http.URL;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Quavifen {

    public interface Listener {
        void quavifenMessage(Quavifen quavifen, EvnetCode code);
    }

    public enum EvnetCode {
        Success(200),
        ExpressNumber(210),
        Continue(201),
        ContinueInterval(202),
        Bypass(300),
        NotUsed(303),
        ErrorBypass(310),
        Block(301),
        IpBlock(302),
        ServiceStop(503),
        UserStop(504);

        private final int value;

        EvnetCode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static EvnetCode toEnum(int value) {
            for (EvnetCode code : values()) {
                if (code.value == value) {
                    return code;
                }
            }
            throw new IllegalArgumentException("unknown event code " + value);
        }

        public boolean isSuccess() {
            return this == Success || this == ExpressNumber || this == Bypass || this == NotUsed || this == ErrorBypass;
        }

        public boolean isContinue() {
            return this == Continue || this == ContinueInterval;
        }

        public boolean isBlocking() {
            return this == Block || this == IpBlock;
        }

        public boolean isStop() {
            return this == ServiceStop || this == UserStop;
        }
    }

    private static Quavifen globalInstance = null;

    private final Property property;
    private final ContinueData continueData = new ContinueData();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "quavifen");
        thread.setDaemon(true);
        return thread;
    });

    private volatile Response response = new Response();
    /** Raised by every BEGIN, StopContinue and END, so work of an older session stops. */
    private int session = 0;
    private boolean waiting = false;
    private String serviceId = "";
    private String actionId = "";
    private String key = "";
    private Listener dialog = null;
    private Listener listener = null;

    private Quavifen(Property property) {
        this.property = property;
    }

    public static synchronized Quavifen getGlobalInstance() {
        if (globalInstance == null) {
            globalInstance = new Quavifen(Property.getDefaultInstance());
        }
        return globalInstance;
    }

    /**
     * Starts a queue check for the action; a check still running is dropped first.
     */
    public static boolean BEGIN(String serviceId, String actionId, Listener dialog, Listener listener) {
        return getGlobalInstance().begin(serviceId, actionId, dialog, listener);
    }

    /**
     * Ends the current session; a key the server granted is returned to it.
     */
    public static boolean END() {
        return getGlobalInstance().end();
    }

    public Property getProperty() {
        return property;
    }

    public Response getResponse() {
        return response;
    }

    public ContinueData getContinueData() {
        return continueData;
    }

    /**
     * Stops a running wait; its listeners get UserStop. Does nothing when no wait is running.
     */
    public void StopContinue() {
        final int stopped;
        synchronized (this) {
            if (!waiting) {
                return;
            }
            waiting = false;
            stopped = ++session;
        }
        worker.execute(() -> notifyListeners(stopped, EvnetCode.UserStop));
    }

    private synchronized boolean begin(String serviceId, String actionId, Listener dialog, Listener listener) {
        final int current = ++session;
        this.serviceId = serviceId;
        this.actionId = actionId;
        this.dialog = dialog;
        this.listener = listener;
        this.key = "";
        this.waiting = false;
        this.response = new Response();
        continueData.clear();
        worker.execute(() -> request(current, "begin"));
        return true;
    }

    private boolean end() {
        final String doneKey;
        final String doneService;
        final String doneAction;
        synchronized (this) {
            session++;
            waiting = false;
            doneKey = key;
            doneService = serviceId;
            doneAction = actionId;
            key = "";
        }
        if (doneKey.isEmpty()) {
            return false;
        }
        worker.execute(() -> {
            try {
                send("end", doneService, doneAction, doneKey);
            } catch (IOException ignore) {
                // The key expires on the server by its own TTL.
            }
        });
        return true;
    }

    private void request(int current, String opcode) {
        String sid;
        String aid;
        String requestKey;
        synchronized (this) {
            if (current != session) {
                return;
            }
            sid = serviceId;
            aid = actionId;
            requestKey = key;
        }
        Response reply;
        try {
            reply = Response.Parser(send(opcode, sid, aid, requestKey));
        } catch (IOException | CodeException e) {
            reply = new Response();
            reply.setCode(Code.ErrorData);
        }

        EvnetCode event;
        int ttl = 0;
        synchronized (this) {
            if (current != session) {
                return;
            }
            response = reply;
            if (!reply.getKey().isEmpty()) {
                key = reply.getKey();
            }
            switch (reply.getCode()) {
                case Success:
                    event = EvnetCode.Success;
                    break;
                case Continue:
                    event = EvnetCode.Continue;
                    continueData.update(reply);
                    ttl = reply.getTTL(0, 1);
                    break;
                case Bypass:
                    event = EvnetCode.Bypass;
                    break;
                case Block:
                    event = EvnetCode.Block;
                    break;
                case IpBlock:
                    event = EvnetCode.IpBlock;
                    break;
                case ServiceStop:
                    event = EvnetCode.ServiceStop;
                    break;
                default:
                    event = EvnetCode.ErrorBypass;
                    break;
            }
            waiting = event == EvnetCode.Continue;
        }
        notifyListeners(current, event);

        if (event == EvnetCode.Continue) {
            for (int second = 1; second < ttl; second++) {
                worker.schedule(() -> notifyListeners(current, EvnetCode.ContinueInterval), second, TimeUnit.SECONDS);
            }
            worker.schedule(() -> request(current, "continue"), ttl, TimeUnit.SECONDS);
        }
    }

    /**
     * One GET to the queue server, tried 1 + retry times.
     */
    private String send(String opcode, String sid, String aid, String requestKey) throws IOException {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("opcode", opcode));
        params.add(new BasicNameValuePair("sid", sid));
        params.add(new BasicNameValuePair("aid", aid));
        if (!requestKey.isEmpty()) {
            params.add(new BasicNameValuePair("key", requestKey));
        }
        String url = URL.make(property).toString();
        IOException failure = null;
        for (int attempt = 0; attempt <= Math.max(0, property.getRetry()); attempt++) {
            try {
                return Client.execute(url, Method.GET, null, params, property.getTimeout());
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }

    private void notifyListeners(int current, EvnetCode event) {
        Listener first;
        Listener second;
        synchronized (this) {
            if (current != session) {
                return;
            }
            first = dialog;
            second = listener;
        }
        if (first != null) {
            first.quavifenMessage(this, event);
        }
        if (second != null) {
            second.quavifenMessage(this, event);
        }
    }
}
