/*
 * Gathers the module's shared constants: relative directory fragments for offline data, caches and
 * logs, account error codes, and LiveDataBus channel keys. The two source-retention annotations
 * record which int or String values an annotated element may take; the compiler discards them, so
 * nothing enforces them at run time.
 */
package com.tencent.tsdm.common;

import androidx.annotation.Keep;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class Constants {
    /**
     * 路径
     */
    //离线地图/导航数据存放目录
    public final static String OFFLINE_DATA_PATH_MAP = "/v3/map/";
    /**
     * Each path is a slash-prefixed fragment meant to be appended to a root directory, not a full
     * path.
     */
    public final static String OFFLINE_DATA_PATH_ROUTE = "/v3/route/";

    //缓存文件存放目录
    public final static String CACHE_PATH_MAP_ONLINE = "/map/online/";
    public final static String CACHE_PATH_MAP_SAT = "/map/sat/";
    public final static String CACHE_PATH_LOCATION = "/location/";
    public final static String CACHE_PATH_MAP_LDM = "/ldm/";
    public final static String CACHE_PATH_LOCATION_CONFIG = "/loc_config/";
    public final static String CACHE_PATH_LOCATION_DR_CONFIG = "/loc_dr_config/";
    public final static String CACHE_PATH_LOCATION_HMM = "/hmm_model/";
    public final static String CACHE_PATH_LOCATION_NPD_ONLINE_DATA = "/npd_online_data/";
    /**
     * Built by concatenation, so changing the parent directory constant also moves this file.
     */
    public final static String CACHE_PATH_LOCATION_NPD_ONLINE_DATA_FILE = CACHE_PATH_LOCATION_NPD_ONLINE_DATA + "/offline.db";

    //日志文件存放目录
    public final static String LOG_PATH_CLOUD_LOG = "/cloud_log/";
    public final static String LOG_PATH_MAP = "/map/";
    public final static String LOG_PATH_ROUTEGUIDANCE = "/route_guidance/";
    /**
     * Same string as CACHE_PATH_LOCATION, so the cache and log locations differ only by the root
     * each one is joined to.
     */
    public final static String LOG_PATH_LOCATION = "/location/";

    public final static String LOG_PATH_MAP_BIZ = "/fendaren/";

    public final static String LOG_PATH_NERD = "/nerd" ;

    //定位SDK内部日志文件
    public final static String LOG_PATH_LOCATION_VDR = LOG_PATH_LOCATION + "/location_log/";
    public final static String LOG_PATH_LOCATION_VPS = LOG_PATH_LOCATION + "/vps/";
    public final static String LOG_PATH_LOCATION_TXLOC = LOG_PATH_LOCATION + "/txloc/";

    //服务相关日志
    public final static String LOG_PATH_PANGU = "/pangu/";
    public final static String LOG_PATH_USER_CENTER = "/user_center/";
    public final static String LOG_PATH_TSDM = "/tsdm/";
    public final static String LOG_PATH_TDB = "/tdb/";


    /* 账号错误码 */
    @IntDef({AccountErrorCodeConstants.ERROR_ILLEGAL_CHANNEL,
            AccountErrorCodeConstants.ERROR_ILLEGAL_UNIQUE_DEVICE_ID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountErrorCode {

    }

    /**
     * PaoP错误码定义
     */
    public static class AccountErrorCodeConstants {
        /* 未知错误, Default */
        public final static int ERROR_UNKNOWN = -1;
        /* 渠道号非法 */
        public final static int ERROR_ILLEGAL_CHANNEL = 1;
        /* 设备唯一ID非法 */
        public final static int ERROR_ILLEGAL_UNIQUE_DEVICE_ID = 2;
    }

    /**
     * Restricts LiveDataBus keys to the seven listed constants; a new key must be added both here
     * and in LiveDataBusKeyConstants before tooling treats it as valid.
     */
    @StringDef({LiveDataBusKeyConstants.AI_GEO_LOCATION_UPDATE,
            LiveDataBusKeyConstants.AI_MATCH_LOCATION_UPDATE,
            LiveDataBusKeyConstants.QIMEI36_READY,
            LiveDataBusKeyConstants.GUIDE_UPSTREAM_DATA,
            LiveDataBusKeyConstants.GUIDE_DOWNSTREAM_DATA,
            LiveDataBusKeyConstants.GROUP_LOCATION_UPDATE,
            LiveDataBusKeyConstants.USER_CONTEXT_UPSTREAM
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveDataBusKey {

    }

    /**
     * LiveDataBus key定义
     */
    public static class LiveDataBusKeyConstants {
        /**
         * Every key carries the LiveDataBusKey tag, and all the string values are distinct; they
         * must stay that way, since they serve as lookup keys.
         */
        @Constants.LiveDataBusKey
        public final static String AI_GEO_LOCATION_UPDATE = "ai_geo_location_update"; //地理位置更新消息

        /**
         * Its value differs from AI_GEO_LOCATION_UPDATE even though both carry the same note.
         */
        @Constants.LiveDataBusKey
        public final static String AI_MATCH_LOCATION_UPDATE = "ai_match_location_update"; //地理位置更新消息

        @Constants.LiveDataBusKey
        public final static String QIMEI36_READY = "qimei36_ready"; //dca 里用 QIMEI 上报的时机

        @Constants.LiveDataBusKey
        public final static String GUIDE_UPSTREAM_DATA = "guide_upstream_data"; //导航类数据上传

        @Constants.LiveDataBusKey
        public final static String GUIDE_DOWNSTREAM_DATA = "guide_downstream_data"; //导航类数据下发

        @Constants.LiveDataBusKey
        public final static String GROUP_LOCATION_UPDATE = "group_location_update"; //多人组队位置更新

        @Constants.LiveDataBusKey
        public final static String USER_CONTEXT_UPSTREAM = "user_context_upstream"; //context类上传
    }
}
