/*
 * Answers with the device's API level; DeviceConfig caches it after the first call.
 */
package sdkinfo;

import android.os.Build;

/**
 * 系统SDK版本获取实现。
 * 直接读取 {@link android.os.Build.VERSION#SDK_INT}。
 */
public class SystemSdkVersion implements SdkVersionSource {
    @Override
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
