/**
 * Stand-in for the gateway's WeChat link service (/carlocationsharesvc/wechat_link: the car's bind
 * QR code, its bind status, the bound WeChat user and the unbind): a small HTTP server on this
 * machine that the HTTP core's base-url setting points the app's gateway requests at. A car is
 * bound only when a phone scans its code: scan(), the phone's part, called by a test or a try.
 */
package com.tencent.wecarnavi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.navicommon.utils.ZXingUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import okhttp3.TaaHttpClient;

/**
 * The WeChat link service: answers the JSON bodies that LorveTiaRepository posts ({wecarid,
 * packageName}) in the fields the LorveTia*Response classes read. get_qrcode hands the car a new
 * bind code, drawn as a PNG QR image with a white margin that keeps the code inside the circle the
 * pages crop it to (a data URL, which the pages load as the ticket); get_bind_status
 * answers active 1 while the car is bound to a WeChat user, else 0; get_user_info gives the bound
 * user's nickname and head image; unbind drops the car's binding. A request without a car id gets
 * errcode 400.
 */
public final class WechatLinkServer {
    private static WechatLinkServer running;

    final HttpServer http;
    /** The bind codes handed out, each with the car it binds; the newest is the one a phone scans. */
    final Map<String, String> codes = new HashMap<>();
    String newestCode;
    /** The bound cars, each with its WeChat user. */
    final Map<String, JsonObject> bound = new HashMap<>();

    /**
     * Starts the server once for the run, on a free port of this machine, and points the HTTP
     * core's base url (the domain its clients send gateway requests to) at it.
     */
    public static synchronized WechatLinkServer start() throws IOException {
        if (running == null) {
            running = new WechatLinkServer();
        }
        TaaHttpClient.getTAESHttpRequest().setBaseUrl(running.address());
        return running;
    }

    /**
     * The phone's part: a WeChat user of this nickname scans the newest bind code shown, which binds
     * the car that asked for it to the user. Returns that car's id.
     */
    public static String scan(String nickname) {
        WechatLinkServer server = running;
        synchronized (server) {
            if (server.newestCode == null) {
                throw new IllegalStateException("no bind code has been shown");
            }
            String car = server.codes.remove(server.newestCode);
            server.newestCode = null;
            JsonObject user = new JsonObject();
            user.addProperty("nickname", nickname);
            user.addProperty("headimgurl", headImage(nickname));
            server.bound.put(car, user);
            return car;
        }
    }

    WechatLinkServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "WechatLinkServer");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** The server's address, by this machine's name and the port it was given. */
    public String address() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            String car = request.has("wecarid") ? request.get("wecarid").getAsString() : "";
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith("/carlocationsharesvc/wechat_link/")) {
                status = 404;
                answer = result(404);
            } else if (car.isEmpty()) {
                answer = result(400);
            } else if (path.endsWith("/get_qrcode")) {
                answer = qrCode(car);
            } else if (path.endsWith("/get_bind_status")) {
                answer = bindStatus(car);
            } else if (path.endsWith("/get_user_info")) {
                answer = userInfo(car);
            } else if (path.endsWith("/unbind")) {
                answer = unbind(car);
            } else {
                status = 404;
                answer = result(404);
            }
        } catch (RuntimeException e) {
            answer = result(400);
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    JsonObject qrCode(String car) {
        String code = "wechat-link:" + car + ":" + UUID.randomUUID();
        // The pages crop the code to a circle: a 140 px code in a white 240 px square keeps its
        // corners, with a quiet zone around them, inside the inscribed circle.
        Bitmap drawn = ZXingUtil.generateQRCode(code, 140, 140);
        if (drawn == null) {
            return result(500);
        }
        Bitmap qr = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        qr.eraseColor(Color.WHITE);
        new Canvas(qr).drawBitmap(drawn, 50, 50, null);
        synchronized (this) {
            codes.put(code, car);
            newestCode = code;
        }
        JsonObject content = new JsonObject();
        content.addProperty("ticket", dataUrl(qr));
        content.addProperty("wecarId", car);
        JsonObject answer = result(0);
        answer.add("content", content);
        return answer;
    }

    synchronized JsonObject bindStatus(String car) {
        JsonObject answer = result(0);
        answer.addProperty("active", bound.containsKey(car) ? 1 : 0);
        return answer;
    }

    synchronized JsonObject userInfo(String car) {
        JsonObject user = bound.get(car);
        if (user == null) {
            return result(404);
        }
        JsonObject answer = result(0);
        answer.add("content", user.deepCopy());
        return answer;
    }

    synchronized JsonObject unbind(String car) {
        bound.remove(car);
        return result(0);
    }

    /** A user's head image: a plain square in a colour of the user's own (a data URL). */
    static String headImage(String nickname) {
        Bitmap head = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        head.eraseColor(0xFF000000 | (nickname.hashCode() & 0x7F7F7F) | 0x404040);
        return dataUrl(head);
    }

    static String dataUrl(Bitmap image) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    static JsonObject result(int errcode) {
        JsonObject result = new JsonObject();
        result.addProperty("errcode", errcode);
        return result;
    }
}
