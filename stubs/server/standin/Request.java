// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call to the stand-in server: its method, its path under the root, the rest of the path
 * after a prefix route, its parameters (the query string merged with a JSON or form body) and
 * the signed-in user (null without a valid token).
 */
public class Request {
    private final String method;
    private final String path;
    private final String rest;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, Object> user;

    Request(HttpExchange exchange, String path, String rest, Map<String, Object> user) throws IOException {
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.rest = rest;
        this.user = user;
        putForm(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            params.putAll(Store.parseObject(body));
        } else {
            putForm(body);
        }
    }

    private void putForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** GET or POST. */
    public String method() {
        return method;
    }

    /** The path under the root, e.g. "user/login". */
    public String path() {
        return path;
    }

    /** What follows a prefix route's path, e.g. the version of "appVersion/getLastedVersion/{version}"; "" otherwise. */
    public String rest() {
        return rest;
    }

    /** All parameters, as parsed: query and form values are Strings, JSON numbers Long or Double. */
    public Map<String, Object> params() {
        return params;
    }

    public Object param(String key) {
        return params.get(key);
    }

    /** The parameter as text (a JSON 2 or 2.0 gives "2"), or null when absent. */
    public String str(String key) {
        Object value = params.get(key);
        return value == null ? null : Store.text(value);
    }

    /** The parameter as a number, or def when absent or not a number. */
    public int num(String key, int def) {
        String value = str(key);
        try {
            return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Whether the day (yyyy-MM-dd, or a time that begins with it) lies between the startTime and
     * endTime parameters, each bound optional; a missing day lies outside any bound.
     */
    public boolean inPeriod(String day) {
        String from = str("startTime");
        String to = str("endTime");
        String date = day == null ? "" : day.length() > 10 ? day.substring(0, 10) : day;
        return (from == null || !date.isEmpty() && date.compareTo(from) >= 0) && (to == null || !date.isEmpty() && date.compareTo(to) <= 0);
    }

    /** The signed-in user's record, or null. */
    public Map<String, Object> user() {
        return user;
    }

    /** The signed-in user's id as text, or null. */
    public String userId() {
        return user == null ? null : Store.text(user.get("id"));
    }

    /** The signed-in user's shop (clerkNoPrefix) as text, or null. */
    public String shop() {
        return user == null ? null : Store.text(user.get("clerkNoPrefix"));
    }

    /** The signed-in user's role (isClerk): 0 the shop's manager, 1 a clerk, 2 a promoter. */
    public int role() {
        return SignInApi.number(user.get("isClerk"));
    }
}
