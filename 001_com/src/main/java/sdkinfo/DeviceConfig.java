/*
 * Holds a process-wide DeviceConfig whose SDK version is fetched from sdkVersionSource on first
 * request and reused afterwards.
 */
package sdkinfo;

/**
 * 设备配置缓存。
 *
 * SDK版本在首次访问时读取并缓存。
 */
public final class DeviceConfig implements SdkVersionSource {

    public static DeviceConfig getInstance() { return INSTANCE; }

    public static final DeviceConfig INSTANCE = new DeviceConfig();
    public final Extras extras = new Extras();
    public String brand = null;
    public String model = null;
    public String osVersion = null;
    public String product = null;
    public String board = null;
    public String fingerprint = null;
    public String hardware = null;
    public String[] abis = null;
    /**
     * -1 marks a value not yet read; if the source itself returned -1, getSdkVersion would query
     * it again on each call.
     */
    public int cachedSdkVersion = -1;
    public Boolean tablet = null;
    /**
     * Replaceable source, consulted only while the cache is unset, so swapping it after a first
     * successful read has no effect.
     */
    public SdkVersionSource sdkVersionSource = new SystemSdkVersion();

    public static class Extras{
        public String value = null;
    }

    @Override
    public int getSdkVersion() {
        if (cachedSdkVersion == -1) {
            cachedSdkVersion = sdkVersionSource.getSdkVersion();
        }
        return cachedSdkVersion;
    }

}
