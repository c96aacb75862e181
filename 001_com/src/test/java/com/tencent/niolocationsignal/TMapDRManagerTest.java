package com.tencent.niolocationsignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.tencent.navicommon.service.adapter.bean.ComMsgType;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.niolocationsignal.sa.SALocManager;
import com.tencent.niolocationsignal.sa.SomeIpData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The car's GNSS fix as the NIO adapter hands it to the app: NIOLocationEngine passes each SOME/IP
 * GNSS payload of the SA service to SALocManager; it is parsed on the collector thread, dispatched
 * by LocManager to TMapDRManager's listener and sent to the app's RTK callback as a
 * LOCATION_SIGNAL (speed in km/h). TLog loads the native plog library, so the package is
 * instrumented here; the plain Application keeps the app's own start away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.tencent.niolocationsignal")
public class TMapDRManagerTest {

    @Test
    public void gnssPayloadReachesAppAsLocationSignal() throws Exception {
        BlockingQueue<Object> received = new ArrayBlockingQueue<>(10);
        TMapDRManager dr = TMapDRManager.getInstance();
        dr.initCar(RuntimeEnvironment.getApplication(), false, null);
        dr.registerListener();
        dr.registerRTKLMRSignalListener((type, message) -> {
            if (type == ComMsgType.LOCATION_SIGNAL) {
                received.add(message);
            }
        });

        ByteBuffer buf = ByteBuffer.allocate(92); // big-endian, 4-byte body length first
        buf.putInt(88).putInt(1).putDouble(39.9).putDouble(116.3).putDouble(50.0)
                .putFloat(10f).putFloat(90f).putFloat(5f).putLong(1700000000000L).putInt(12);
        for (int i = 0; i < 8; i++) {
            buf.putFloat(1f);
        }
        buf.put((byte) 1).put((byte) 0).put((byte) 0).put((byte) 0);
        SALocManager.getInstance().addSomeIpData(new SomeIpData(
                SomeIpData.SomeIpDataType.SA_GNSS, buf.array(), SystemClock.elapsedRealtime()));

        Object message = received.poll(10, TimeUnit.SECONDS);
        assertTrue(message instanceof LocationSignal);
        LocationSignal location = (LocationSignal) message;
        assertEquals(39.9, location.getLatitude(), 1e-9);
        assertEquals(116.3, location.getLongitude(), 1e-9);
        assertEquals(36f, location.getSpeed(), 1e-3f);
        assertEquals(12, location.getSatelliteNum());
    }
}
