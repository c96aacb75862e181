package device;

import android.os.Bundle;

/**
 * device interval status,such as battery,net,etc.
 */
public interface DeviceStatus {
    /**
     * 注册监听器
     */
    void registerListener(StatusCallback callback);

    /**
     * 获取当前网络类型
     */
    int getNetType();

    /**
     * 获取当前供电类型
     */
    int getPowerType();

    /**
     * 获取当前电池电量
     */
    int getBatteryLevel();

    /**
     * 获取当前充电状态及充电类型扩展信息
     */
    Bundle getPowerInfo();
}
