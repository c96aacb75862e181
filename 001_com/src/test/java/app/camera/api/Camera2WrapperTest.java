/*
 * Gets a real CameraDevice from Robolectric's shadow CameraManager and finds the device
 * StateCallback inside Camera2Wrapper by reflection. It calls that callback's onError directly on
 * a wrapper whose status was set to OPENING by hand, without calling open. Afterwards it checks
 * that the status went back to INIT, that the shadow device is marked closed, and that
 * startPreview returns -1.
 */
package app.camera.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.HandlerThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A device that reports an error while the camera is still opening (before onOpened) is closed,
 * and the status leaves OPENING, so startPreview does not wait for ever.
 */
@RunWith(RobolectricTestRunner.class)
public class Camera2WrapperTest {

    @Test
    public void errorWhileOpeningClosesTheDeviceAndLeavesOpening() throws Exception {
        CameraDevice device = openDevice();
        Camera2Wrapper wrapper = new Camera2Wrapper();
        // The wrapper gets a started camera thread, which the callback's handling may use.
        wrapper.cameraThread = new HandlerThread("Camera 2");
        wrapper.cameraThread.start();
        // Setting the status here simulates an open still in progress before onOpened.
        wrapper.state.setStatus(CameraState.CAMERA_STATUS_OPENING);

        deviceCallback(wrapper).onError(device, CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);

        assertEquals(CameraState.CAMERA_STATUS_INIT, wrapper.getState().getStatus());
        // "closed" is a private field of the shadow device, read through ReflectionHelpers.
        assertTrue((Boolean) ReflectionHelpers.getField(Shadow.extract(device), "closed"));
        // Returning -1 at all, rather than blocking, shows that startPreview no longer waits on
        // OPENING.
        assertEquals(-1, wrapper.startPreview(64, 64, 0));
    }

    /** The StateCallback that open() hands to openCamera. */
    static CameraDevice.StateCallback deviceCallback(Camera2Wrapper wrapper) throws Exception {
        // Anonymous classes are named Outer$1, Outer$2 and so on; the loop returns the first one
        // that extends StateCallback, and Class.forName throws ClassNotFoundException if it runs
        // past the last one.
        for (int i = 1; ; i++) {
            Class<?> c = Class.forName(Camera2Wrapper.class.getName() + "$" + i);
            if (CameraDevice.StateCallback.class.isAssignableFrom(c)) {
                // An anonymous class created in instance code takes the outer instance as its
                // constructor argument.
                Constructor<?> constructor = c.getDeclaredConstructor(Camera2Wrapper.class);
                constructor.setAccessible(true);
                return (CameraDevice.StateCallback) constructor.newInstance(wrapper);
            }
        }
    }

    static CameraDevice openDevice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Registers camera "0" with default characteristics so openCamera has a device to open.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraDevice[] opened = new CameraDevice[1];
        CountDownLatch latch = new CountDownLatch(1);
        HandlerThread thread = new HandlerThread("test camera");
        thread.start();
        manager.openCamera("0", new CameraDevice.StateCallback() {
            @Override public void onOpened(CameraDevice camera) { opened[0] = camera; latch.countDown(); }
            @Override public void onDisconnected(CameraDevice camera) { }
            @Override public void onError(CameraDevice camera, int error) { }
        }, new Handler(thread.getLooper()));
        // Waits up to 5 seconds; if onOpened has not fired by then, null is returned.
        latch.await(5, TimeUnit.SECONDS);
        return opened[0];
    }
}
