/*
 * Mutable holder for a module name and its daily traffic limits on mobile and Wi-Fi networks;
 * constructors and copyFrom all write through set.
 */
package c.t.m.location;

import androidx.annotation.NonNull;

/**
 * HTTP 拦截配置
 *
 */
public class HttpInterceptConfig {

    /**
     * 模块名
     */
    public String moduleName;

    /**
     * 移动网络每天流量上限
     */
    public long maxTrafficMobile;

    /**
     * WiFi网络每天流量上限
     */
    public long maxTrafficWifi;

    public HttpInterceptConfig() {
        // Defaults to an empty name and limits of 0.
        this("", 0, 0);
    }

    public HttpInterceptConfig(String moduleName, long maxTrafficMobile, long maxTrafficWifi) {
        set(moduleName, maxTrafficMobile, maxTrafficWifi);
    }

    public void set(String newName, long mobile, long wifi) {
        moduleName = newName;
        maxTrafficMobile = mobile;
        maxTrafficWifi = wifi;
    }

    public void copyFrom(HttpInterceptConfig other) {
        set(other.moduleName, other.maxTrafficMobile, other.maxTrafficWifi);
    }

    @NonNull
    @Override
    public String toString() {
        // The labels printed differ from the field names.
        return "HttpInterceptConfig{" +
                "mModuleName='" + moduleName + '\'' +
                ", mMaxTrafficOneDayInMobile=" + maxTrafficMobile +
                ", mMaxTrafficOneDayInWifi=" + maxTrafficWifi +
                '}';
    }
}
