package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's own backend server (the PHP API behind net/api/*API.java), which can't be had here.
 * A plain HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that answers every action the app posts
 * (POST <base>/<Module>/<action>, form or multipart body, `token` naming the logged-in user) with the envelope
 * {"status":1,"msg":..,"data":..} that GResultModel reads. Its data come from one seed file (system property
 * `server.seed`, default stubs/server/seed.json) and live in memory; each answer is computed from them and the
 * request. Started by the tests and the start command (never by the app), which hand getBaseUrl() to the app
 * through the system property `bneco.server`. Handlers: UserActions, HomeActions, OrderActions, MoneyActions,
 * PlayActions, TchActions, OtherActions, CommunityActions, HelpActions (one per API module).
 */
public class BackendServer {
    /** One handler per action: returns the `data` of the answer; throws {@link Req.Fail} for a failed status. */
    public interface Action {
        Object run(Req req);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Action> actions = new HashMap<>();
    private final Store store;
    private HttpServer http;

    public BackendServer(Store store) {
        this.store = store;
        UserActions.register(this, store);
        HomeActions.register(this, store);
        OrderActions.register(this, store);
        MoneyActions.register(this, store);
        PlayActions.register(this, store);
        TchActions.register(this, store);
        OtherActions.register(this, store);
        CommunityActions.register(this, store);
        HelpActions.register(this, store);
    }

    /** Starts a server with the seed named by `server.seed` on the port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(Store.load(System.getProperty("server.seed", "stubs/server/seed.json")));
        server.listen(port);
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("backend stand-in at " + server.getBaseUrl());
    }

    void on(String action, Action handler) {
        actions.put(action.toLowerCase(Locale.ROOT), handler);
    }

    public Store getStore() {
        return store;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        store.setBaseUrl(getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if ("GET".equalsIgnoreCase(exchange.getRequestMethod())) {
                serveFile(exchange, path);
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = Req.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body, store);
            JsonObject answer = answer(path, params);
            String json = GSON.toJson(answer).replace("{base}", getBaseUrl());
            send(exchange, 200, "application/json; charset=UTF-8", json.getBytes("UTF-8"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes("UTF-8"));
        } finally {
            exchange.close();
        }
    }

    /** Runs the action named by the path ("Module/action", matched case-insensitively) and wraps its answer. */
    synchronized JsonObject answer(String path, Map<String, String> params) {
        JsonObject envelope = new JsonObject();
        Action action = actions.get(path.toLowerCase(Locale.ROOT));
        Req req = new Req(params, store);
        try {
            if (action == null) {
                throw new Req.Fail("接口不存在：" + path);
            }
            Object data = action.run(req);
            envelope.addProperty("status", 1);
            envelope.addProperty("msg", req.msg);
            envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (Req.Fail fail) {
            envelope.addProperty("status", fail.status);
            envelope.addProperty("msg", fail.getMessage());
            envelope.add("data", null);
        } catch (RuntimeException e) {
            // a request the data can't answer (a malformed id list, ...): a failed status, not a broken connection
            System.err.println("backend stand-in: " + path + " " + params + ": " + e);
            envelope.addProperty("status", 0);
            envelope.addProperty("msg", "服务器繁忙，请稍后重试");
            envelope.add("data", null);
        }
        return envelope;
    }

    /** GET: uploaded files (upload/<name>) and the web pages the app opens (index/agreement, ...). */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] upload = store.upload(path);
        if (upload != null) {
            send(exchange, 200, "application/octet-stream", upload);
            return;
        }
        String page = store.page(path);
        if (page != null) {
            send(exchange, 200, "text/html; charset=UTF-8", page.replace("{base}", getBaseUrl()).getBytes("UTF-8"));
        } else {
            send(exchange, 404, "text/plain; charset=UTF-8", ("no such page: " + path).getBytes("UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
