package com.tencent.map.pangu.mqttv3.base.util;

/**
 * Log sink of the MQTT client, set through MqttLogUtil.initLogConfig.
 */
public interface MqttLogCallback {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void d(String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
