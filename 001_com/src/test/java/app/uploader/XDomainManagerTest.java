/*
 * Writes a small recorded signal file, registers one callback twice on an XDomainManager, replays
 * the file, and checks what the callback received. A latch counts deliveries because the replay
 * may run off the test thread. The decoded speed, satellite and position values are compared field
 * by field with the recorded text, and stopping the replay must clear isSimulateAdSignal.
 */
package app.uploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.navicommon.service.adapter.base.IXDomainManager;
import com.tencent.navicommon.service.adapter.bean.ComMsgType;
import com.tencent.navicommon.service.adapter.bean.GsvSignalImpl;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Replaying a recorded signal file, as the host asks through the adapter service's XDomainManager:
 * each recorded line reaches the registered message callbacks as the signal it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class XDomainManagerTest {

    @Test
    public void recordedSignalFileReachesTheCallbacksInOrder() throws Exception {
        // Fields 0 to 6 after the tag; the assertions read field 0 as the timestamp, field 2 as
        // longitude and field 3 as latitude.
        StringBuilder gps = new StringBuilder("$GPS 1700000000000 5000 116.30 39.98 50.0 5.0 90.0");
        // Fills fields 7 through 28 with 1, except field 13, which gets 9; since getSatelliteNum
        // is expected to be 9, field 13 is the one read as the satellite count.
        for (int i = 7; i < 29; i++) {
            gps.append(i == 13 ? " 9" : " 1");
        }
        File file = File.createTempFile("signal", ".txt");
        // The header line starting with @ and the blank line must yield no message: exactly three
        // callbacks are expected, one per $ line, in file order.
        Files.write(file.toPath(), ("@LST header\n"
                + "\n"
                + "$SPD 1000 1001 12.5 100\n"
                + "$GSV 2000 1 2 2 11 45 120 38 12 30 200 40\n"
                + gps + "\n").getBytes(StandardCharsets.UTF_8));

        // Synchronized because the callback may run on the replay's thread while the test thread
        // reads these lists.
        List<ComMsgType> types = Collections.synchronizedList(new ArrayList<>());
        List<Object> msgs = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch three = new CountDownLatch(3);
        IXDomainManager.IXDomainMsgCallback callback = (type, msg) -> {
            types.add(type);
            msgs.add(msg);
            three.countDown();
        };
        XDomainManager manager = new XDomainManager();
        manager.registerMsgListener(callback);
        // Registering twice must still deliver each message once.
        manager.registerMsgListener(callback); // a second registration is not a second delivery

        manager.startSimulateAdSignal(file.getPath(), 10);
        assertTrue(three.await(10, TimeUnit.SECONDS));
        // The pause after the latch gives a duplicate delivery from the double registration time
        // to arrive, so the size check of 3 can catch it.
        Thread.sleep(200);
        assertEquals(3, types.size());
        assertEquals(ComMsgType.VEHICLE_SPEED_SIGNAL, types.get(0));
        assertEquals(ComMsgType.GSV_SIGNAL, types.get(1));
        assertEquals(ComMsgType.LOCATION_SIGNAL, types.get(2));

        // In "$SPD 1000 1001 12.5 100" the assertions take 1000 as the timestamp, 12.5 as the
        // speed and 100 as the interval.
        SpeedSignal speed = (SpeedSignal) msgs.get(0);
        assertEquals(1000L, speed.getTimeStamp());
        assertEquals(12.5, speed.getSpeed(), 1e-9);
        assertEquals(100, speed.getInterval());

        // After "2000 1 2 2" the $GSV line holds two groups of four, 11 45 120 38 and 12 30 200
        // 40; the second is expected as prn 12, elevation 30, L1 SNR 40.
        GsvSignalImpl gsv = (GsvSignalImpl) msgs.get(1);
        assertEquals(2, gsv.getUsedNum());
        assertEquals(2, gsv.getSatelliteInfos().size());
        assertEquals(12, gsv.getSatelliteInfos().get(1).getPrn());
        assertEquals(30, gsv.getSatelliteInfos().get(1).getElevation());
        assertEquals(40, gsv.getSatelliteInfos().get(1).getSnrL1());

        LocationSignal fix = (LocationSignal) msgs.get(2);
        assertEquals(1700000000000L, fix.getTimestamp());
        assertEquals(116.30, fix.getLongitude(), 1e-9);
        assertEquals(39.98, fix.getLatitude(), 1e-9);
        assertEquals(9, fix.getSatelliteNum());

        manager.stopSimulateAdSignal();
        assertFalse(manager.isSimulateAdSignal());
        file.delete();
    }
}
