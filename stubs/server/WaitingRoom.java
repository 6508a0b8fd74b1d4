/*
 * Stand-in for the app's Quavifen waiting-room (queue) server, part of AppServerStandIn. It speaks
 * what the queue client (com.quavifen.api.Quavifen, http.Client, Response.Parser) sends and reads:
 * GET /queue?opcode=begin|continue|end&sid=..&aid=..[&key=..], answered in plain text as
 * "<code>:key=..&ttl=..&nwait=..&nnext=..&tps=..". A new entrant gets a key and the configured
 * number of people ahead; each poll of that key lets passPerPoll of them through, and when none are
 * left the key is granted (200). END returns a granted key. The room's state can refuse everyone
 * (Block 301, IpBlock 302, ServiceStop 503) or let everyone pass (Bypass 300).
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WaitingRoom {

    private static final class Ticket {
        final String key;
        final long seq;
        int ahead;
        boolean granted;

        Ticket(String key, long seq, int ahead) {
            this.key = key;
            this.seq = seq;
            this.ahead = ahead;
        }
    }

    private final Map<String, Ticket> tickets = new LinkedHashMap<>();
    private AppServerStandIn.QueueState state = AppServerStandIn.QueueState.OPEN;
    private int peopleAhead = 0;
    private int passPerPoll = 1;
    private int ttl = 1;
    private long seq = 0;

    synchronized void configure(int peopleAhead, int passPerPoll, int ttlSeconds) {
        this.peopleAhead = Math.max(0, peopleAhead);
        this.passPerPoll = Math.max(1, passPerPoll);
        this.ttl = Math.max(1, ttlSeconds);
    }

    synchronized void setState(AppServerStandIn.QueueState state) {
        this.state = state;
    }

    synchronized List<String> grantedKeys() {
        List<String> keys = new ArrayList<>();
        for (Ticket ticket : tickets.values()) {
            if (ticket.granted) keys.add(ticket.key);
        }
        return keys;
    }

    synchronized Map<String, Integer> waitingKeys() {
        Map<String, Integer> keys = new LinkedHashMap<>();
        for (Ticket ticket : tickets.values()) {
            if (!ticket.granted) keys.put(ticket.key, ticket.ahead);
        }
        return keys;
    }

    void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getRawPath().equals("/queue")) {
            AppServerStandIn.send(exchange, 404, "text/plain; charset=utf-8", "900:");
            return;
        }
        Map<String, String> params = AppServerStandIn.parseForm(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(AppServerStandIn.parseForm(AppServerStandIn.readBody(exchange)));
        }
        String opcode = params.getOrDefault("opcode", "");
        String sid = params.getOrDefault("sid", "");
        String aid = params.getOrDefault("aid", "");
        if (sid.isEmpty() || aid.isEmpty()) {
            AppServerStandIn.send(exchange, 400, "text/plain; charset=utf-8", "900:");
            return;
        }
        String reply;
        switch (opcode) {
            case "begin":
                reply = begin();
                break;
            case "continue":
                reply = poll(params.getOrDefault("key", ""));
                break;
            case "end":
                reply = end(params.getOrDefault("key", ""));
                break;
            default:
                AppServerStandIn.send(exchange, 400, "text/plain; charset=utf-8", "900:");
                return;
        }
        AppServerStandIn.send(exchange, 200, "text/plain; charset=utf-8", reply);
    }

    private synchronized String begin() {
        String refused = refusal();
        if (refused != null) {
            return refused;
        }
        Ticket ticket = new Ticket(AppServerStandIn.randomToken(12), ++seq, peopleAhead);
        tickets.put(ticket.key, ticket);
        return answer(ticket);
    }

    private synchronized String poll(String key) {
        String refused = refusal();
        if (refused != null) {
            return refused;
        }
        Ticket ticket = tickets.get(key);
        if (ticket == null) {
            // A key this room does not know (ended, or from before a restart) queues anew.
            return begin();
        }
        if (!ticket.granted) {
            ticket.ahead = Math.max(0, ticket.ahead - passPerPoll);
        }
        return answer(ticket);
    }

    private synchronized String end(String key) {
        Ticket ticket = tickets.remove(key);
        return ticket == null ? "200:" : "200:key=" + ticket.key;
    }

    private String refusal() {
        switch (state) {
            case BYPASS: return "300:";
            case BLOCK: return "301:";
            case IP_BLOCK: return "302:";
            case SERVICE_STOP: return "503:";
            default: return null;
        }
    }

    private String answer(Ticket ticket) {
        if (ticket.ahead <= 0) {
            ticket.granted = true;
            return "200:key=" + ticket.key + "&nwait=0&nnext=" + behind(ticket);
        }
        return "201:key=" + ticket.key + "&ttl=" + ttl + "&nwait=" + ticket.ahead + "&nnext=" + behind(ticket)
                + "&tps=" + ((float) passPerPoll / ttl);
    }

    /** Entrants after this one that are still waiting. */
    private int behind(Ticket ticket) {
        int count = 0;
        for (Ticket other : tickets.values()) {
            if (!other.granted && other.seq > ticket.seq) count++;
        }
        return count;
    }
}
