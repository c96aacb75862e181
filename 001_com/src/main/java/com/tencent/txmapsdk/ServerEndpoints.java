/*
 * Defines fixed endpoint descriptors and derives from them two lookup tables that map an endpoint
 * string to a type ID from 0 to 4, one for source addresses (getVectorTypeIds) and one for target
 * addresses (getIndoorTypeIds). Each table is filled on first use, with entries picked by
 * MapHolder.isMobileHost() at that moment, and then reused. resolveTypeId finds the ID whose
 * source string occurs in a URL. replaceTypeName uses an ID shared by both tables to swap a source
 * string in a URL for the matching target string.
 */
package com.tencent.txmapsdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 服务器端点配置管理类
 * 负责管理地图SDK相关的各种服务器端点URL和配置
 */
public final class ServerEndpoints {
    // 网关端点
    public static final ReforwardUrl gatewayEndpoint = new ReforwardUrl("gateway.example", "", "", "", false);

    // 测试端点
    public static final ReforwardUrl testEndpoint = new ReforwardUrl("h5test.example", "", "", "", false);

    // RTT端点
    public static final ReforwardUrl rttEndpoint = new ReforwardUrl("rtt.example", "", "", "", false);

    // TMI端点
    public static final ReforwardUrl tmiEndpoint = new ReforwardUrl("files.example/fileupdate?", "sdkver=4.0.0", "", "",false);

    // 测试向量端点
    public static final ReforwardUrl testVectorEndpoint = new ReforwardUrl("testvector.example", "/basemap/mobile/config", "", "", false);

    // 向量端点
    public static final ReforwardUrl vectorEndpoint = new ReforwardUrl("vectors.example", "/basemap/mobile/config", gatewayEndpoint.getOriginalUrl(), "", true);

    // H5测试底图端点
    public static final ReforwardUrl h5TestBasemapEndpoint = new ReforwardUrl("h5test.example", "/basemap/mobile/config", "", "", false);

    // 车辆端点
    public static final ReforwardUrl multiLancarEndpoint = new ReforwardUrl("car.example", "/config", gatewayEndpoint.getOriginalUrl(), "/basemap/car", true);

    // 车辆测试端点
    public static final ReforwardUrl carTestEndpoint = new ReforwardUrl("h5test.example", "/basemap/car/config", "", "", false);

    // 移动向量端点
    public static final ReforwardUrl mobileVectorEndpoint = new ReforwardUrl("vectors.example", "", gatewayEndpoint.getOriginalUrl(), "/basemap/mobile", true);

    // 移动H5端点
    public static final ReforwardUrl mobileH5Endpoint = new ReforwardUrl("h5test.example", "/basemap/mobile", "", "", false);

    // 车辆cjtest端点
    public static final ReforwardUrl cjTestEndpoint = new ReforwardUrl("car.example", "/cjtest", gatewayEndpoint.getOriginalUrl(), "/basemap/car", true);

    // 车辆cjtest H5端点
    public static final ReforwardUrl carCjTestEndpoint = new ReforwardUrl("h5test.example", "/basemap/car/cjtest", "", "", false);

    // RTT服务器端点
    public static final ReforwardUrl rttServerEndpoint = new ReforwardUrl("rttserver.example/rttserverex", "/index.wup", rttEndpoint.getOriginalUrl(), "/mmaprtt", true);

    // RTT H5端点
    public static final ReforwardUrl rttH5Endpoint = new ReforwardUrl("rtttest.example/rttserverex", "/index.wup", "", "", false);

    // 移动封路端点
    public static final ReforwardUrl closedRoadMobileEndpoint = new ReforwardUrl("closedroad.example", "/unimap_closedroad", gatewayEndpoint.getOriginalUrl(), "/basemap/mobile", true);

    // 车辆封路端点
    public static final ReforwardUrl closedRoadCarEndpoint = new ReforwardUrl("closedroad.example", "/unimap_closedroad", gatewayEndpoint.getOriginalUrl(), "/basemap/car", true);

    // 封路端点
    public static final ReforwardUrl closeRoadEndpoint = new ReforwardUrl("closedroadtest.example", "", "", "", false);

    // 景区端点
    public static final ReforwardUrl scenicGtimgEndpoint = new ReforwardUrl("static.example", "/scenic/", "", "", false);

    // 景区TMI端点
    public static final ReforwardUrl scenicTmiEndpoint = new ReforwardUrl("files.example", "/scenic/", "", "", false);

    // 配置信息端点
    public static final ReforwardUrl confInfoEndpoint = new ReforwardUrl("https://confinfo.example", "/confinfo?output=json&ref=YOUR_APP_REF", "", "", false);

    // 替换目标地址的类型ID映射表
    public static final Map<String, Integer> indoorTypeIds = new HashMap<>();

