/*
 * Wires a TDFDebugBoxServerController to a data source and manager on the Robolectric application.
 * It feeds three raw client messages through a ClientContext whose connection appends each sent
 * string to a list. Replies are parsed back as JSON in the order they were sent. The two failure
 * replies are read right after their calls, while the app-info reply comes from the worker thread,
 * so the test polls the list before reading it.
 */
package com.tencent.tdf.develop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.tdf.develop.socket.ClientContext;
import com.tencent.tdf.develop.socket.IClientConnection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The debug box answers a desktop client's request: a known command (17, app info) is run on the
 * worker thread and answered with the request's seq and the app's name and device; an unknown
 * command and a message that is no JSON get failure responses; outgoing messages are numbered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TDFDebugBoxServerControllerTest {

    @Test
    public void clientRequestsAreAnsweredByTheirCommandHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TDFDebugBox.initialize(app);
        TDFDebugBoxDataSource dataSource = new TDFDebugBoxDataSource(app);
        TDFDebugBoxServerController controller = new TDFDebugBoxServerController(new TDFDebugBoxManager(dataSource), dataSource);
        // A copy-on-write list because send may run on the worker thread while the test thread
        // reads.
        List<String> sent = new CopyOnWriteArrayList<>();
        ClientContext client = new ClientContext(new IClientConnection() {
            public String getClientId() { return "desk-1"; }
            public void send(Object data) { sent.add((String) data); }
        }, dataSource);

        // opCode is given as the string "99" and seq as the number 4; the failure reply echoes 4
        // as reqSeq.
        controller.handleClientMessage(client, "{\"opCode\":\"99\",\"seq\":4}");
        JSONObject unknown = new JSONObject(sent.get(0));
        assertFalse(unknown.getBoolean("success"));
        assertEquals(4, unknown.getInt("reqSeq"));
        assertEquals("Unsupported client command: 99", unknown.getString("userInfo"));

        // Text that is no JSON carries no seq, so the reply's reqSeq is 0.
        controller.handleClientMessage(client, "not json");
        JSONObject broken = new JSONObject(sent.get(1));
        assertFalse(broken.getBoolean("success"));
        assertEquals(0, broken.getInt("reqSeq"));

        // Here opCode is a number and seq a string; the reply gives reqSeq 3 and opCode "17", so
        // both forms are read.
        controller.handleClientMessage(client, "{\"opCode\":17,\"seq\":\"3\"}");
        // Waits at most 250 × 20 ms, about 5 s, and stops as soon as a third message arrives.
        for (int i = 0; i < 250 && sent.size() < 3; i++) Thread.sleep(20);
        JSONObject info = new JSONObject(sent.get(2));
        assertEquals("response", info.getString("type"));
        // The controller's own outgoing counter gives this third reply seq 2.
        assertEquals(2, info.getInt("seq"));
        // Passing the whole reply as the message shows its content if success is false.
        assertTrue(info.toString(), info.getBoolean("success"));
        assertEquals(3, info.getInt("reqSeq"));
        assertEquals("17", info.getString("opCode"));
        JSONObject appInfo = info.getJSONObject("userInfo");
        assertEquals(android.os.Build.MODEL, appInfo.getString("deviceName"));
        assertFalse(appInfo.getString("appName").isEmpty());
    }
}
