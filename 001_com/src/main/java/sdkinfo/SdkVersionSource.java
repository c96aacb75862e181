package sdkinfo;

/**
 * SDK版本信息获取接口。
 * 参见 {@link SystemSdkVersion} 系统实现。
 */
public interface SdkVersionSource {
    /**
     * Returns the platform SDK version number.
     */
    int getSdkVersion();
}
