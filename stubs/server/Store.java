package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/**
 * The backend stand-in's data: the seed's collections of JSON objects (each with a numeric "id"), kept and changed
 * in memory, plus sessions (token -> user), verify codes per phone and uploaded files. Image and page URLs in the
 * data are written "{base}..." and stand for the server's own base URL.
 */
public class Store {
    static final int PAGE_SIZE = 15;

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final JsonObject config;
    private final JsonObject pages;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private String baseUrl = "{base}";

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(entry.getKey(), rows);
            }
        }
        config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        pages = seed.has("pages") ? seed.getAsJsonObject("pages") : new JsonObject();
    }

    public static Store load(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    String getBaseUrl() {
        return baseUrl;
    }

    JsonObject config() {
        return config;
    }

    // ---------------------------------------------------------------- tables

    /** The live rows of a table (an empty table is made on first use). */
    public List<JsonObject> list(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : list(table)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject first(String table, Predicate<JsonObject> test) {
        for (JsonObject row : list(table)) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    public JsonObject byId(String table, Object id) {
        String key = String.valueOf(id);
        return first(table, row -> key.equals(str(row, "id")));
    }

    /** The row with that id, or a failed answer with the message. */
    JsonObject need(String table, Object id, String msg) {
        JsonObject row = byId(table, id);
        if (row == null) {
            throw new Req.Fail(msg);
        }
        return row;
    }

    /** Adds a row with the next free id and its create_time. */
    public JsonObject add(String table, JsonObject row) {
        int max = 0;
        for (JsonObject r : list(table)) {
            max = Math.max(max, num(r, "id"));
        }
        row.addProperty("id", max + 1);
        if (!row.has("create_time")) {
            row.addProperty("create_time", now());
        }
        list(table).add(row);
        return row;
    }

    public int remove(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = list(table);
        int before = rows.size();
        rows.removeIf(test);
        return before - rows.size();
    }

    // ---------------------------------------------------------------- sessions, codes, uploads

    String login(JsonObject user) {
        String token = "tk" + num(user, "id") + "x" + Integer.toHexString(random.nextInt());
        tokens.put(token, num(user, "id"));
        user.addProperty("token", token);
        return token;
    }

    JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    /** A new 6-digit code (no leading zero: the app keeps it as an int) for the phone; it replaces the phone's former one. */
    String newCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        return code;
    }

    /** Checks (and uses up) the phone's code; a wrong or missing one gets a failed answer. */
    void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Req.Fail("验证码错误");
        }
        codes.remove(phone);
    }

    /** The code last sent to the phone (what its SMS reads), or null. */
    public String sentCode(String phone) {
        return codes.get(phone);
    }

    String keepUpload(String fileName, byte[] bytes) {
        String name = (uploads.size() + 1) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put("upload/" + name, bytes);
        return "{base}upload/" + name;
    }

    byte[] upload(String path) {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        // the seed's pictures (img/...) and the app's own default pictures: a blank placeholder image each
        return path.matches("(?i).*\\.(png|jpe?g|gif)$") ? BLANK_PNG : null;
    }

    /** The seed's web pages (index/agreement, ...) and the share pages of goods, shops, orders and invitations. */
    String page(String path) {
        for (Map.Entry<String, JsonElement> entry : pages.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(path)) {
                return entry.getValue().getAsString();
            }
        }
        String[] share = path.split("/");
        if (share.length == 3 && "share".equals(share[0])) {
            JsonObject row = "goods".equals(share[1]) ? byId("goods", share[2]) : "shop".equals(share[1]) ? byId("sellers", share[2]) : null;
            String title = row == null ? "乐鸽城市生活" : str(row, row.has("nick") ? "nick" : "name");
            return "<html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>" + title
                    + "</h3><p>来自乐鸽的分享</p></body></html>";
        }
        return null;
    }

    private static final byte[] BLANK_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");

    // ---------------------------------------------------------------- json helpers

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        return (int) dbl(o, key);
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean same(JsonObject o, String key, Object value) {
        return str(o, key).equals(String.valueOf(value));
    }

    static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(json(item));
            }
            return array;
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    /** An object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), json(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        return (JsonArray) json(items);
    }

    /** A copy of the keys of src; "to:from" copies src's `from` as `to`; keys src lacks are left out. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            int colon = key.indexOf(':');
            String to = colon < 0 ? key : key.substring(0, colon);
            String from = colon < 0 ? key : key.substring(colon + 1);
            if (src != null && src.has(from)) {
                o.add(to, src.get(from).deepCopy());
            }
        }
        return o;
    }

    /** The page-th page (page 0 and 1 are both the first) of the rows, 15 a page. */
    static JsonArray page(List<?> rows, int page) {
        int p = Math.max(page, 1);
        int from = Math.min((p - 1) * PAGE_SIZE, rows.size());
        return arr(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())));
    }

    /** The page the app asks for next (it sends back the answer's `page`). */
    static int nextPage(int page) {
        return Math.max(page, 1) + 1;
    }

    /** Whether the row's text fields hold the keyword (an empty keyword matches all). */
    static boolean matches(JsonObject row, String keyword, String... keys) {
        if (keyword == null || keyword.isEmpty()) {
            return true;
        }
        for (String key : keys) {
            if (str(row, key).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }
}
