package com.tencent.map.fusionlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;

import com.tencent.map.fusionlocation.model.TencentLocationDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The compass heading of the location adapter: the device's rotation-vector sensor reaches the
 * adapter's direction observers as a heading in degrees, and a turn smaller than the angle filter
 * the caller asked for is not reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TencentDirectionProviderTest {

    @Test
    public void sensorHeadingReachesObserverBeyondAngleFilterOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(rotation).setName("rotation vector");
        sensors.addSensor(rotation);

        final BlockingQueue<TencentLocationDirection> heard = new LinkedBlockingQueue<>();
        TencentLocationAdapter adapter = TencentLocationAdapter.getInstance(app);
        adapter.addDirectionObserver(heard::add);
        adapter.startListenerDirection(5.0);
        for (int i = 0; i < 200 && sensors.getListeners().isEmpty(); i++) {
            Thread.sleep(50);
        }

        // Device lying flat, facing east.
        sensors.sendSensorEventToListeners(heading(rotation, 90));
        tick();
        TencentLocationDirection got = heard.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals(90, got.getDirection(), 0.01);
        assertEquals(SensorManager.SENSOR_STATUS_ACCURACY_HIGH, got.getAccuracy());

        // A 3 degree turn stays inside the 5 degree filter; a 10 degree turn is reported.
        sensors.sendSensorEventToListeners(heading(rotation, 93));
        tick();
        assertNull(heard.poll(500, TimeUnit.MILLISECONDS));
        sensors.sendSensorEventToListeners(heading(rotation, 100));
        tick();
        got = heard.poll(5, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals(100, got.getDirection(), 0.01);
    }

    /** Lets the provider's 100 ms calculation loop run once on the simulated clock. */
    private static void tick() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A rotation vector (unit quaternion) of a flat device whose top points to the heading. */
    private static SensorEvent heading(Sensor sensor, double degrees) {
        double half = Math.toRadians(-degrees) / 2;
        return SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[] {0f, 0f, (float) Math.sin(half), (float) Math.cos(half)})
                .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH)
                .setTimestamp(System.nanoTime()).build();
    }
}
