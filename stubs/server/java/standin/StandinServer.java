package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Stand-in for the operator's portal and the viewer's Xtream server, used by the start command
 * (AppStart) and the tests: one small HTTP server on a free 127.0.0.1 port that answers the
 * calls the app makes, computed from the catalogue (stubs/data/catalogue.json).
 *
 * Paths: tv_api/ and secure/ (the portal, see Portal), xtream/ (the Xtream server, see Xtream),
 * storage/ (popcorn movies), trailers/, img/ and *.png, subs/, appupdate/ (see Media). Every request is
 * recorded. The catalogue's account is registered under the MAC given to start(), as the
 * operator registers a box.
 *
 * The subscription stays unpaid: subscriptionPaid answers false; only a test's subclass may
 * override it. Payments always decline.
 */
public class StandinServer implements Closeable {

    /** One request as the server saw it. */
    public static final class Recorded {
        public final String path;
        public final Map<String, String> query;
        public final int status;

        Recorded(String path, Map<String, String> query, int status) {
            this.path = path;
            this.query = query;
            this.status = status;
        }

        @Override
        public String toString() {
            return status + " " + path + (query.isEmpty() ? "" : " " + query);
        }
    }

    /** A reply: status, content type, body and, for a part of a file, its Content-Range. */
    static final class Answer {
        final int status;
        final String type;
        final byte[] body;
        final String contentRange;

        Answer(int status, String type, byte[] body) {
            this(status, type, body, null);
        }

        Answer(int status, String type, byte[] body, String contentRange) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.contentRange = contentRange;
        }

        static Answer json(Object value) {
            return new Answer(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Answer text(int status, String text) {
            return new Answer(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    static final Gson GSON = new Gson();

    private final Catalogue catalogue;
    private final Portal portal = new Portal(this);
    private final Xtream xtream = new Xtream(this);
    private final Media media = new Media(this);
    private final List<Recorded> recorded = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger inFlight = new AtomicInteger();
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;
    private String deviceMac;

    public StandinServer() {
        this(Catalogue.load());
    }

    public StandinServer(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    /** Starts on a free loopback port; the account is registered under deviceMac. */
    public StandinServer start(String deviceMac) throws IOException {
        this.deviceMac = deviceMac;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "standin-http");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return this;
    }

    @Override
    public void close() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** e.g. http://127.0.0.1:41234/ (ends with a slash). */
    public String baseUrl() {
        return baseUrl;
    }

    /** The Xtream server's base, as the playlist hands it out (no trailing slash). */
    public String xtreamUrl() {
        return baseUrl + "xtream";
    }

    public String deviceMac() {
        return deviceMac;
    }

    /** The live catalogue; read or change it inside edit() while the app runs. */
    public Catalogue catalogue() {
        return catalogue;
    }

    /** Changes the catalogue between two requests, as the operator's web pages would. */
    public void edit(Consumer<Catalogue> change) {
        synchronized (catalogue) {
            change.accept(catalogue);
        }
    }

    /** An image URL on this server for a catalogue item, e.g. img("vod", 1001, "cover"). */
    String img(String kind, Object id, String role) {
        return baseUrl + "img/" + kind + "/" + id + "-" + role + ".png";
    }

    Media media() {
        return media;
    }

    /** Whether the account's subscription is paid: never, here. */
    protected boolean subscriptionPaid(Catalogue.Account account) {
        return false;
    }

    /** Every request served so far. */
    public List<Recorded> requests() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    /** The requests whose path contains part, e.g. "api/auth/subs" or "/live/". */
    public List<Recorded> requests(String part) {
        List<Recorded> found = new ArrayList<>();
        for (Recorded request : requests()) {
            if (request.path.contains(part)) {
                found.add(request);
            }
        }
        return found;
    }

    /** True while a request is being answered. */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Answer answer;
            try {
                synchronized (catalogue) {
                    answer = route(path, query, exchange.getRequestHeaders().getFirst("Range"));
                }
            } catch (RuntimeException e) {
                answer = Answer.text(500, String.valueOf(e));
            }
            recorded.add(new Recorded(path, query, answer.status));
            exchange.getResponseHeaders().set("Content-Type", answer.type);
            if (answer.contentRange != null) {
                exchange.getResponseHeaders().set("Content-Range", answer.contentRange);
            }
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(answer.status, head || answer.body.length == 0 ? -1 : answer.body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer.body);
                }
            }
        } finally {
            exchange.close();
            inFlight.decrementAndGet();
        }
    }

    private Answer route(String path, Map<String, String> query, String range) {
        if (path.startsWith("/tv_api/")) {
            return portal.api(path.substring("/tv_api/".length()), query);
        }
        if (path.startsWith("/secure/")) {
            return portal.secure(path.substring("/secure/".length()), query);
        }
        if (path.startsWith("/xtream/")) {
            return xtream.handle(path.substring("/xtream/".length()), query, range);
        }
        return media.handle(path.substring(1), range);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (!key.isEmpty()) {
                query.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
