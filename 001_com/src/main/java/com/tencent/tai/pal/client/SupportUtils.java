/*
 * Maps each PAL client manager interface to the adapter class that backs it on the platform. It
 * then answers whether a manager is available by asking the given PlatformSupportInfo about that
 * mapped adapter. The map is built once, when the class loads, and is only read afterwards.
 */
package com.tencent.tai.pal.client;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.audio.AudioAdapter;
import com.tencent.tai.pal.bluetooth.BluetoothAdapter;
import com.tencent.tai.pal.extensible.ExtensibleAdapter;
import com.tencent.tai.pal.input.CabinKeyEventAdapter;
import com.tencent.tai.pal.ins.InsAdapter;
import com.tencent.tai.pal.network.NetworkAdapter;
import com.tencent.tai.pal.power.PowerAdapter;
import com.tencent.tai.pal.screen.ScreenAdapter;
import com.tencent.tai.pal.telephone.TelephoneAdapter;
import com.tencent.tai.pal.vehiclebasicinfo.VehicleBasicInfoAdapter;
import com.tencent.tai.pal.vehiclerichinfo.VehicleRichInfoAdapter;

import java.util.HashMap;

/**
 * @hide
 */
class SupportUtils {
    /**
     * Raw Class keys and values, keyed by manager interface. Only the static block below writes to
     * it, so lookups never see a half-built map.
     */
    private static final HashMap<Class, Class> sServiceToAdapter;

    static {
        sServiceToAdapter = new HashMap<>();
        sServiceToAdapter.put(PALAudioManager.class, AudioAdapter.class);
        sServiceToAdapter.put(PALBluetoothManager.class, BluetoothAdapter.class);
        sServiceToAdapter.put(PALCabinKeyInputManager.class, CabinKeyEventAdapter.class);
        sServiceToAdapter.put(PALExtensibleManager.class, ExtensibleAdapter.class);
        sServiceToAdapter.put(PALInsManager.class, InsAdapter.class);
        sServiceToAdapter.put(PALNetworkManager.class, NetworkAdapter.class);
        sServiceToAdapter.put(PALScreenManager.class, ScreenAdapter.class);
        sServiceToAdapter.put(PALTelephoneManager.class, TelephoneAdapter.class);
        sServiceToAdapter.put(PALVehicleBasicInfoManager.class, VehicleBasicInfoAdapter.class);
        sServiceToAdapter.put(PALVehicleRichInfoManager.class, VehicleRichInfoAdapter.class);
        sServiceToAdapter.put(PALPowerManager.class, PowerAdapter.class);
    }

    public SupportUtils() {}

    public static <T> boolean isServiceSupported(PlatformSupportInfo platformSupportInfo,
                                                 Class<T> serviceClass) {
        // A service class with no entry makes get return null, and that null is what
        // isAdapterSupported receives. A null platformSupportInfo throws NullPointerException.
        return platformSupportInfo.isAdapterSupported(sServiceToAdapter.get(serviceClass));
    }
}
