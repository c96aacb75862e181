package com.tencent.tai.pal.vehiclebasicinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.tai.pal.SDKConstants;
import com.tencent.tai.pal.platform.adapter.impl.DefaultVehicleBasicInfoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The car's speed reaches a PAL client: a client registers its speed listener on the vehicle-info
 * service's binder, the platform adapter is then attached (as ServiceRegistry does), and the speed
 * the car reports in km/h arrives at the client in m/s. When the last client leaves, the service
 * lets go of the car's adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleBasicInfoServiceTest {

    /** The car's adapter: keeps the one speed listener the service gives it. */
    static class CarAdapter extends DefaultVehicleBasicInfoAdapter {
        OnVehicleSpeedListener speedListener;

        CarAdapter() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void registerOnVehicleSpeedListener(OnVehicleSpeedListener listener) {
            speedListener = listener;
        }

        @Override
        public void unregisterOnVehicleSpeedListener(OnVehicleSpeedListener listener) {
            if (speedListener == listener) {
                speedListener = null;
            }
        }
    }

    @Test
    public void carSpeedReachesRegisteredClientInMetersPerSecond() throws Exception {
        final List<Float> speeds = new ArrayList<>();
        ISpeedListenerAidl client = new ISpeedListenerAidl.Stub() {
            @Override
            public void onSpeedChanged(float speed) {
                speeds.add(speed);
            }
        };
        VehicleBasicInfoService service = new VehicleBasicInfoService();
        IVehicleBasicInfoApiAidl api = IVehicleBasicInfoApiAidl.Stub.asInterface(service.getBinder());
        api.registerSpeedListener(client);
        CarAdapter car = new CarAdapter();
        service.setAdapter(car);

        car.speedListener.onSpeedChanged(
                new VehicleBasicInfoAdapter.SpeedInfo(36f, SDKConstants.SpeedUnit.KILOMETERS_PER_HOUR));
        assertEquals(1, speeds.size());
        assertEquals(10f, speeds.get(0), 0.001f);

        api.unregisterSpeedListener(client);
        assertNull(car.speedListener);
    }

    @Test
    public void gearAskedBeforeAdapterIsAttachedIsUnknown() throws Exception {
        IVehicleBasicInfoApiAidl api =
                IVehicleBasicInfoApiAidl.Stub.asInterface(new VehicleBasicInfoService().getBinder());
        assertEquals(IVehicleBasicInfo.GEAR_UNKNOWN, api.getGear());
    }
}
