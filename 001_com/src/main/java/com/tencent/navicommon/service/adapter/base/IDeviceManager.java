/*
 * Exposes device and channel information and lets callers subscribe to vehicle basic-info changes
 * and channel events. Each subscription except the channel-change receiver has a matching
 * unregister call taking the same listener.
 */
package com.tencent.navicommon.service.adapter.base;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.service.adapter.bean.ChannelInfo;
import com.tencent.navicommon.service.adapter.bean.DeviceInfo;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;

public interface IDeviceManager {
     DeviceInfo getDeviceInfo();

    void registerVehicleBasicInfoListener(PALVehicleBasicInfoManager.VehicleBasicInfoListener listener);
    void unRegisterVehicleBasicInfoListener(PALVehicleBasicInfoManager.VehicleBasicInfoListener listener);


    /**
     * Receives the channel value before and after a change, in that order.
     */
    interface ChannelChangeReceiver{
        void onChange(String oldChannel,String newChannel);
    }
    void registerChannelChangeReceiver(ChannelChangeReceiver  receiver);

    void registerChannelEventListener(TAESPalHelper.OnChannelEventListener onChannelEventListener);

    void unregisterChannelEventListener(TAESPalHelper.OnChannelEventListener onChannelEventListener);

    ChannelInfo getChannelInfo();

    /**
     * Delivers the ChannelInfo through IResultCallback instead of returning it.
     */
    void getChannelInfo(IResultCallback<ChannelInfo> callback);
}
