/*
 * Four boolean switches given to signal components; each implementation decides its own answers,
 * and the interface holds no state.
 */
package com.tencent.wecarnavi.business.location;

public interface ConfigProvider {
    // 是否使用VPS服务端
    boolean vpsEnabled();

    // 是否需要加密gps信号
    boolean needEncryptGpsSignal();

    // 视觉信号是否需要截取
    boolean truncateVisionSignal();

    // 是否强制同步信号时间戳
    boolean forceSyncSignalTimestamp();
}