    /**
     * 获取替换目标地址的类型ID映射表
     * @return 替换目标地址的类型ID映射
     */
    public static Map<String, Integer> getIndoorTypeIds() {
        // Double-checked fill: the flag is read without a lock so later calls skip
        // synchronization, and the isEmpty test inside the lock makes sure only one thread fills
        // the map even if several see the flag still set.
        if (indoorTypesPending != null && indoorTypesPending.get()) {
            synchronized (indoorTypeIds) {
                if (indoorTypeIds.isEmpty()) {
                    indoorTypeIds.put(scenicTmiEndpoint.getReforwardUrl(), 4);
                    indoorTypeIds.put(closeRoadEndpoint.getReforwardUrl(), 3);
                    indoorTypeIds.put(rttH5Endpoint.getReforwardUrl(), 2);
                    // IDs 0 and 1 map to different endpoints on a mobile host than elsewhere; the
                    // host type at first fill decides the table, and later calls return that same
                    // table while the flag stays cleared.
                    if (MapHolder.isMobileHost()) {
                        indoorTypeIds.put(mobileH5Endpoint.getReforwardUrl(), 1);
                        indoorTypeIds.put(h5TestBasemapEndpoint.getReforwardUrl(), 0);
                    } else {
                        indoorTypeIds.put(carCjTestEndpoint.getReforwardUrl(), 1);
                        indoorTypeIds.put(carTestEndpoint.getReforwardUrl(), 0);
                    }
                    // Clearing the flag only after the puts means a reader that sees it false also
                    // finds the map already filled.
                    indoorTypesPending.set(false);
                }
            }
        }
        return indoorTypeIds;
    }

    // 源地址的类型ID映射表
    public static final Map<String, Integer> vectorTypeIds = new HashMap<>();

    /**
     * 获取源地址的类型ID映射表
     * @return 源地址的类型ID映射
     */
    public static Map<String, Integer> getVectorTypeIds() {
        // Same fill-once pattern as getIndoorTypeIds, guarded by its own flag and lock; every ID
        // from 0 to 4 appears in both tables on either host, so replaceTypeName finds both a
        // source and a target string for any of them.
        if (vectorTypesPending != null && vectorTypesPending.get()) {
            synchronized (vectorTypeIds) {
                if (vectorTypeIds.isEmpty()) {
                    vectorTypeIds.put(scenicGtimgEndpoint.getReforwardUrl(), 4);
                    vectorTypeIds.put(rttServerEndpoint.getReforwardUrl(), 2);
                    if (MapHolder.isMobileHost()) {
                        vectorTypeIds.put(mobileVectorEndpoint.getReforwardUrl(), 1);
                        vectorTypeIds.put(vectorEndpoint.getReforwardUrl(), 0);
                        vectorTypeIds.put(closedRoadMobileEndpoint.getReforwardUrl(), 3);
                    } else {
                        vectorTypeIds.put(cjTestEndpoint.getReforwardUrl(), 1);
                        vectorTypeIds.put(multiLancarEndpoint.getReforwardUrl(), 0);
                        vectorTypeIds.put(closedRoadCarEndpoint.getReforwardUrl(), 3);
                    }
                    vectorTypesPending.set(false);
                }
            }
        }
        return vectorTypeIds;
    }

    // 初始化标志
    public static final AtomicBoolean vectorTypesPending = new AtomicBoolean(true);
    /**
     * Each flag starts true and is cleared by its getter right after that getter's map is filled.
     */
    public static final AtomicBoolean indoorTypesPending = new AtomicBoolean(true);

    /**
     * 解析类型ID
     * @param urlTemplate URL模板
     * @return 类型ID，如果未找到则返回-1
     */
    public static int resolveTypeId(String urlTemplate) {
        // HashMap iteration order is not fixed, so if a URL contains several source strings the ID
        // returned could be any of theirs; a URL containing none gives -1, and a null URL throws
        // NullPointerException.
        Map<String, Integer> typeIds = getVectorTypeIds();
        for (Map.Entry<String, Integer> entry : typeIds.entrySet()) {
            if (urlTemplate.contains(entry.getKey())) {
                return entry.getValue();
            }
        }
        return -1;
    }

    /**
     * 按类型ID替换URL中的地址
     * @param urlTemplate URL模板
     * @param targetTypeId 目标类型ID
     * @return 替换后的URL
     */
    public static String replaceTypeName(String urlTemplate, int targetTypeId) {
        String sourcePattern = null;
        String targetPattern = null;
        
        // The first loop finds the target string and the second the source string, both by equal
        // ID. Example: for ID 2, the rttServerEndpoint reforward URL found in the URL is replaced
        // by the rttH5Endpoint reforward URL; an ID outside 0 to 4 finds neither, and the URL
        // comes back as given.
        for (Map.Entry<String, Integer> entry : getIndoorTypeIds().entrySet()) {
            if (entry.getValue() == targetTypeId) {
                targetPattern = entry.getKey();
                break;
            }
        }
        
        for (Map.Entry<String, Integer> entry : getVectorTypeIds().entrySet()) {
            if (entry.getValue() == targetTypeId) {
                sourcePattern = entry.getKey();
                break;
            }
        }
        
        if (sourcePattern != null && targetPattern != null) {
            // Only the first occurrence is replaced; if indexOf finds none (-1), the URL is
            // returned unchanged.
            int startIndex = urlTemplate.indexOf(sourcePattern);
            int length = sourcePattern.length();
            if (startIndex >= 0 && startIndex < urlTemplate.length() && startIndex + length <= urlTemplate.length()) {
                urlTemplate = urlTemplate.substring(0, startIndex) + targetPattern + urlTemplate.substring(startIndex + length);
            }
        }
        
        return urlTemplate;
    }
}
