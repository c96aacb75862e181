/**
 * Stand-in for the voice-pack cloud store that the navi voice list (the engine's
 * requestNaviVoiceList) links to: a small HTTP server on this machine, whose address the engine
 * stand-in puts in each pack's voiceUrl. It serves the packs of voices.json beside this class.
 */
package com.tencent.wecarnavi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.Executors;

/**
 * The store: a pack file, named as the cloud names a BTTS speaker (speaker_ID_btts.trf), is the
 * speaker resource of that voice of voices.json, its kb kilobytes made from its id and title; a RANGE header (bytes=N-) gets the
 * rest of the file from byte N (206); an unknown file is not found (404).
 */
public final class VoicePackServer {
    private static VoicePackServer running;
    private static JSONObject voices;

    final HttpServer http;

    /** Starts the server once for the run, on a free port of this machine. */
    public static synchronized VoicePackServer start() throws IOException {
        if (running == null) {
            running = new VoicePackServer();
        }
        return running;
    }

    VoicePackServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "VoicePackServer");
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

    /** The voice lists by voice key (voices.json): each a list of groups with their voices. */
    static synchronized JSONObject voices() {
        if (voices == null) {
            try (InputStream in = VoicePackServer.class.getResourceAsStream("voices.json")) {
                voices = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("voices.json", e);
            }
        }
        return voices;
    }

    /** The file name of a voice's pack, as the cloud names a BTTS speaker. */
    static String fileOf(JSONObject voice) {
        return "speaker_" + voice.optLong("id") + "_btts.trf";
    }

    /** The pack file of that name: the voice's id and title, then bytes made from its id; null if no voice has it. */
    static byte[] pack(String file) {
        for (Iterator<String> keys = voices().keys(); keys.hasNext(); ) {
            JSONArray groups = voices().optJSONArray(keys.next());
            for (int g = 0; g < groups.length(); g++) {
                JSONArray list = groups.optJSONObject(g).optJSONArray("voices");
                for (int v = 0; v < list.length(); v++) {
                    JSONObject voice = list.optJSONObject(v);
                    if (fileOf(voice).equals(file)) {
                        byte[] head = ("BTTS " + voice.optLong("id") + " " + voice.optString("title") + "\n")
                                .getBytes(StandardCharsets.UTF_8);
                        byte[] body = new byte[voice.optInt("kb") * 1024];
                        new Random(voice.optLong("id")).nextBytes(body);
                        System.arraycopy(head, 0, body, 0, head.length);
                        return body;
                    }
                }
            }
        }
        return null;
    }

    void handle(HttpExchange exchange) throws IOException {
        byte[] body = pack(exchange.getRequestURI().getPath().substring(1));
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            from = (int) Math.min(body.length, Long.parseLong(range.substring(6, range.indexOf('-'))));
        }
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        if (range != null) {
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        }
        byte[] out = Arrays.copyOfRange(body, from, body.length);
        exchange.sendResponseHeaders(range != null ? 206 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
