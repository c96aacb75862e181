/*
 * Queries cloud-control config entries by business, module and config key through
 * queryMapPanguInfo and reports the outcome to a QueryInfoCallback. Two entry points, one for the
 * general car-map config and one for the park-recommendation config, fill in fixed keys and the
 * test settings, then both go through queryMapInfo. A successful general-config result is also
 * kept in a static field, which getCarMapGeneralConfigKeyInfo returns.
 */
package com.tencent.navicommon.utils;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.Pangu;
import com.tencent.pangu.QueryMapInfoCallback;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public class MapCloudUtil {
    private static final String TAG = "MapCloudUtil";

    private static final String CAR_MAP_GENERAL_BUSINESS_KEY = "Cloud_Control";
    private static final String CAR_MAP_GENERAL_MODULE_KEY = "carmap";
    private static final String CAR_MAP_GENERAL_CONFIG_KEY = "key_carmap_general_control";

    private static final String RECOMMEND_PARK_MODULE_KEY = "Car_Navigation";
    private static final String RECOMMEND_PARK_CONFIG_KEY = "key_parkrecommend";


    /**
     * False here, so both entry points pass testEnable false and an empty test URL; setting it to
     * true makes them pass defaultTestUrl instead.
     */
    private static boolean isTestEnable = false;

    private static String defaultTestUrl = "https://cloud-config.example";
    /**
     * Null until a general-config query succeeds; it is written from the query callback, and each
     * later success overwrites it.
     */
    private static String carMapGeneralConfigKeyInfo;


    public interface QueryInfoCallback {
        void onSuccess(String info);

        void onFailure(String errMsg);
    }

    public static void queryCarMapGeneralInfo(QueryInfoCallback queryCGInfoCallback) {
        queryMapInfo(CAR_MAP_GENERAL_BUSINESS_KEY, CAR_MAP_GENERAL_MODULE_KEY,
                CAR_MAP_GENERAL_CONFIG_KEY,
                queryCGInfoCallback, isTestEnable, isTestEnable ? defaultTestUrl : "");
    }

    public static String getCarMapGeneralConfigKeyInfo() {
        return carMapGeneralConfigKeyInfo;
    }

    public static void queryMapInfo(String businessKey, String moduleKey, String configKey,
                                    QueryInfoCallback queryInfoCallback, boolean testEnable, String testCloudUrl) {
        TLog.d(TAG, "queryChargeAreaMapInfo businessKey=" + businessKey
                + " moduleKey=" + moduleKey
                + " configKey=" + configKey
                + " testEnable=" + testEnable
                + " testUrl=" + testCloudUrl
        );
        Pangu.getInstance().queryMapPanguInfo(businessKey, moduleKey,
                configKey, new QueryMapInfoCallback() {
                    @Override
                    public void onQueryResult(ReturnMessage ret, String info) {
                        super.onQueryResult(ret, info);
                        // There are three outcomes, each reported once to a non-null callback: a
                        // null ret gives onFailure("ret is null"), errorCode 0 gives
                        // onSuccess(info), and any other code gives onFailure(ret.message). A null
                        // callback only skips the report.
                        if (ret == null) {
                            if (queryInfoCallback != null) {
                                queryInfoCallback.onFailure("ret is null");
                            }
                            return;
                        }
                        if (ret.errorCode == 0) {
                            TLog.d(TAG, "queryMapInfo success,info=" + info);
                            // Only the general config key is cached, so a park-recommendation
                            // result, which shares the business key but not the config key, leaves
                            // the cached value unchanged.
                            if (CAR_MAP_GENERAL_CONFIG_KEY.equals(configKey)) {
                                carMapGeneralConfigKeyInfo = info;
                            }

                            if (queryInfoCallback != null) {
                                queryInfoCallback.onSuccess(info);
                            }
                        } else {
                            TLog.d(TAG, "queryMapInfo failed,code=" + ret.errorCode
                                    + " msg=" + ret.message
                            );

                            if (queryInfoCallback != null) {
                                queryInfoCallback.onFailure(ret.message);
                            }
                        }
                    }
                }, testEnable, testCloudUrl);
    }

    public static void queryRecommendParkMapInfo(QueryInfoCallback queryInfoCallback) {
        queryMapInfo(CAR_MAP_GENERAL_BUSINESS_KEY, RECOMMEND_PARK_MODULE_KEY,
                RECOMMEND_PARK_CONFIG_KEY,
                queryInfoCallback, isTestEnable, isTestEnable ? defaultTestUrl : "");
    }
}
