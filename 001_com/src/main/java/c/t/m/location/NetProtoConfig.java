package c.t.m.location;

import java.util.HashMap;
import java.util.Map;

/**
 * The hosts the route matcher's own network requests go to.
 */
public class NetProtoConfig {
    public static Map<String, String> getProtoMap() {
        Map<String, String> map = new HashMap<>();
        map.put("npd_host", UrlConfig.offlineNavHost);
        map.put("yaw_host", UrlConfig.cloudYawUrl);
        map.put("navloc_host", UrlConfig.navlocHost);
        return map;
    }
}
