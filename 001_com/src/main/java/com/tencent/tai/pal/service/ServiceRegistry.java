/*
 * A process-wide singleton that builds one IService per known name on first request and caches it
 * for later calls. init must run first, as PALCoreService.onCreate does, because creation reads
 * adapters from the PlatformAdapterWrapper that init builds. init also stores the platform support
 * string once. getService looks in the cache under sLock and, on a miss, creates and registers the
 * service. destroy resets everything so that a later init builds afresh.
 */
package com.tencent.tai.pal.service;

import android.content.Context;

import com.tencent.tai.pal.audio.AudioAdapter;
import com.tencent.tai.pal.audio.AudioService;
import com.tencent.tai.pal.bluetooth.BluetoothAdapter;
import com.tencent.tai.pal.bluetooth.BluetoothService;
import com.tencent.tai.pal.extensible.ExtensibleAdapter;
import com.tencent.tai.pal.extensible.ExtensibleService;
import com.tencent.tai.pal.input.CabinKeyEventAdapter;
import com.tencent.tai.pal.input.CabinKeyEventService;
import com.tencent.tai.pal.ins.InsAdapter;
import com.tencent.tai.pal.ins.InsService;
import com.tencent.tai.pal.network.NetworkAdapter;
import com.tencent.tai.pal.network.NetworkService;
import com.tencent.tai.pal.platform.adapter.PlatformAdapterWrapper;
import com.tencent.tai.pal.power.PowerAdapter;
import com.tencent.tai.pal.power.PowerService;
import com.tencent.tai.pal.screen.ScreenAdapter;
import com.tencent.tai.pal.screen.ScreenService;
import com.tencent.tai.pal.telephone.TelephoneAdapter;
import com.tencent.tai.pal.telephone.TelephoneService;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.vehiclebasicinfo.VehicleBasicInfoAdapter;
import com.tencent.tai.pal.vehiclebasicinfo.VehicleBasicInfoService;
import com.tencent.tai.pal.vehiclerichinfo.VehicleRichInfoAdapter;
import com.tencent.tai.pal.vehiclerichinfo.VehicleRichInfoService;

import java.util.HashMap;

class ServiceRegistry {
    /**
     * Static lock guarding the mServices map.
     */
    private final static Object sLock = new Object();
    private PlatformAdapterWrapper mPlatformAdapter;
    private HashMap<String, IService> mServices = new HashMap<>();
    private String mSupportInfo;

    public static ServiceRegistry getInstance() {
        return LazyHolder.sInstance;
    }

    private IService createService(String service) {
        // Each known name builds its service and hands it the matching adapter from the platform
        // wrapper. An unknown name falls through to null, which PALCoreService reports as an
        // unsupported service.
        switch (service) {
            case "com.tencent.tai.pal.INS":
                InsService insService = new InsService();
                insService.setAdapter(mPlatformAdapter.getAdapter(InsAdapter.class));
                return insService;
            case "com.tencent.tai.pal.POWER":
                PowerService powerService = new PowerService();
                powerService.setAdapter(mPlatformAdapter.getAdapter(PowerAdapter.class));
                return powerService;
            case "com.tencent.tai.pal.NETWORK":
                NetworkService networkService = new NetworkService();
                networkService.setAdapter(mPlatformAdapter.getAdapter(NetworkAdapter.class));
                return networkService;
            case "com.tencent.tai.pal.AUDIO":
                AudioService audioService = new AudioService();
                audioService.setAdapter(mPlatformAdapter.getAdapter(AudioAdapter.class));
                return audioService;
            case "com.tencent.tai.pal.BLUETOOTH":
                BluetoothService bluetoothService = new BluetoothService();
                bluetoothService.setAdapter(mPlatformAdapter.getAdapter(BluetoothAdapter.class));
                return bluetoothService;
            case "com.tencent.tai.pal.TELEPHONE":
                TelephoneService telephoneService = new TelephoneService();
                telephoneService.setAdapter(mPlatformAdapter.getAdapter(TelephoneAdapter.class));
                return telephoneService;
            case "com.tencent.tai.pal.VEHICLE_BASIC_INFO":
                VehicleBasicInfoService vehicleBasicInfoService = new VehicleBasicInfoService();
                vehicleBasicInfoService.setAdapter(mPlatformAdapter.getAdapter(VehicleBasicInfoAdapter.class));
                return vehicleBasicInfoService;
            case "com.tencent.tai.pal.VEHICLE_RICH_INFO":
                VehicleRichInfoService vehicleRichInfoService = new VehicleRichInfoService();
                vehicleRichInfoService.setAdapter(mPlatformAdapter.getAdapter(VehicleRichInfoAdapter.class));
                return vehicleRichInfoService;
            case "com.tencent.tai.pal.INPUT":
                CabinKeyEventService cabinKeyEventService = new CabinKeyEventService();
                cabinKeyEventService.setAdapter(mPlatformAdapter.getAdapter(CabinKeyEventAdapter.class));
                return cabinKeyEventService;
            case "com.tencent.tai.pal.SCREEN":
                ScreenService screenService = new ScreenService();
                screenService.setAdapter(mPlatformAdapter.getAdapter(ScreenAdapter.class));
                return screenService;
            case "com.tencent.tai.pal.EXTENSIBLE":
                ExtensibleService extensibleService = new ExtensibleService();
                extensibleService.setAdapter(mPlatformAdapter.getAdapter(ExtensibleAdapter.class));
                return extensibleService;
        }
        return null;
    }

    private void registerService(String key, IService service) {
        Log.i("PAL_SDK", "ServiceRegistry.registerService serviceName=" + key);
        synchronized (sLock) {
            mServices.put(key, service);
        }
    }

    private void unregisterService(String key) {
        Log.i("PAL_SDK", "ServiceRegistry.unregisterService serviceName=" + key);
        synchronized (sLock) {
            mServices.remove(key);
        }
    }

    /**
     * With the wrapper set to null, the next init builds a new one. Clearing the map makes later
     * getService calls create fresh services.
     */
    public void destroy() {
        mSupportInfo = null;
        mPlatformAdapter = null;
        mServices.clear();
    }

    public IService getService(String key) {
        Log.i("PAL_SDK", "ServiceRegistry.getService serviceName=" + key);
        IService service = null;
        synchronized (sLock) {
            service = mServices.get(key);
        }

        // Creation runs outside the lock, and only a non-null result is cached, so an unknown name
        // is looked up again on every call.
        if (service == null) {
            service = createService(key);
            if (service != null) {
                registerService(key, service);
            }
        }
        return service;
    }

    public String getSupportInfo() {
        // Null until init has run, and again after destroy.
        return mSupportInfo;
    }

    public void init(Context context) {
        // The null check makes repeated onCreate calls reuse the existing wrapper. Passing the
        // application context avoids holding on to the Service instance itself.
        if (mPlatformAdapter == null) {
            mPlatformAdapter = new PlatformAdapterWrapper();
            mPlatformAdapter.create(context.getApplicationContext());
            mSupportInfo = mPlatformAdapter.getPlatformSupportInfo().toString();
        }
    }

    private ServiceRegistry() {
    }

    /**
     * Holder idiom: the JVM initializes LazyHolder, and so creates the instance, once,
     * thread-safely, on the first getInstance call.
     */
    public static final class LazyHolder {
        private static ServiceRegistry sInstance = new ServiceRegistry();

        private LazyHolder() {
        }
    }
}
