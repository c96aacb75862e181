/**
 * Stand-in for the user feedback server (issue types, new tickets, the ticket list and
 * supplements): a small HTTP server on this machine that the app's feedback-server setting points
 * at, over the issue types of feedback_issue_types.json beside it.
 */
package com.tencent.wecarnavi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.userfeedback.enumpack.FeedbackIssueStatus;
import com.tencent.navibiz.userfeedback.enumpack.FeedbackRawStatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The feedback server: answers the requests that FeedbackModel and UserFeedbackListModel send
 * (JSON bodies as FeedbackUtils builds them) in the formats their callbacks read. A new ticket
 * gets the next id and is kept with its state (status 1001, received: 处理中); the list gives a
 * car's tickets (by qimei), newest first, filtered by the statuses asked and paged; a supplement
 * replaces a kept ticket's description, phone, photo and address; the issue types are those of
 * the asked entry in feedback_issue_types.json. The server's reply (reply(), its own part, called
 * by a test or a try) writes a reply on a ticket, which then is communicating with the user
 * (status 1004, raw status TM_AUDITED), and tells the car over the long link (LongLinkServer).
 */
public final class FeedbackServer {
    /** A ticket's state when it is received: "processing" to the app. */
    static final int RECEIVED = 1001;
    /** The long link's cmd of a feedback reply. */
    static final long CMD_FEEDBACK_REPLY = 0x12090001L;

    private static FeedbackServer running;

    final HttpServer http;
    final JsonObject issueTypes;
    final List<JsonObject> tickets = new ArrayList<>();
    long lastTicketId = 100000;

    /**
     * Starts the server once for the run, on a free port of this machine, and points the app's
     * feedback-server setting (with its switch) at it.
     */
    public static synchronized FeedbackServer start() throws IOException {
        if (running == null) {
            running = new FeedbackServer();
        }
        SettingManager.DebugConfigSettings.setUserFeedbackServer(running.address());
        SettingManager.DebugConfigSettings.setUserFeedbackSwitch(true);
        return running;
    }

    /** The server started for this run, or null. */
    public static synchronized FeedbackServer running() {
        return running;
    }

