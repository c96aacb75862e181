/*
 * Groups the adapter's sub-managers behind one provider. ServiceManager registers it under
 * SERVICE_ADAPTER in both modes and initializes it with a Context. Callers get each manager, such
 * as the TTS or location one, from here.
 */
package com.tencent.navicommon.service.adapter;

import android.content.Context;

import com.tencent.navicommon.common.TtsPlayerEnum;
import com.tencent.navicommon.service.IProvider;
import com.tencent.navicommon.service.adapter.base.IAudioPreviewManager;
import com.tencent.navicommon.service.adapter.base.ICarLogoManager;
import com.tencent.navicommon.service.adapter.base.IConfigManager;
import com.tencent.navicommon.service.adapter.base.IDeviceManager;
import com.tencent.navicommon.service.adapter.base.ILocationSignalManager;
import com.tencent.navicommon.service.adapter.base.IPalExtensibleManager;
import com.tencent.navicommon.service.adapter.base.ISkinUpdateManager;
import com.tencent.navicommon.service.adapter.base.ITtsManager;
import com.tencent.navicommon.service.adapter.base.IXDomainManager;
import com.tencent.navicommon.service.adapter.listener.ITtsAudioFocusListener;
import com.tencent.navicommon.service.adapter.listener.IVehiclePowerManager;

public interface INaviAdapterService extends IProvider {
    ITtsManager getTtsManager();

    IVehiclePowerManager getVehiclePowerManager();

    IXDomainManager getXDomainManager();

    ISkinUpdateManager getSkinUpdateManager();

    IPalExtensibleManager getPalExtensibleManager();

    ICarLogoManager getCarLogoManager();

    IConfigManager getConfigManager();

    ITtsAudioFocusListener getTtsFocusManager();

    IAudioPreviewManager getAudioPreviewManager();

    ILocationSignalManager getLocationManager();

    IDeviceManager getDeviceManager();


    /**
     * Pairs with unRegisterNetConnectListener, which takes the same listener object;
     * isNetworkAvailable answers the current state on demand without a callback.
     */
    void registerNetConnectListener(NetConnectListener listener);
    void unRegisterNetConnectListener(NetConnectListener listener);
    boolean isNetworkAvailable();


    /**
     * Latitude comes before longitude in the argument order.
     */
    void setLocation(double latitude, double longitude);

    void playAssetsPcm(Context context, TtsPlayerEnum.SpecialSoundEffect soundEffect);


    /**
     * One callback for when the network becomes available and one for when it is lost.
     */
    interface NetConnectListener {
    	void onAvailable();
    	void onLost();
    }
}
