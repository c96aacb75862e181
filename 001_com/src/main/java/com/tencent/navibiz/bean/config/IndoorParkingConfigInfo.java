/*
 * Stores indoor parking display settings as public fields and persists the whole object as one
 * JSON string in shared preferences. getCurrentConfig reads and parses that string and falls back
 * to a default instance when it is missing or unreadable; saveConfig serialises an instance and
 * writes it back under the same key.
 */
package com.tencent.navibiz.bean.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

@Keep
public class IndoorParkingConfigInfo {
    private static final String TAG = "IndoorParkingConfigInfo";
    /**
     * Both the read and the write use this one key, so changing it makes previously saved settings
     * unreachable and getCurrentConfig fall back to defaults.
     */
    private static final String SP_KEY = "key_indoor_parking_config";

    /** 充电区域流光墙控制，默认true */
    public boolean chargingAreaLightWallEnable = true;
    /** 电梯区域流光墙控制，默认false */
    public boolean elevatorAreaLightWallEnable = false;
    /** 终点停车区流光墙控制，默认true */
    public boolean endParkingLightWallEnable = true;

    /** 停车场顶部圆筒半径（白天，米），默认 3.0 */
    public float parkingRoundRadiusDay = 3.0f;
    /** 停车场顶部圆筒半径（夜间，米），默认 0 */
    public float parkingRoundRadiusNight = 0.0f;
    /** 停车场顶部圆筒弧长单元（度），默认 15 */
    public float parkingRoundArcUnit = 15.0f;
    /** 停车场顶部圆筒最小角度（度），默认 15 */
    public float parkingRoundMinAngle = 15.0f;

    /** 支柱放大系数（底部，白天），默认 1.0 */
    public float pillarBottomAlphaDay = 1.0f;
    /** 支柱放大系数（底部，夜间），默认 1.5 */
    public float pillarBottomAlphaNight = 1.5f;
    /** 支柱缩放系数（顶部，白天），默认 0.25 */
    public float pillarTopAlphaDay = 0.25f;
    /** 支柱缩放系数（顶部，夜间），默认 0 */
    public float pillarTopAlphaNight = 0.0f;
    /** 墙体放大系数（底部，白天），默认 1.0 */
    public float wallBottomAlphaDay = 1.0f;
    /** 墙体放大系数（底部，夜间），默认 1.5 */
    public float wallBottomAlphaNight = 1.5f;
    /** 墙体缩放系数（顶部，白天），默认 0.1 */
    public float wallTopAlphaDay = 0.1f;
    /** 墙体缩放系数（顶部，夜间），默认 0 */
    public float wallTopAlphaNight = 0.0f;

    /** 是否加载充电桩模型，默认 true */
    public boolean chargingPileModelEnable = true;
    /** 是否加载立体车库模型，默认 true */
    public boolean stereoCarportModelEnable = true;

    /** 分层过渡持续时间，单位毫秒，默认 1200 */
    public int floorTransitionDurationMs = 1200;
    /** 分层过渡高度，默认 40 */
    public float floorTransitionHeight = 40f;

    /**
     * Returns a non-null instance on every path: stored JSON when it parses, otherwise a fresh
     * default object.
     */
    public static IndoorParkingConfigInfo getCurrentConfig() {
        String content = (String) LocalDataStoreUtils.getSP(
                ContextHolder.getContext(), SP_KEY, String.class, "");
        // An empty or absent stored string (the read default is "") means nothing was saved yet.
        if (TextUtils.isEmpty(content)) {
            return new IndoorParkingConfigInfo();
        }
        try {
            IndoorParkingConfigInfo info = GsonUtils.fromJson(content, IndoorParkingConfigInfo.class);
            // A parse that yields null, for example from a stored JSON null, also falls back to
            // defaults.
            return info != null ? info : new IndoorParkingConfigInfo();
        } catch (Exception e) {
            TLog.w(TAG, "getCurrentConfig parse failed: " + e.getMessage());
            return new IndoorParkingConfigInfo();
        }
    }

    /**
     * A null argument is ignored, leaving any earlier saved value in place.
     */
    public static void saveConfig(IndoorParkingConfigInfo info) {
        if (info == null) {
            return;
        }
        // The full object is written each time, so a save replaces every stored field, not just
        // the ones changed.
        String content = GsonUtils.toJson(info);
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), SP_KEY, content);
        TLog.d(TAG, "saveConfig: " + content);
    }
}
