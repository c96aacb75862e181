/*
 * Holds signal dispatch settings as public fields with defaults: which location inputs are on,
 * which dispatch algorithm is used, per-signal rates, filter type, delay multiple and an external
 * plugin path.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class SignalConfig extends BaseConfigInfo {
    /**
     * gnss
     */
    public boolean usePanGuLocationGNSS = true;
    /**
     * gsv
     */
    public boolean usePanGuLocationGSV = true;
    /**
     * true：使用 planet所带的算法进行信号分发；false：使用 SignalReader所带的算法进行信号分发
     */
    public boolean useSignalPluginsImpl = false;
    /**
     * 定位信号下发频率
     */
    public int locationSignalFps = 1;
    /**
     * nmea信号下发频率
     */
    public int nmeaSignalFps = 1;
    /**
     * 图像信号下发频率
     */
    public int imageSignalFps = 10;
    /**
     * 加速度信号下发频率
     */
    public int accSignalFps = 10;
    /**
     * 陀螺仪信号下发频率
     */
    public int gyroSignalFps = 10;
    /**
     * 车速信号下发频率
     */
    public int vehicleSpeedSignalFps = 10;
    /**
     * 视觉信号下发频率
     */
    public int visionSignalFps = 10;
    /**
     * 滤波器类型
     */
    public int filterType = 0;

    /**
     * 信号下发延迟倍数
     */
    public float delayMultiple = 1.0f;
    /**
     * 外置信号插件路径
     */
    public String signalPluginExternalPath = "";

    /**
     * Returns a fixed true for the base-class hook.
     */
    @Override
    public boolean isSaveAllConfigJson() {
        return true;
    }

    @NonNull
    @Override
    public String toString() {
        // Delegates to the base implementation, so none of the fields declared here are added to
        // the text by this override.
        return super.toString();
    }

}
