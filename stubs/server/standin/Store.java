// Stand-in for the app's backend, written from what the app sends and reads; not the real server.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The stand-in server's in-memory store: named collections of records (maps), seeded from the
 * data files, each a JSON object of collection name to an array of records; files are merged.
 * Lists are copies, records are live: a change to a record is a change to the store.
 */
public class Store {
    private static final Gson JSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Path dir;
    private final Map<String, List<Map<String, Object>>> collections = new LinkedHashMap<>();

    Store(Path dir) {
        this.dir = dir;
        reset();
    }

    /** Parses a JSON object; numbers become Long or Double. */
    static Map<String, Object> parseObject(String json) {
        return JSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
    }

    /** Seeds the collections from dir/*.json again. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() {
        collections.clear();
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().collect(Collectors.toList())) {
                for (Map.Entry<String, Object> entry : parseObject(Files.readString(file, StandardCharsets.UTF_8)).entrySet()) {
                    records(entry.getKey()).addAll((List<Map<String, Object>>) entry.getValue());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in data in " + dir.toAbsolutePath(), e);
        }
    }

    private List<Map<String, Object>> records(String collection) {
        return collections.computeIfAbsent(collection, name -> new ArrayList<>());
    }

    /** Every record of the collection, in store order. */
    public synchronized List<Map<String, Object>> list(String collection) {
        return new ArrayList<>(records(collection));
    }

    /** The records whose key has the value (compared as text). */
    public synchronized List<Map<String, Object>> list(String collection, String key, Object value) {
        return records(collection).stream().filter(r -> same(r.get(key), value)).collect(Collectors.toList());
    }

    /** The first record whose key has the value (compared as text), or null. */
    public synchronized Map<String, Object> find(String collection, String key, Object value) {
        List<Map<String, Object>> found = list(collection, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a copy of the record under a new numeric id and returns it. */
    public synchronized Map<String, Object> insert(String collection, Map<String, ?> record) {
        long id = 1;
        for (Map<String, Object> r : records(collection)) {
            String text = text(r.get("id"));
            if (text != null && text.matches("\\d{1,18}")) {
                id = Math.max(id, Long.parseLong(text) + 1);
            }
        }
        Map<String, Object> copy = new LinkedHashMap<>(record);
        copy.put("id", id);
        records(collection).add(copy);
        return copy;
    }

    /** Puts the changes into the record with the id; returns it, or null when there is none. */
    public synchronized Map<String, Object> update(String collection, Object id, Map<String, ?> changes) {
        Map<String, Object> record = find(collection, "id", id);
        if (record != null) {
            record.putAll(changes);
        }
        return record;
    }

    /** Removes the record with the id; false when there is none. */
    public synchronized boolean remove(String collection, Object id) {
        return records(collection).removeIf(r -> same(r.get("id"), id));
    }

    /** A value as text: 2, 2L and 2.0 all give "2"; null stays null. */
    public static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && !Double.isInfinite((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    /** The records' amounts under the key added up, as text with two decimals ("0.00" for none). */
    public static String sum(List<Map<String, Object>> records, String amountKey) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> record : records) {
            sum = sum.add(new BigDecimal(text(record.get(amountKey))));
        }
        return sum.setScale(2).toPlainString();
    }

    /** Whether two values are the same as text. */
    public static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }
}