    FeedbackServer() throws IOException {
        try (InputStream in = FeedbackServer.class.getResourceAsStream("feedback_issue_types.json")) {
            issueTypes = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "FeedbackServer");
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

    /** The kept tickets, as the list answers them. */
    public synchronized List<JsonObject> tickets() {
        return new ArrayList<>(tickets);
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/smart_drive_report/issue_types")) {
                answer = issueTypes(request);
            } else if (path.endsWith("/smart_drive_report/new_ticket")) {
                answer = newTicket(request);
            } else if (path.endsWith("/smart_drive_report/ticket_modify")) {
                answer = modifyTicket(request);
            } else if (path.endsWith("/ugc/smart_driver_list")) {
                answer = list(request);
            } else {
                status = 404;
                answer = result(404, "no such service");
            }
        } catch (RuntimeException e) {
            answer = result(400, "bad request: " + e.getMessage());
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    JsonObject issueTypes(JsonObject request) {
        String entry = request.has("entry") ? request.get("entry").getAsString() : "";
        if (!issueTypes.has(entry)) {
            return result(404, "no issue types for entry " + entry);
        }
        JsonObject answer = result(0, "ok");
        answer.add("data", issueTypes.get(entry).deepCopy());
        return answer;
    }

    synchronized JsonObject newTicket(JsonObject request) {
        JsonObject header = request.getAsJsonObject("header");
        if (header == null) {
            return result(400, "no header");
        }
        long id = ++lastTicketId;
        JsonObject ticket = new JsonObject();
        ticket.addProperty("order_id", String.valueOf(id));
        int type = integer(header, "issue_type");
        ticket.addProperty("type", type);
        ticket.addProperty("name", issueTypeName(type));
        ticket.addProperty("status", RECEIVED);
        long time = header.has("issue_time") ? header.get("issue_time").getAsLong() : System.currentTimeMillis() / 1000;
        ticket.addProperty("create_time", time);
        ticket.addProperty("update_time", time);
        ticket.addProperty("entry", integer(header, "entry"));
        ticket.addProperty("desc", text(header, "issue_desc"));
        ticket.addProperty("phone", text(header, "phone"));
        ticket.addProperty("qimei", text(header, "qimei"));
        String userId = text(header, "user_id");
        ticket.addProperty("user_id", userId.isEmpty() ? 0 : Integer.parseInt(userId));
        ticket.addProperty("latitude", integer(header, "my_latitude") / 1e6);
        ticket.addProperty("longitude", integer(header, "my_longitude") / 1e6);
        JsonArray pictures = new JsonArray();
        if (!text(header, "photo").isEmpty()) {
            pictures.add(text(header, "photo"));
        }
        ticket.add("picture", pictures);
        JsonObject extInfo = new JsonObject();
        String ext = text(header, "ext_info");
        if (!ext.isEmpty()) {
            extInfo = JsonParser.parseString(ext).getAsJsonObject();
            // the car sends its recordings' addresses as one JSON array string
            if (extInfo.has("audio_url") && extInfo.get("audio_url").isJsonPrimitive()) {
                extInfo.add("audio_url", JsonParser.parseString(extInfo.get("audio_url").getAsString()));
            }
        }
        extInfo.addProperty("raw_status", 0);
        extInfo.addProperty("service_reply", "");
        JsonObject container = new JsonObject();
        container.add("ExtInfo", extInfo);
        ticket.add("ext", container);
        tickets.add(ticket);
        JsonObject answer = result(0, "ok");
        JsonObject data = new JsonObject();
        data.addProperty("ticket_id", id);
        answer.add("data", data);
        return answer;
    }

    synchronized JsonObject modifyTicket(JsonObject request) {
        String id = text(request, "ticket_id");
        JsonObject ticket = ticket(id);
        if (ticket != null) {
            ticket.addProperty("desc", text(request, "issue_desc"));
            if (!text(request, "phone").isEmpty()) {
                ticket.addProperty("phone", text(request, "phone"));
            }
            if (!text(request, "photo").isEmpty()) {
                JsonArray pictures = new JsonArray();
                pictures.add(text(request, "photo"));
                ticket.add("picture", pictures);
            }
            JsonObject extInfo = ticket.getAsJsonObject("ext").getAsJsonObject("ExtInfo");
            extInfo.addProperty("issue_address", text(request, "issue_address"));
            extInfo.addProperty("service_reply", "");
            ticket.addProperty("update_time", System.currentTimeMillis() / 1000);
            return result(0, "ok");
        }
        return result(404, "no ticket " + id);
    }

    /** The kept ticket of this id, or null. */
    private JsonObject ticket(String id) {
        for (JsonObject kept : tickets) {
            if (kept.get("order_id").getAsString().equals(id)) {
                return kept;
            }
        }
        return null;
    }

    /**
     * The server's part: a reply on the ticket of this id, which asks the user for a supplement
     * (the ticket is communicating with the user), and the long link's message of it to the car,
     * by the ticket's id. Returns whether the message was routed to the car.
     */
    public boolean reply(long ticketId, String reply) {
        synchronized (this) {
            JsonObject ticket = ticket(String.valueOf(ticketId));
            if (ticket == null) {
                throw new IllegalArgumentException("no ticket " + ticketId);
            }
            ticket.addProperty("status", FeedbackIssueStatus.STATUS_TM_AUDIT);
            JsonObject extInfo = ticket.getAsJsonObject("ext").getAsJsonObject("ExtInfo");
            extInfo.addProperty("raw_status", FeedbackRawStatus.TM_AUDITED.getValue());
            extInfo.addProperty("service_reply", reply);
            ticket.addProperty("update_time", System.currentTimeMillis() / 1000);
        }
        JsonObject interactInfo = new JsonObject();
        interactInfo.addProperty("remoteContent", reply);
        interactInfo.addProperty("dataReportId", String.valueOf(ticketId));
        JsonObject touchData = new JsonObject();
        touchData.add("interactInfo", new JsonArray());
        touchData.getAsJsonArray("interactInfo").add(interactInfo);
        JsonObject message = new JsonObject();
        message.add("touchData", new JsonArray());
        message.getAsJsonArray("touchData").add(touchData);
        return LongLinkServer.send(CMD_FEEDBACK_REPLY, message.toString());
    }

    synchronized JsonObject list(JsonObject request) {
        String qimei = text(request, "qimei");
        String wanted = text(request, "ugc_status");
        List<String> statuses = wanted.isEmpty() ? null : Arrays.asList(wanted.split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ticket : tickets) {
            boolean car = qimei.isEmpty() || qimei.equals(text(ticket, "qimei"));
            if (car && (statuses == null || statuses.contains(ticket.get("status").getAsString()))) {
                found.add(0, ticket);
            }
        }
        int page = integer(request, "page");
        int size = request.has("page_size") ? integer(request, "page_size") : 10;
        JsonArray ugcList = new JsonArray();
        for (int i = page * size; i < found.size() && i < (page + 1) * size; i++) {
            ugcList.add(found.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_get_auth", true);
        data.addProperty("to_improved_feedBack_counts", 0);
        data.add("ugc_list", ugcList);
        JsonObject answer = result(0, "ok");
        answer.add("data", data);
        return answer;
    }

    String issueTypeName(int type) {
        for (String entry : issueTypes.keySet()) {
            for (JsonElement issueType : issueTypes.getAsJsonArray(entry)) {
                if (issueType.getAsJsonObject().get("id").getAsInt() == type) {
                    return issueType.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }

    static JsonObject result(int code, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        return result;
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int integer(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
