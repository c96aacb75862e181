/**
 * Stand-in for the smart-map service gateway (ObveVioManager's base URL): a small HTTP server on
 * this machine that the app's gateway setting points at. It registers a car (account/register)
 * and hands a registered car temporary cloud keys (tencentCloudService/tmpSecret), as the speech
 * recognition's credential provider asks for them.
 */
package com.tencent.wecarnavi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.navibiz.setting.SettingManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * The gateway: a register (channel and vid in its JSON body, either may be missing) gives the car a device id and a token
 * made from them; a key request carrying a registered device id and its token (the tx-deviceid and
 * tx-token headers) gets keys made from that device, the business type and the time asked
 * (timeToLive seconds); any other request is refused.
 */
public final class GatewayServer {
    private static GatewayServer running;

    final HttpServer http;
    /** The registered cars' tokens, by device id. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();

    /**
     * Starts the server once for the run, on a free port of this machine, and points the app's
     * gateway setting at it.
     */
    public static synchronized GatewayServer start() throws IOException {
        if (running == null) {
            running = new GatewayServer();
        }
        SettingManager.DebugConfigSettings.setObveVioServerUrl(running.address());
        return running;
    }

    GatewayServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "GatewayServer");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** The server's address, by this machine's name and the port it was given, ending in '/'. */
    public String address() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        String path = exchange.getRequestURI().getPath();
        try (InputStream in = exchange.getRequestBody()) {
            if (path.endsWith("/account/register")) {
                answer = register(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            } else if (path.endsWith("/tencentCloudService/tmpSecret")) {
                answer = tmpSecret(exchange);
            } else {
                answer = result("code", 404, "no such service");
            }
        } catch (RuntimeException e) {
            answer = result("code", 400, "bad request: " + e.getMessage());
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    JsonObject register(JsonObject request) {
        String channel = request.has("channel") ? request.get("channel").getAsString() : "";
        String vid = request.has("vid") ? request.get("vid").getAsString() : "";
        String deviceId = "dev-" + hash(channel + "/" + vid).substring(0, 16);
        String token = hash(deviceId + "/" + request.get("timestamp").getAsString());
        tokens.put(deviceId, token);
        JsonObject answer = result("errCode", 0, "ok");
        answer.addProperty("deviceId", deviceId);
        answer.addProperty("token", token);
        return answer;
    }

    JsonObject tmpSecret(HttpExchange exchange) {
        String deviceId = exchange.getRequestHeaders().getFirst("tx-deviceid");
        String token = exchange.getRequestHeaders().getFirst("tx-token");
        if (deviceId == null || token == null || !token.equals(tokens.get(deviceId))) {
            return result("code", 401, "not registered");
        }
        String businessType = "";
        long timeToLive = 0;
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("businessType")) {
                businessType = kv[1];
            } else if (kv[0].equals("timeToLive")) {
                timeToLive = Long.parseLong(kv[1]);
            }
        }
        long now = System.currentTimeMillis() / 1000;
        String seed = deviceId + "/" + businessType + "/" + now;
        JsonObject data = new JsonObject();
        data.addProperty("businessId", businessType);
        data.addProperty("tmpSecretId", "AKID" + hash("id/" + seed).substring(0, 28));
        data.addProperty("tmpSecretKey", hash("key/" + seed).substring(0, 32));
        data.addProperty("token", hash("token/" + seed));
        data.addProperty("expiredTime", now + timeToLive);
        JsonObject answer = result("code", 0, "ok");
        answer.add("data", data);
        return answer;
    }

    static JsonObject result(String codeName, int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty(codeName, code);
        answer.addProperty(codeName.equals("code") ? "message" : "errMsg", message);
        return answer;
    }

    static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
