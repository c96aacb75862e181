/*
 * Turns parking data into display values: checks whether an update time is older than 48 hours,
 * formats how long ago data was refreshed, maps a wait code and a free-space ratio to enum levels,
 * and resolves a level to a color. Time checks compare epoch seconds taken as
 * System.currentTimeMillis() / 1000, and both time methods treat 172800 seconds (48 hours) as the
 * cut-off. calculateRemainParkingLotRatio produces the level that getParkRemainStatusColor turns
 * into a color.
 */
package com.tencent.wecarnavi.business.util;

import android.util.Pair;

import com.tencent.wecarnavi.business.R;

import app.skin3.ResourceUtils2;

public class ParkUtils {

    /**
     * 推荐停车场排序显示时间类型枚举
     */
    public enum ParkWaitType {
        PARK_WAIT_NO_TIME, PARK_WAIT_SORT_TIME, PARK_WAIT_LONG_TIME
    }

    /**
     * 推荐停车场空位等级显示类型枚举
     */
    public enum RecommendParkRemainLotType {
        PARK_WARN, PARK_DANGER, PARK_ENOUGH, PARK_FULL
    }

    /**
     * Despite its name, the argument is compared against epoch seconds; the result is true only
     * when the update lies strictly more than 172800 seconds before now.
     */
    public static boolean isParkingUpdateTimeExpired(long updateMillSecond) {
        long currentMillSecond = System.currentTimeMillis() / 1000;
        return updateMillSecond < currentMillSecond - 172800L;
    }

    /**
     * 获取数据的刷新时间的文字描述（数据超过限定时间按全部无效处理，不显示）
     */
    public static String getParkDynamicInfoUpdateTimeStr(long dataTimestamp) {
        // Durations round up: 61 seconds gives (61 + 59) / 60 = 2 minutes, 3601 seconds gives 2
        // hours, and 0 gives 0 minutes. A timestamp in the future, or 172800 seconds or more in
        // the past, gives an empty string.
        long duration = System.currentTimeMillis() / 1000 - dataTimestamp;
        if (duration < 0L) {
            return "";
        } else if (duration < 3600L) {
            return (duration + 59L) / 60L + "分钟前更新";
        } else if (duration < 172800L) {
            return (duration + 3599L) / 3600L + "小时前更新";
        } else {
            // 数据超过了指定时间，按数据全部过期处理 更新字符串置空
            return "";
        }
    }

    /**
     * 等待时间
     */
    public static Pair<ParkWaitType, Integer> getParkWaitStatusByType(int second) {
        // The argument is used as a wait code, not a duration: 0 and 1 mean no wait, 2 and 3
        // short, and any other value, negatives included, long. The pair carries a color resource
        // id, not a resolved color.
        ParkWaitType waitType;
        int textColorId;
        switch (second) {
            case 0:
            case 1:
                waitType = ParkWaitType.PARK_WAIT_NO_TIME;
                textColorId = R.color.text_eco_success;
                break;
            case 2:
            case 3:
                waitType = ParkWaitType.PARK_WAIT_SORT_TIME;
                textColorId = R.color.text_eco_warn;
                break;
            default:
                waitType = ParkWaitType.PARK_WAIT_LONG_TIME;
                textColorId = R.color.text_eco_danger;
                break;
        }
        return new Pair<>(waitType, textColorId);
    }

    /**
     * Returns null for a non-positive total, so callers must handle null. Bigger lots get lower
     * percentage bounds, and the ratio is an integer percent truncated toward zero.
     */
    public static Pair<Integer, RecommendParkRemainLotType> calculateRemainParkingLotRatio(int remainParkNum,
                                                                                            int totalParkNum) {
        if (totalParkNum <= 0)
            return null;
        int successRatio = 0;
        int dangerRatio = 0;
        if (totalParkNum >= 0 && totalParkNum < 50) {
            successRatio = 80;
            dangerRatio = 30;
        } else if (totalParkNum >= 50 && totalParkNum < 100) {
            successRatio = 50;
            dangerRatio = 30;
        } else if (totalParkNum >= 100 && totalParkNum < 300) {
            successRatio = 50;
            dangerRatio = 20;
        } else if (totalParkNum >= 300 && totalParkNum < 500) {
            successRatio = 40;
            dangerRatio = 15;
        } else if (totalParkNum >= 500 && totalParkNum < 1000) {
            successRatio = 30;
            dangerRatio = 10;
        } else if (totalParkNum >= 1000) {
            successRatio = 20;
            dangerRatio = 5;
        }

        // Example: 7 free of 40 gives 700 / 40 = 17, below the danger bound of 30 for lots under
        // 50, so PARK_DANGER. A ratio equal to either bound lands in PARK_WARN, and PARK_FULL is
        // never returned from here.
        int remainRatio = (100 * remainParkNum / totalParkNum);
        RecommendParkRemainLotType remainLotType = remainRatio > successRatio ? RecommendParkRemainLotType.PARK_ENOUGH
                : (remainRatio < dangerRatio ? RecommendParkRemainLotType.PARK_DANGER
                : RecommendParkRemainLotType.PARK_WARN);
        return new Pair<>(remainRatio, remainLotType);
    }

    /**
     * Null falls back to the highlight color, and PARK_FULL shares the danger color; the result is
     * a color value resolved through ResourceUtils2, not a resource id.
     */
    public static int getParkRemainStatusColor(RecommendParkRemainLotType type) {
        if (type == null)
            return ResourceUtils2.getColor(R.color.text_main_highlight);
        switch (type) {
            case PARK_WARN:
                return ResourceUtils2.getColor(R.color.text_eco_warn);
            case PARK_ENOUGH:
                return ResourceUtils2.getColor(R.color.text_eco_success);
            case PARK_DANGER:
            case PARK_FULL:
                return ResourceUtils2.getColor(R.color.text_eco_danger);
        }
        return ResourceUtils2.getColor(R.color.text_main_highlight);
    }
}
