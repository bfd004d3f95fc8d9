/*
 * Stand-in for the payment module's event service: the server behind EventLoggerService
 * (POST /staging/sendevent with a JSON EventBody {traceId, title, message}), which can't be had
 * here. It keeps every event it receives, in order of arrival, and answers from what it got.
 * Tests start it on 127.0.0.1 with port 0 and hand baseUrl() to the payment component's modules;
 * run by hand: java eventlog.EventLogServer [port].
 */
package eventlog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class EventLogServer implements AutoCloseable {

    /** One event as the service received it. */
    public static final class ReceivedEvent {
        public final String traceId;
        public final String title;
        public final String message;

        ReceivedEvent(String traceId, String title, String message) {
            this.traceId = traceId;
            this.title = title;
            this.message = message;
        }

        @Override
        public String toString() {
            return traceId + " / " + title + " / " + message;
        }
    }

    public static final String PATH = "/staging/sendevent";

    private final HttpServer server;
    private final List<ReceivedEvent> events = new ArrayList<>();

    private EventLogServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the service on 127.0.0.1; port 0 picks a free port. */
    public static EventLogServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        EventLogServer stand = new EventLogServer(http);
        http.createContext("/", stand::handle);
        http.start();
        return stand;
    }

    /** The base URL to give the payment component, e.g. http://127.0.0.1:41234/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The events received so far, in order of arrival. */
    public synchronized List<ReceivedEvent> events() {
        return new ArrayList<>(events);
    }

    /** Waits until at least count events have arrived (or the time is up) and returns them. */
    public synchronized List<ReceivedEvent> awaitEvents(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (events.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return new ArrayList<>(events);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!PATH.equals(exchange.getRequestURI().getPath())) {
                reply(exchange, 404, "no such path: " + exchange.getRequestURI().getPath());
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "only POST is taken here");
                return;
            }
            JsonObject body;
            try (InputStream in = exchange.getRequestBody()) {
                JsonElement parsed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (!parsed.isJsonObject()) {
                    reply(exchange, 400, "the body is not a JSON object");
                    return;
                }
                body = parsed.getAsJsonObject();
            } catch (JsonParseException e) {
                reply(exchange, 400, "the body is not JSON: " + e.getMessage());
                return;
            }
            String title = text(body, "title");
            if (title == null || title.isEmpty()) {
                reply(exchange, 400, "an event needs a title");
                return;
            }
            int number;
            synchronized (this) {
                events.add(new ReceivedEvent(text(body, "traceId"), title, text(body, "message")));
                number = events.size();
                notifyAll();
            }
            reply(exchange, 200, "logged event " + number + ": " + title);
        } finally {
            exchange.close();
        }
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        EventLogServer stand = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("event service stand-in at " + stand.baseUrl() + PATH.substring(1));
    }
}
