/*
 * Keeps one shared HTTP client object per backend tag. Each client is created on its first request
 * and then cached in a static map keyed by the tag string. Both factory methods first turn an
 * integer type into a tag with getHttpInterfaceTag. Plain clients and SSE clients live in separate
 * maps, so one type yields two distinct objects, one from each method.
 */
package com.tencent.navicommon.utils;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.tsdm.ai.bean.ISseHttpInterface;

import java.util.HashMap;
import java.util.Map;

public class PanguHttpFactory {
    /**
     * These are the type codes accepted by both factory methods, and each maps to its own tag
     * string in getHttpInterfaceTag.
     */
    public static final int TAG_HTTP_PANGU = 1;
    public static final int TAG_HTTP_MAP = 2;
    public static final int TAG_HTTP_NERD = 3;
    public static final int TAG_HTTP_FENDAREN = 4;
    public static final int TAG_HTTP_SCOUT = 5;
    public static final int TAG_HTTP_EHP = 6;
    public static final int TAG_HTTP_TDB = 7;
    public static final int TAG_HTTP_AI = 8;

    /**
     * Nothing in this class removes entries, so each tag keeps its first instance for the life of
     * the process.
     */
    private static Map<String, HttpInterface> mHttpFactoryMap = new HashMap<>();

    // SSE 实例单独缓存，避免与普通 HttpInterface 实例混用
    private static Map<String, ISseHttpInterface> mSseHttpFactoryMap = new HashMap<>();

    public static HttpInterface createHttp(int type) {
        String tag = getHttpInterfaceTag(type);
        HttpInterface httpInterface = mHttpFactoryMap.get(tag);
        if (httpInterface == null){
            httpInterface = new PanGuHttpImpl(tag);
            mHttpFactoryMap.put(tag, httpInterface);
        }
        return httpInterface;
    }

    public static ISseHttpInterface createSseHttp(int type) {
        String tag = getHttpInterfaceTag(type);

        // 尝试从缓存中获取（单独的缓存，因为类型不同）
        ISseHttpInterface sseHttpInterface = mSseHttpFactoryMap.get(tag);
        if (sseHttpInterface == null) {
            sseHttpInterface = new PanguSseHttpImpl(tag);
            mSseHttpFactoryMap.put(tag, sseHttpInterface);
        }
        return sseHttpInterface;
    }

    private static String getHttpInterfaceTag(int type){
        String interfaceTag;
        switch (type){
            case TAG_HTTP_PANGU:
                interfaceTag = "pangu";
                break;
            case TAG_HTTP_MAP:
                interfaceTag = "map";
                break;
            case TAG_HTTP_NERD:
                interfaceTag = "nerd";
                break;
            case TAG_HTTP_FENDAREN:
                interfaceTag = "fendaren";
                break;
            case TAG_HTTP_SCOUT:
                interfaceTag = "scout";
                break;
            case TAG_HTTP_EHP:
                interfaceTag = "ehp";
                break;
            case TAG_HTTP_TDB:
                interfaceTag = "tdb";
                break;
            case TAG_HTTP_AI:
                interfaceTag = "ai";
                break;
            // Any type outside 1 to 8 lands here. For example, createHttp(0) and createHttp(9)
            // return the same cached object.
            default:
                interfaceTag = "default";
                break;
        }
        return interfaceTag;
    }

}
