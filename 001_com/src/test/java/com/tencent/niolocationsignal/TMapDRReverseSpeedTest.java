package com.tencent.niolocationsignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.tencent.navicommon.service.adapter.bean.ComMsgType;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.niolocationsignal.sa.SALocManager;
import com.tencent.niolocationsignal.sa.SomeIpData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import nio.car.property.CarPropertyManager;

/**
 * The dead-reckoning speed the app gets with each raw IMU sample comes from the car: the mean of
 * the two wheel speeds (property 2309) and, with reverse gear engaged (property 521 = 2), a
 * negative sign. The car bus is the property manager TMapDRManager took from the car.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.tencent.niolocationsignal")
public class TMapDRReverseSpeedTest {

    @Test
    public void reverseGearMakesWheelSpeedNegativeInImuSpeedSignal() throws Exception {
        BlockingQueue<Object> speeds = new ArrayBlockingQueue<>(10);
        TMapDRManager dr = TMapDRManager.getInstance();
        dr.initCar(RuntimeEnvironment.getApplication(), false, null);
        dr.registerListener();
        dr.registerRTKLMRSignalListener((type, message) -> {
            if (type == ComMsgType.VEHICLE_SPEED_SIGNAL) {
                speeds.add(message);
            }
        });
        Field f = TMapDRManager.class.getDeclaredField("mCarManager");
        f.setAccessible(true);
        CarPropertyManager car = (CarPropertyManager) f.get(dr);
        car.setProperty(2309, 268435460, 12f);  // left wheel
        car.setProperty(2309, 268435464, 13f);  // right wheel, fires the speed event
        car.setProperty(521, 0, 2);             // reverse gear

        ByteBuffer buf = ByteBuffer.allocate(40); // big-endian, 4-byte body length first
        buf.putInt(36).putFloat(0.1f).putFloat(0.2f).putFloat(9.8f)
                .putFloat(0f).putFloat(0f).putFloat(1f).putLong(1700000000000L).putFloat(30f);
        SALocManager.getInstance().addSomeIpData(new SomeIpData(
                SomeIpData.SomeIpDataType.SA_RAW_IMU, buf.array(), SystemClock.elapsedRealtime()));

        Object message = speeds.poll(10, TimeUnit.SECONDS);
        assertTrue(message instanceof SpeedSignal);
        assertEquals(-12.5, ((SpeedSignal) message).getSpeed(), 1e-6);
    }
}
