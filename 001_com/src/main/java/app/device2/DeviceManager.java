/*
 * Keeps one process-wide record of device and channel data and hands it out through the
 * IDeviceManager contract. init8 fills the shared DeviceInfo from local values, then from the
 * remote service if it is connected. getDeviceInfo refills whichever half is still missing on each
 * read. Channel values come through the ChannelListener callback into updateChannel, which stores
 * them and forwards a name and id pair to the single registered receiver.
 */
package app.device2;

import android.text.TextUtils;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.service.adapter.base.IDeviceManager;
import com.tencent.navicommon.service.adapter.bean.ChannelInfo;
import com.tencent.navicommon.service.adapter.bean.DeviceInfo;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;

import app.vehicle.power.VehiclePowerManager;
import pal.listener.ChannelListener;

public class DeviceManager implements IDeviceManager {

    /**
     * Never replaced: every getDeviceInfo call returns this same object, updated in place.
     */
    private final DeviceInfo deviceInfo = new DeviceInfo();

    /**
     * 车机的channel名称
     */
    private String channelName;

    /**
     * 车机的channel id
     */
    private String channelId;

    /**
     * channel的变化接收者
     */
    private ChannelChangeReceiver channelChangeReceiver;

    /**
     * 获取channel的listener
     */
    private final ChannelListener channelInfoFetcher = new ChannelListener(
            (channelName, channelId) -> updateChannel(channelName, channelId));

    private DeviceManager() {
    }


    public static DeviceManager getInstance() {
        return DeviceManager.InstanceHolder.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static DeviceManager instance = new DeviceManager();
    }

    /**
     * Acts only when exactly one argument is non-null. A name alone is stored silently; an id
     * alone is stored and sent to the receiver with the last stored name. A call with both set or
     * both null changes nothing, so the receiver sees a name only if it came in a separate,
     * earlier call.
     */
    private void updateChannel(String channelName, String channelId) {
        if (channelName != null && channelId == null) {
            this.channelName = channelName;
        } else if (channelName == null && channelId != null) {
            this.channelId = channelId;
            if (channelChangeReceiver != null) {
                channelChangeReceiver.onChange(this.channelName, channelId);
            }
        }
    }

    /**
     * Local values need no connection. If the service is not yet connected, the remote half stays
     * unset until getDeviceInfo retries it.
     */
    public void init8() {
        updateLocalDeviceInfo();
        updateRemoteDeviceInfo();

        //车身数据初始化
        VehiclePowerManager.getInstance().init();
    }

    /**
     * 本地数据
     */
    private void updateLocalDeviceInfo() {
        deviceInfo.setDeviceId(TAESPalHelper.getInstance().getDeviceId());
        deviceInfo.setVin(TAESPalHelper.getInstance().getVin());
        deviceInfo.setLocalVersionName(PALServiceManager.getLocalVerison().getVersionName());
        deviceInfo.setCurrentAdaptationMode(PALServiceManager.getCurrentAdaptationMode());
    }

    /**
     * 服务连接后才能获取的数据
     */
    private void updateRemoteDeviceInfo() {
        if (PALServiceManager.isServiceConnected()) {
            deviceInfo.setRemoteVersionName(PALServiceManager.getRemoteVersion().getVersionName());
            deviceInfo.setCurrentAdaptationPackageName(PALServiceManager.getCurrentAdaptationPackageName());
        }
    }

    @Override
    public ChannelInfo getChannelInfo() {
        return channelInfoFetcher.getChannelInfo();
    }

    @Override
    public void getChannelInfo(IResultCallback<ChannelInfo> callback) {
        channelInfoFetcher.requestChannel(callback);
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Each half is fetched again only while its marker value is missing, so data skipped
        // before the service connected is picked up on later reads.
        if (!deviceInfo.hasDeviceId()) {
            updateLocalDeviceInfo();
        }
        if (TextUtils.isEmpty(deviceInfo.getCurrentAdaptationPackageName())) {
            updateRemoteDeviceInfo();
        }
        return deviceInfo;
    }

    @Override
    public void registerChannelChangeReceiver(ChannelChangeReceiver receiver) {
        // With no channel id yet, the receiver is stored, replacing any earlier one, and
        // updateChannel calls it later. Once an id is known, the receiver is called at once and
        // not stored, so it hears no later change.
        if (TextUtils.isEmpty(channelId)) {
            this.channelChangeReceiver = receiver;
        } else {
            receiver.onChange(channelName, channelId);
        }
    }

    @Override
    public void registerChannelEventListener(TAESPalHelper.OnChannelEventListener onChannelEventListener) {
        TAESPalHelper.getInstance().registerChannelEventListener(onChannelEventListener);
    }

    @Override
    public void registerVehicleBasicInfoListener(PALVehicleBasicInfoManager.VehicleBasicInfoListener listener) {
        // If the service is not connected or has no such manager, the listener is dropped without
        // notice; the unregister method below does not check the connection.
        if (PALServiceManager.isServiceConnected()) {
            PALVehicleBasicInfoManager vehicleBasicInfoManager = PALServiceManager.getService(PALVehicleBasicInfoManager.class);
            if (vehicleBasicInfoManager != null) {
                vehicleBasicInfoManager.registerVehicleBasicInfoListener(listener);
            }
        }
    }

    @Override
    public void unRegisterVehicleBasicInfoListener(PALVehicleBasicInfoManager.VehicleBasicInfoListener listener) {
        PALVehicleBasicInfoManager vehicleBasicInfoManager = PALServiceManager.getService(PALVehicleBasicInfoManager.class);
        if (vehicleBasicInfoManager != null) {
            vehicleBasicInfoManager.unregisterVehicleBasicInfoListener(listener);
        }
    }

    @Override
    public void unregisterChannelEventListener(TAESPalHelper.OnChannelEventListener onChannelEventListener) {
        TAESPalHelper.getInstance().unregisterChannelEventListener(onChannelEventListener);
    }
}
