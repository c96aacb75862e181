/*
 * Maps a distance unit word to its multiplier in meters.
 */
package com.tencent.wecarspeech.utils;

/**
 * 单位换算
 */
public class UnitConvertUtils {

    /**
     * 距离单位换算成米的倍数：公里/千米/km 为 1000，其余（米、空或不认识的单位）为 1
     * @param unit 语义中的距离单位
     * @return 倍数
     */
    public static int convertDistance(String unit) {
        if (unit == null) {
            return 1;
        }
        // Trimming and lower-casing first lets " KM " match km. A caller multiplying 3 公里 by the
        // result gets 3 × 1000 = 3000 meters.
        switch (unit.trim().toLowerCase()) {
            case "公里":
            case "千米":
            case "km":
                return 1000;
            default:
                return 1;
        }
    }
}
