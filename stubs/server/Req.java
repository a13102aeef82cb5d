package server;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request to the backend stand-in: its params (form or multipart), the user its `token` names, the answer's msg. */
public class Req {
    /** A failed answer: the status (not 1) and the message the app shows. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(String msg) {
            this(0, msg);
        }

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    final Map<String, String> params;
    final Store store;
    String msg = "操作成功";

    Req(Map<String, String> params, Store store) {
        this.params = params;
        this.store = store;
    }

    /** The param's value, "" when absent ("null" as the client writes a null is absent too). */
    String s(String name) {
        String value = params.get(name);
        return value == null || "null".equals(value) ? "" : value.trim();
    }

    boolean has(String name) {
        return !s(name).isEmpty();
    }

    int i(String name) {
        return (int) d(name);
    }

    double d(String name) {
        try {
            return Double.parseDouble(s(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The param, or a failed answer with the hint when it is empty. */
    String need(String name, String hint) {
        if (!has(name)) {
            throw new Fail(hint);
        }
        return s(name);
    }

    /** The logged-in user named by `token`, or null. */
    JsonObject userOrNull() {
        return store.userByToken(s("token"));
    }

    /** The logged-in user named by `token`; a failed answer when there is none. */
    JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) {
            throw new Fail("请先登录");
        }
        return user;
    }

    int uid() {
        return user().get("id").getAsInt();
    }

    Req msg(String msg) {
        this.msg = msg;
        return this;
    }

    /** Parses a form-urlencoded or multipart body; file parts are kept by the store and stand as their URL. */
    static Map<String, String> parse(String contentType, byte[] body, Store store) {
        Map<String, String> params = new HashMap<>();
        contentType = contentType == null ? "" : contentType;
        int b = contentType.indexOf("boundary=");
        if (contentType.startsWith("multipart/") && b >= 0) {
            parseMultipart(contentType.substring(b + 9).replace("\"", ""), body, store, params);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return params;
    }

    private static void parseMultipart(String boundary, byte[] body, Store store, Map<String, String> params) {
        // ISO-8859-1 maps bytes 1:1 to chars, so file bytes survive the split
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                params.put(name, store.keepUpload(fileName, bytes));
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
