// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntBinaryOperator;
import javax.imageio.ImageIO;

/**
 * The stand-in server: three roots on one port, /api/ (the JSON API), /book/ (the course and
 * news API) and /h5/ (placeholder pages). Each area registers its calls in its own
 * standin.&lt;Area&gt;Api class; replies are computed from the in-memory store.
 */
public class StandInServer {
    /** One call: returns the reply (a Map or List, written as JSON) or a {@link Raw} body. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply that is not JSON, e.g. an image. */
    public static class Raw {
        final byte[] body;
        final String contentType;

        public Raw(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom random = new SecureRandom();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Route> prefixes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    private StandInServer(int port) throws IOException {
        store = new Store(Paths.get(System.getProperty("standin.data", "stubs/server/data")));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        SignInApi.register(this);
        CardApi.register(this);
        StaffApi.register(this);
        WebApi.register(this);
        ActivityApi.register(this);
        CustomerApi.register(this);
        PerformanceApi.register(this);
        CustomApi.register(this);
        HomeProductApi.register(this);
        MainApi.register(this);
        http.start();
    }

    /** Starts a server on the port (0: a free one), its store seeded from stubs/server/data/*.json. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://localhost:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    /** A path on this server ("h5/x", "api/img/x.png") as the address the app loads it from; "" and http addresses stay. */
    public String url(Object path) {
        String text = path == null ? "" : Store.text(path);
        return text.isEmpty() || text.startsWith("http") ? text : "http://localhost:" + port() + "/" + text;
    }

    /** Seeds the store from its data files again and forgets tokens and SMS codes. */
    public void reset() {
        store.reset();
        tokens.clear();
        smsCodes.clear();
    }

    /**
     * Registers a call under /api/. A path ending in "/{name}" is a prefix: it takes every path
     * below it, and the request's rest() holds what follows.
     */
    public void api(String path, Handler handler) {
        route("api/" + path, handler, false);
    }

    /** Registers a call under /api/ that needs no token. */
    public void openApi(String path, Handler handler) {
        route("api/" + path, handler, true);
    }

    /** Registers a call under /book/ (replies with {@link #rows}). */
    public void book(String path, Handler handler) {
        route("book/" + path, handler, false);
    }

    private void route(String path, Handler handler, boolean open) {
        int brace = path.indexOf("/{");
        if (brace >= 0) {
            prefixes.put(path.substring(0, brace + 1), new Route(handler, open));
        } else {
            routes.put(path, new Route(handler, open));
        }
    }

    /** Makes a new 6-digit code for the phone and writes it to the log, as the SMS gateway would send it. */
    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Takes the code if it is the one sent to the phone: it works once. */
    boolean useSmsCode(String phone, String code) {
        return code != null && smsCodes.remove(phone, code);
    }

    /** Issues a new token for the user. */
    public String tokenFor(String userId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), userId);
        return token.toString();
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 1000);
        reply.put("message", "成功");
        reply.put("data", data);
        return reply;
    }

    public static Map<String, Object> fail(String message) {
        return fail(500, message);
    }

    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        return reply;
    }

    /** A /book/ list reply: {"code":200,"msg":..,"rows":[the page],"total":n}. */
    public static Map<String, Object> rows(List<?> list, Request request) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 200);
        reply.put("msg", "查询成功");
        reply.put("rows", page(list, request));
        reply.put("total", list.size());
        return reply;
    }

    /** The page of the list that the request's pageNum (1-based, default 1) and pageSize (default 10) ask for. */
    public static <T> List<T> page(List<T> list, Request request) {
        int size = Math.max(1, request.num("pageSize", 10));
        int from = Math.max(0, (request.num("pageNum", 1) - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    /** The list sorted by the records' time (text such as "2024-05-20 10:15:00") under the key, the latest first. */
    public static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list, String timeKey) {
        list.sort(Comparator.comparing((Map<String, Object> record) -> Store.text(record.get(timeKey))).reversed());
        return list;
    }

    /**
     * A PNG reply of the size, each pixel's colour (0xRRGGBB) from its x and y, with the lines of
     * text in white from the top left: the placeholder pictures.
     */
    public static Raw png(int width, int height, IntBinaryOperator colour, String... lines) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, colour.applyAsInt(x, y));
            }
        }
        Graphics2D text = image.createGraphics();
        text.setColor(Color.WHITE);
        text.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
        for (int i = 0; i < lines.length; i++) {
            text.drawString(lines[i], 20, 40 + 30 * i);
        }
        text.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Raw(png.toByteArray(), "image/png");
    }

    /** {"total":n,"list":[the page]}, the shape of the paged /api/ lists. */
    public static Map<String, Object> paged(List<?> list, Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", list.size());
        data.put("list", page(list, request));
        return data;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Object reply;
        int status = 200;
        try {
            if (path.startsWith("h5/")) {
                String page = path.substring(3) + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getQuery());
                reply = new Raw(("<html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><p>H5 page: "
                        + page + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            } else {
                Route route = routes.get(path);
                String prefix = "";
                if (route == null) {
                    for (Map.Entry<String, Route> entry : prefixes.entrySet()) {
                        if (path.startsWith(entry.getKey()) && entry.getKey().length() > prefix.length()) {
                            prefix = entry.getKey();
                            route = entry.getValue();
                        }
                    }
                }
                if (route == null) {
                    System.out.println("Stand-in server: no call " + exchange.getRequestMethod() + " /" + path);
                    status = 404;
                    reply = fail(404, "no such call: " + path);
                } else {
                    String userId = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
                    Map<String, Object> user = userId == null ? null : store.find("users", "id", userId);
                    if (user == null && !route.open) {
                        reply = fail(403, "登录已失效");
                    } else {
                        String sub = path.substring(path.indexOf('/') + 1);
                        reply = route.handler.handle(new Request(exchange, sub, prefix.isEmpty() ? "" : path.substring(prefix.length()), user));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = fail(500, String.valueOf(e));
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        exchange.sendResponseHeaders(status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.body);
        }
    }
}
