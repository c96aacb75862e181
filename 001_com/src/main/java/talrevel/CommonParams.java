/*
 * Keeps device, app and location identity values in static fields and copies them into fresh maps
 * for reporting. getBaseParams uses snake_case keys and adds an empty "lifecyc_id".
 * getReportParams uses run-together lowercase keys and adds the app name and location.
 * BizEventReporter merges getReportParams into every event it sends. Both map builders are
 * synchronized on the class, and each also adds the current network code and framework version.
 */
package talrevel;

import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    public static boolean initialized = false;
    public static String channelId = "";
    public static String wecarId = "";
    public static String deviceId = "";
    public static String userId = "";
    public static String appVersion = "";
    public static String pkgName = "";
    public static String appName = "";
    public static String tuuid = "";
    public static String vehicleId = "";
    public static String city = "";
    public static String province = "";
    public static String district = "";


    synchronized public static Map<String,String> getBaseParams() {
        // A new map is built on every call, so callers can modify it without touching these fields
        // or each other's copies.
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("channel_id",channelId);
        baseParams.put("wecar_id",wecarId);
        baseParams.put("device_id",deviceId);
        baseParams.put("user_id",userId);
        baseParams.put("pkg_name",pkgName);
        baseParams.put("app_ver",appVersion);
        baseParams.put("net_type", String.valueOf(getNetworkTypeCode()));
        baseParams.put("lifecyc_id", "");
        baseParams.put("tuuid", tuuid);
        baseParams.put("vehicle_id", vehicleId);
        baseParams.put("sdk_ver", TAESFrameworkManager.getInstance().getTAESVersion());
        return baseParams;
    }

    public static int getNetworkTypeCode() {
        // Maps the network type string to a number, with any unlisted value giving -1; a null type
        // would make the string switch throw a NullPointerException.
        String type = NetworkUtils.getNetworkType(ContextHolder.getContext());

        switch (type) {
            case "WIFI":
                return 1;
            case "2G":
                return 2;
            case "3G":
                return 3;
            case "4G":
                return 4;
            case "5G":
                return 5;
            default:
                return -1;

        }
    }

    synchronized public static Map<String,String> getReportParams(){
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("channelid",channelId);
        baseParams.put("wecarid",wecarId);
        baseParams.put("deviceid",deviceId);
        baseParams.put("userid",userId);
        baseParams.put("pkgname",pkgName);
        baseParams.put("appname",appName);
        baseParams.put("appversion",appVersion);
        baseParams.put("nettype", String.valueOf(getNetworkTypeCode()));
        baseParams.put("tuuid", tuuid);
        baseParams.put("vehicleId", vehicleId);
        baseParams.put("sdkversion", TAESFrameworkManager.getInstance().getTAESVersion());
        baseParams.put("city", city);
        baseParams.put("province", province);
        baseParams.put("district", district);

        return baseParams;
    }

}
