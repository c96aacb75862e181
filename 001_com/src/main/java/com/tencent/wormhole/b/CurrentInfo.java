package com.tencent.wormhole.b;

import com.tencent.wormhole.systemInfo.InfoKeys;

/**
 * The device info of the running upload.
 */
public class CurrentInfo {
    public static volatile InfoKeys.DeviceInfo deviceInfo;
}
