/*
 * Stands in for the app's backend (the host RetrofitClient names: config, feedback, session
 * messages, Alipay order string) and for the hot-video media host (the host DefaultVideoDataProvider
 * names), neither of which can be reached here. An HTTP server on 127.0.0.1 that speaks the app's
 * protocol: request bodies AES-encrypted by NetworkSecurityHelper.encryptRequest, the default header's
 * fields as HTTP headers, answers in the {code, msg, data} envelope with data encrypted the way
 * NetworkSecurityHelper.aesDecryptResponse reads it.
 *
 * Config answers come from server-data.json beside this file, which an operator edits (channel,
 * campaign, per-user overrides such as userVipTag, the config entries by id); it is read on every
 * request. The order string is a billing stand-in: no payment is ever confirmed by this server.
 *
 * Use: String base = LocalServer.start(0);  // "http://127.0.0.1:<port>", no trailing slash
 *   then -Dvideopriva.base_url=<base> for RetrofitClient and DefaultVideoDataProvider.mediaHost = base.
 * Files: -Dvideopriva.server.dir (default <basedir or working dir>/stubs/server);
 * optional -Dvideopriva.server.state=<file> keeps users, feedback and messages across runs.
 * Standalone: java ... server.LocalServer [port]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class LocalServer {

    /** The key the app's NetworkSecurityHelper shares with its backend. */
    private static final String AES_KEY = "vP4aP3oE0gG5zT1h";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final Pattern MEDIA = Pattern.compile("/videos/video_\\d+(\\.mp4|_cover\\.webp)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static String baseUrl;
    private static File dir;
    private static File stateFile;
    /** users: device -> user id; feedback / messages: device -> array of records. */
    private static JsonObject state;

    private LocalServer() {
    }

    public static String start() throws IOException {
        return start(0);
    }

    /** Starts the server once per class loader (port 0 = any free port) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        String dirProperty = System.getProperty("videopriva.server.dir");
        dir = dirProperty != null ? new File(dirProperty)
                : new File(System.getProperty("basedir", System.getProperty("user.dir")), "stubs/server");
        String stateProperty = System.getProperty("videopriva.server.state");
        stateFile = stateProperty != null ? new File(stateProperty) : null;
        state = stateFile != null && stateFile.isFile()
                ? JsonParser.parseString(read(stateFile)).getAsJsonObject() : new JsonObject();
        for (String key : new String[]{"users", "feedback", "messages"}) {
            if (!state.has(key)) {
                state.add(key, new JsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", LocalServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (MEDIA.matcher(path).matches() && (method.equals("GET") || method.equals("HEAD"))) {
                serveMedia(exchange, path.endsWith(".mp4"));
            } else if (path.startsWith("/app/") && method.equals("POST")) {
                serveApi(exchange, path);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // ---- media host ----

    private static void serveMedia(HttpExchange exchange, boolean video) throws IOException {
        File file = new File(dir, video ? "video_placeholder.mp4" : "video_placeholder_cover.webp");
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "no media".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String type = video ? "video/mp4" : "image/webp";
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (range.matches() && Integer.parseInt(range.group(1)) < bytes.length) {
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? bytes.length - 1
                    : Math.min(Integer.parseInt(range.group(2)), bytes.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            send(exchange, 206, type, Arrays.copyOfRange(bytes, from, to + 1));
        } else {
            send(exchange, 200, type, bytes);
        }
    }

    // ---- backend ----

    private static void serveApi(HttpExchange exchange, String path) throws IOException {
        Headers headers = exchange.getRequestHeaders();
        String device = header(headers, "trustId");
        if (device.isEmpty()) {
            device = header(headers, "androidId");
        }
        JsonObject body;
        try {
            String plain = decrypt(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            body = plain.isEmpty() ? new JsonObject() : JsonParser.parseString(plain).getAsJsonObject();
        } catch (Exception e) {
            reply(exchange, 400, "bad request", null);
            return;
        }
        if (device.isEmpty()) {
            reply(exchange, 401, "unknown device", null);
            return;
        }
        synchronized (LocalServer.class) {
            switch (path) {
                case "/app/config/fp/toggleKeys":
                    reply(exchange, 200, "success", config(device, body, header(headers, "country")));
                    break;
                case "/app/feedback/upFeedBackInfo":
                    body.addProperty("createTime", System.currentTimeMillis());
                    body.addProperty("status", 0);
                    list("feedback", device).add(body);
                    saveState();
                    reply(exchange, 200, "success", null);
                    break;
                case "/app/feedback/getHistoryFeedBackInfo":
                    JsonArray history = new JsonArray();
                    for (JsonElement element : list("feedback", device)) {
                        JsonObject feedback = element.getAsJsonObject();
                        JsonObject item = new JsonObject();
                        for (String key : new String[]{"createTime", "issueType", "status"}) {
                            item.add(key, feedback.get(key));
                        }
                        history.add(item);
                    }
                    reply(exchange, 200, "success", history);
                    break;
                case "/app/feedback/saveSessionInfo":
                    JsonObject last = null;
                    for (JsonElement element : body.has("sessionInfo") ? body.getAsJsonArray("sessionInfo") : new JsonArray()) {
                        last = element.getAsJsonObject();
                        last.addProperty("senderId", 1);
                        list("messages", device).add(last);
                    }
                    saveState();
                    reply(exchange, 200, "success", last == null ? null : message(last));
                    break;
                case "/app/feedback/getHistoryMessage":
                    int issueType = number(body, "issueType").intValue();
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonElement element : list("messages", device)) {
                        if (number(element.getAsJsonObject(), "issueType").intValue() == issueType) {
                            found.add(element.getAsJsonObject());
                        }
                    }
                    found.sort(Comparator.comparingLong(m -> number(m, "createTime").longValue()));
                    JsonArray messages = new JsonArray();
                    found.forEach(m -> messages.add(message(m)));
                    JsonObject result = new JsonObject();
                    result.add("messages", messages);
                    reply(exchange, 200, "success", result);
                    break;
                case "/app/ali/getOrderStr":
                    String storeCode = string(body, "storeCode");
                    double amount = number(body, "amount").doubleValue();
                    if (storeCode.isEmpty() || amount <= 0) {
                        reply(exchange, 400, "invalid order", null);
                    } else {
                        JsonObject order = new JsonObject();
                        order.addProperty("orderStr", orderString(storeCode, string(body, "storeName"), amount));
                        reply(exchange, 200, "success", order);
                    }
                    break;
                default:
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** The config entries asked for in configIds and the extend fields asked for in fields. */
    private static JsonObject config(String device, JsonObject body, String country) throws IOException {
        JsonObject data = JsonParser.parseString(read(new File(dir, "server-data.json"))).getAsJsonObject();
        JsonObject users = state.getAsJsonObject("users");
        if (!users.has(device)) {
            users.addProperty(device, UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            saveState();
            System.out.println("LocalServer: device " + device + " -> user " + users.get(device).getAsString());
        }
        String userId = users.get(device).getAsString();
        JsonObject user = data.has("users") && data.getAsJsonObject("users").has(userId)
                ? data.getAsJsonObject("users").getAsJsonObject(userId) : new JsonObject();

        JsonObject extend = new JsonObject();
        for (String field : string(body, "fields").split(",")) {
            switch (field.trim()) {
                case "appUser.channel":
                    extend.addProperty("channel", user.has("channel") ? string(user, "channel") : string(data, "channel"));
                    break;
                case "appUser.campaign":
                    extend.addProperty("campaign", user.has("campaign") ? string(user, "campaign") : string(data, "campaign"));
                    break;
                case "appUser.userId":
                    extend.addProperty("userId", userId);
                    break;
                case "appUser.country":
                    extend.addProperty("country", country);
                    break;
                case "userVipTag":
                    extend.addProperty("userVipTag", number(user, "userVipTag").intValue());
                    break;
                default:
            }
        }
        JsonArray beans = new JsonArray();
        JsonObject configs = data.has("configs") ? data.getAsJsonObject("configs") : new JsonObject();
        for (String id : string(body, "configIds").split(",")) {
            JsonElement content = configs.get(id.trim());
            if (content != null) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", id.trim());
                bean.addProperty("jsonContent", content.isJsonPrimitive() ? content.getAsString() : GSON.toJson(content));
                beans.add(bean);
            }
        }
        JsonObject result = new JsonObject();
        result.add("configBeans", beans);
        result.add("extendJson", extend);
        return result;
    }

    private static JsonObject message(JsonObject stored) {
        JsonObject message = new JsonObject();
        for (String key : new String[]{"content", "createTime", "msgType", "senderId"}) {
            message.add(key, stored.get(key));
        }
        return message;
    }

    /** An unsigned Alipay app-pay order string for the product asked for; nothing ever pays it. */
    private static String orderString(String storeCode, String storeName, double amount) throws IOException {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", "LOCAL" + System.currentTimeMillis() + new SecureRandom().nextInt(1000));
        biz.addProperty("total_amount", String.format(Locale.US, "%.2f", amount));
        biz.addProperty("subject", storeName);
        biz.addProperty("store_id", storeCode);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // Real Alipay app-pay order strings carry the merchant's app_id plus sign_type and sign
        // parameters; this one has the literal app_id "local" and no signature fields, so the
        // Alipay SDK cannot complete a payment with it.
        return "app_id=local&biz_content=" + URLEncoder.encode(GSON.toJson(biz), "UTF-8")
                + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + URLEncoder.encode(timestamp, "UTF-8")
                + "&version=1.0";
    }

    // ---- state, JSON and HTTP helpers ----

    private static JsonArray list(String kind, String device) {
        JsonObject byDevice = state.getAsJsonObject(kind);
        if (!byDevice.has(device)) {
            byDevice.add(device, new JsonArray());
        }
        return byDevice.getAsJsonArray(device);
    }

    private static void saveState() throws IOException {
        if (stateFile != null) {
            Files.write(stateFile.toPath(), GSON.toJson(state).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Number number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsNumber();
    }

    /** OkHttp sends header values as UTF-8 bytes; the JDK server hands them over as ISO-8859-1. */
    private static String header(Headers headers, String name) {
        String value = headers.getFirst(name);
        return value == null ? "" : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int code, String msg, JsonElement data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        if (data != null) {
            envelope.addProperty("data", encrypt(GSON.toJson(data)));
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String encrypt(String plain) throws IOException {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static String decrypt(String data) throws GeneralSecurityException {
        byte[] bytes = Base64.getDecoder().decode(data.trim());
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(bytes, 0, IV_LENGTH));
        return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key() {
        return new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
