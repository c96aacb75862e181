/**
 * Stand-in for the AI assistant's server (the streamed chat of AiServiceConfig's chat interface):
 * a small HTTP server on this machine that the app's AI-server setting (with its switch) points
 * at, answering each question as server-sent events in the stream format the AI client parses.
 */
package com.tencent.wecarnavi;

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
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * The AI server: a chat request (a JSON body with user_input and agent_name) is answered as an
 * event stream: a meta event with the session id, then text events, then [DONE]. The intent
 * agents (the wake-word assistant's recognition) answer the intent of the question as the text, a
 * JSON object with domain, intent and slots: a question is a chat ("complex"); the chat agent
 * answers the question itself, with a reply made from the question asked.
 */
public final class AiServer {
    private static AiServer running;

    final HttpServer http;

    /**
     * Starts the server once for the run, on a free port of this machine, and points the app's
     * AI-server setting (with its switch) at it.
     */
    public static synchronized AiServer start() throws IOException {
        if (running == null) {
            running = new AiServer();
        }
        SettingManager.DebugConfigSettings.setAiServerUrl(running.address());
        SettingManager.DebugConfigSettings.setAiSwitch(true);
        return running;
    }

    AiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "AiServer");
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

    /** The reply that the assistant gives to a question. */
    public static String reply(String question) {
        return "你问的是“" + question + "”，这是我的回答：" + question + "。";
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (InputStream in = exchange.getRequestBody()) {
            request = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            request = new JsonObject();
        }
        if (!exchange.getRequestURI().getPath().endsWith("/stream/chat") || !request.has("user_input")) {
            byte[] body = "{\"code\":404,\"msg\":\"no such service\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            return;
        }
        String question = request.get("user_input").getAsString();
        String agent = request.has("agent_name") ? request.get("agent_name").getAsString() : "";
        String text;
        if (agent.contains("intent_recogni")) {
            JsonObject intent = new JsonObject();
            intent.addProperty("domain", "complex");
            intent.addProperty("intent", "chat");
            intent.add("slots", new com.google.gson.JsonArray());
            text = intent.toString();
        } else {
            text = reply(question);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            JsonObject meta = new JsonObject();
            meta.addProperty("type", "meta");
            meta.addProperty("session_id", request.has("sessionId") && !request.get("sessionId").isJsonNull()
                    && !request.get("sessionId").getAsString().isEmpty()
                    ? request.get("sessionId").getAsString() : UUID.randomUUID().toString());
            event(out, meta.toString());
            // The text comes in pieces, as a streamed answer does.
            for (int i = 0; i < text.length(); i += 8) {
                JsonObject piece = new JsonObject();
                piece.addProperty("type", "text");
                piece.addProperty("msg", text.substring(i, Math.min(text.length(), i + 8)));
                event(out, piece.toString());
            }
            event(out, "[DONE]");
        }
    }

    private static void event(OutputStream out, String data) throws IOException {
        out.write(("event: message\ndata: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
