/*
 * Front for the platform's adapter set. create() initializes the single PlatformAdapter instance.
 * getAdapter() returns the platform's adapter for a class, or a default built from the eleven
 * known adapter types when the platform returns null. Defaults are built with the Context passed
 * to create(), so create must run first; a default built before it receives a null Context.
 * Defaults are not cached, so each fallback call returns a new object.
 */
package com.tencent.tai.pal.platform.adapter;

import android.content.Context;
import android.util.Log;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.audio.AudioAdapter;
import com.tencent.tai.pal.bluetooth.BluetoothAdapter;
import com.tencent.tai.pal.extensible.ExtensibleAdapter;
import com.tencent.tai.pal.input.CabinKeyEventAdapter;
import com.tencent.tai.pal.ins.InsAdapter;
import com.tencent.tai.pal.network.NetworkAdapter;
import com.tencent.tai.pal.platform.adapter.impl.DefaultAudioAdapter;
import com.tencent.tai.pal.platform.adapter.impl.DefaultBluetoothAdapter;
import com.tencent.tai.pal.platform.adapter.impl.DefaultCabinKeyEventAdapter;
import com.tencent.tai.pal.platform.adapter.impl.DefaultExtensibleAdapter;
import com.tencent.tai.pal.platform.adapter.impl.DefaultInsAdapter;
import com.tencent.tai.pal.platform.adapter.impl.DefaultNetworkAdapter;
import com.tencent.tai.pal.platform.adapter.impl.DefaultPowerAdapter;
import com.tencent.tai.pal.platform.adapter.impl.DefaultScreenAdapter;
import com.tencent.tai.pal.platform.adapter.impl.DefaultTelephoneAdapter;
import com.tencent.tai.pal.platform.adapter.impl.DefaultVehicleBasicInfoAdapter;
import com.tencent.tai.pal.platform.adapter.impl.DefaultVehicleRichInfoAdapter;
import com.tencent.tai.pal.power.PowerAdapter;
import com.tencent.tai.pal.screen.ScreenAdapter;
import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.telephone.TelephoneAdapter;
import com.tencent.tai.pal.vehiclebasicinfo.VehicleBasicInfoAdapter;
import com.tencent.tai.pal.vehiclerichinfo.VehicleRichInfoAdapter;

/**
 * 包装平台适配器：平台未提供某类适配器时，使用对应的默认适配器
 */
public class PlatformAdapterWrapper {
    private static final String TAG = "PAL_SDK";

    /**
     * Created together with the wrapper, so the platform class is constructed before create()
     * runs.
     */
    private final IPlatformAdapter mPlatformAdapter = new PlatformAdapter();
    /**
     * Set only by create() and used only to construct default adapters.
     */
    private Context mContext;

    public void create(Context context) {
        mContext = context;
        // The platform receives onCreate and then onInitialized back to back, with nothing in
        // between.
        mPlatformAdapter.onCreate(context);
        mPlatformAdapter.onInitialized();
    }

    public <T extends BaseAdapter> T getAdapter(Class<T> adapterClass) {
        // The platform is asked first on every call, and its answer is not stored, so it decides
        // each time.
        T adapter = mPlatformAdapter.getAdapter(adapterClass);
        if (adapter == null) {
            // Class.cast checks the default's type. For a class with no default,
            // createDefaultAdapter returns null, cast passes null through, and the caller gets
            // null. Example: getAdapter(InsAdapter.class) with the platform returning null yields
            // a new DefaultInsAdapter.
            adapter = adapterClass.cast(createDefaultAdapter(adapterClass));
            Log.i(TAG, "PlatformAdapterWrapper:getAdapter use default adapter for " + adapterClass.getSimpleName());
        }
        return adapter;
    }

    public PlatformSupportInfo getPlatformSupportInfo() {
        // Passed through unchanged; the wrapper adds nothing to the support info for its defaults.
        return mPlatformAdapter.getSupportInfo();
    }

    private BaseAdapter createDefaultAdapter(Class<?> adapterClass) {
        // Matches the exact abstract adapter class with ==, so a request for a subclass gets no
        // default.
        if (adapterClass == AudioAdapter.class) {
            return new DefaultAudioAdapter(mContext);
        } else if (adapterClass == BluetoothAdapter.class) {
            return new DefaultBluetoothAdapter(mContext);
        } else if (adapterClass == CabinKeyEventAdapter.class) {
            return new DefaultCabinKeyEventAdapter(mContext);
        } else if (adapterClass == ExtensibleAdapter.class) {
            return new DefaultExtensibleAdapter(mContext);
        } else if (adapterClass == InsAdapter.class) {
            return new DefaultInsAdapter(mContext);
        } else if (adapterClass == NetworkAdapter.class) {
            return new DefaultNetworkAdapter(mContext);
        } else if (adapterClass == PowerAdapter.class) {
            return new DefaultPowerAdapter(mContext);
        } else if (adapterClass == ScreenAdapter.class) {
            return new DefaultScreenAdapter(mContext);
        } else if (adapterClass == TelephoneAdapter.class) {
            return new DefaultTelephoneAdapter(mContext);
        } else if (adapterClass == VehicleBasicInfoAdapter.class) {
            return new DefaultVehicleBasicInfoAdapter(mContext);
        } else if (adapterClass == VehicleRichInfoAdapter.class) {
            return new DefaultVehicleRichInfoAdapter(mContext);
        }
        // Null for any other class, including null.
        return null;
    }
}
