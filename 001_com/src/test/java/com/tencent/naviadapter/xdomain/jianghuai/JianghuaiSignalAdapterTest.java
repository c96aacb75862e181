package com.tencent.naviadapter.xdomain.jianghuai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.tencent.navicommon.service.adapter.bean.ComMsgType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Vehicle data reaches the callback only from the host the adapter talks to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JianghuaiSignalAdapterTest {

    /**
     * A 64-byte little-endian buffer with the timestamp in its first eight bytes and zeros after,
     * sent from a fresh local port.
     */
    private static void sendVehicleData(long timestamp) throws Exception {
        byte[] data = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).putLong(timestamp).array();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), 15005));
        }
    }

    @Test
    public void vehicleDataIsTakenOnlyFromTheTargetHost() throws Exception {
        JianghuaiSignalAdapter adapter = JianghuaiSignalAdapter.getInstanceWithContext(RuntimeEnvironment.getApplication());
        LinkedBlockingQueue<ComMsgType> received = new LinkedBlockingQueue<>();
        adapter.setCallback((type, object) -> received.add(type));
        // The target host is set before init, so it is in force from the first datagram.
        adapter.sendMsg("127.0.0.1", 15100, new Vector<>());
        adapter.init();
        try {
            ComMsgType first = null;
            // The first datagrams may arrive before the adapter is listening and be lost, so this
            // retries up to 50 times at 100 ms each, about five seconds in all.
            for (long t = 1; first == null && t <= 50; t++) {
                sendVehicleData(t);
                first = received.poll(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(ComMsgType.VEHICLE_SPEED_SIGNAL, first);

            adapter.sendMsg("127.0.0.2", 15100, new Vector<>());
            sendVehicleData(1000);
            assertNull(received.poll(500, TimeUnit.MILLISECONDS));
        } finally {
            // exit runs even when an assertion fails, so the adapter stops before the next test.
            adapter.exit();
        }
    }
}
