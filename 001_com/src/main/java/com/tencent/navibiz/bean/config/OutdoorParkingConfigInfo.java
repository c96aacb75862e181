/*
 * Holds outdoor parking light-wall switches and probe-circle parameters, and stores them as one
 * JSON string under a single shared-preferences key. getCurrentConfig reads that string back and
 * returns a fresh default instance when the stored value is empty, parses to null, or throws, so
 * every path returns a non-null object. saveConfig serializes a given instance and overwrites the
 * stored string, which a later getCurrentConfig then reads.
 */
package com.tencent.navibiz.bean.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

/**
 * 室外停车配置实体
 * 和平台桥接配置
 *
 *   "parking_config": {
 *         "OutdoorParkingConfigInfo":{
 *             "chargingZoneLightWallEnable" : true,
 *             "buildingZoneLightWallEnable" : true,
 *             "endParkingLightWallEnable" : true,
 *             "roundRadius" : 0.3,
 *             "roundDegreeStep" : 45,
 *             "roundDegreeThreshold" : 15
 *         }
 *   }
 *
 */
@Keep
public class OutdoorParkingConfigInfo {

    private static final String TAG = "OutdoorParkingConfigInfo";

    /**
     * Both methods read and write under this one key, so changing it leaves any earlier saved
     * value unread.
     */
    private static final String SP_KEY = "key_outdoor_parking_config";

    /** 是否开启充电区的光墙（默认开启） */
    public boolean chargingZoneLightWallEnable = true;

    /** 是否开启建筑物的光墙（默认不开启） */
    public boolean buildingZoneLightWallEnable = false;

    /** 是否开启终点停车位的光墙（默认开启） */
    public boolean endParkingLightWallEnable = true;

    /**
     * 初始探测半径（单位米）
     */
    public float roundRadius = 0.3f;

    //圆上邻近取点的角度步长（默认角度）
    public float roundDegreeStep = 45.0f;

    //综合分析时的角度阈值
    public float roundDegreeThreshold = 15.0f;

    public static OutdoorParkingConfigInfo getCurrentConfig() {
        // The empty-string default sends a missing key down the same path as an empty stored
        // value.
        String parkingMapAnalyseStr = (String) LocalDataStoreUtils.getSP(ContextHolder.getContext(), SP_KEY, String.class, "");
        if (TextUtils.isEmpty(parkingMapAnalyseStr)) {
            return new OutdoorParkingConfigInfo();
        }
        try {
            OutdoorParkingConfigInfo outdoorParkingConfigInfo = GsonUtils.fromJson(parkingMapAnalyseStr, OutdoorParkingConfigInfo.class);
            if (outdoorParkingConfigInfo == null) {
                return new OutdoorParkingConfigInfo();
            }
            return outdoorParkingConfigInfo;
        } catch (Exception e) {
            // A parse failure only logs a warning and nothing is removed from storage, so the same
            // bad string fails again on each call.
            TLog.w(TAG, "getCurrentConfig parse failed: " + e.getMessage());
        }
        return new OutdoorParkingConfigInfo();
    }

    public static void saveConfig(OutdoorParkingConfigInfo outdoorParkingConfigInfo) {
        // A null argument is ignored and the stored config stays as it was.
        if (outdoorParkingConfigInfo == null) {
            return;
        }
        String configJson = GsonUtils.toJson(outdoorParkingConfigInfo);
        // Replaces any previously saved JSON under the key.
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), SP_KEY, configJson);
        TLog.d(TAG, "saveConfig: " + configJson);
    }

}
