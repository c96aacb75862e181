/*
 * Turns raw parking data into display values. It checks whether a timestamp in seconds is stale
 * and writes a relative-age label for it. It derives a free-space level from free and total lot
 * counts, maps a numeric wait status to a level, and gives the colour for each level. The lot
 * level from remainLotStatus is the input getRemainLotColor maps to a resolved colour, while
 * getParkWaitInfo returns a colour resource id.
 */
package com.tencent.navibiz.utils;

import android.util.Pair;
import app.skin3.ResourceUtils2;

import com.tencent.navibiz.R;


public class ParkUtils {
    public enum ParkWaitType {
        PARK_WAIT_NO_TIME,
        PARK_WAIT_SORT_TIME,
        PARK_WAIT_LONG_TIME
    }

    /**
     * The timestamp is in seconds since the epoch. Anything older than two days (172800 s) before
     * now counts as outdated; the boundary instant itself does not.
     */
    public static boolean isOutdated(long timestamp) {
        long expireTimestamp = System.currentTimeMillis() / 1000 - 2 * 24 * 3600;
        if (timestamp < expireTimestamp) {
            return true;
        }
        return false;
    }

    /**
     * A null type falls back to the main highlight colour, and PARK_FULL shares the danger colour.
     */
    public static int getRemainLotColor(RecommendParkRemainLotType type) {
        if (type == null) {
            return ResourceUtils2.getColor(R.color.text_main_highlight);
        }
        switch (type) {
            case PARK_ENOUGH:
                return ResourceUtils2.getColor(R.color.text_eco_success);
            case PARK_WARN:
                return ResourceUtils2.getColor(R.color.text_eco_warn);
            case PARK_FULL:
            case PARK_DANGER:
                return ResourceUtils2.getColor(R.color.text_eco_danger);
            default:
                return ResourceUtils2.getColor(R.color.text_main_highlight);
        }
    }

    /**
     * Statuses 0 and 1 map to no wait and 2 and 3 to a short wait. Every other value, including
     * negatives, maps to a long wait. The Integer is a colour resource id, not a resolved colour.
     */
    public static Pair<ParkWaitType, Integer> getParkWaitInfo(int waitStatus) {
        switch (waitStatus) {
            case 0:
            case 1:
                return new Pair<>(ParkWaitType.PARK_WAIT_NO_TIME, R.color.text_eco_success);
            case 2:
            case 3:
                return new Pair<>(ParkWaitType.PARK_WAIT_SORT_TIME, R.color.text_eco_warn);
        }
        return new Pair<>(ParkWaitType.PARK_WAIT_LONG_TIME, R.color.text_eco_danger);
    }

    /**
     * Returns null when total is zero or negative; larger lots get lower thresholds. Example: 30
     * free of 120 gives 30*100/120 = 25 percent. The 100–299 band needs more than 50 for enough
     * and less than 20 for danger, so 25 is PARK_WARN. The result is only ENOUGH, DANGER or WARN.
     */
    public static Pair<Integer, RecommendParkRemainLotType> remainLotStatus(int free, int total) {
        if (total <= 0) return null;
        RecommendParkRemainLotType status = null;
        int enoughRemainPercent = 0;
        int dangerRemainPercent = 0;
        if (0 <= total && total < 50) {
            enoughRemainPercent = 80;
            dangerRemainPercent = 30;
        } else if (50 <= total && total < 100) {
            enoughRemainPercent = 50;
            dangerRemainPercent = 30;
        } else if (100 <= total && total < 300) {
            enoughRemainPercent = 50;
            dangerRemainPercent = 20;
        } else if (300 <= total && total < 500) {
            enoughRemainPercent = 40;
            dangerRemainPercent = 15;
        } else if (500 <= total && total < 1000) {
            enoughRemainPercent = 30;
            dangerRemainPercent = 10;
        } else if (total >= 1000) {
            enoughRemainPercent = 20;
            dangerRemainPercent = 5;
        }
        // Integer division truncates, so 1 free of 150 gives 0 percent.
        int currentRemainPercent = free * 100 / total;
        if (currentRemainPercent > enoughRemainPercent) {
            status = RecommendParkRemainLotType.PARK_ENOUGH;
        } else if (currentRemainPercent < dangerRemainPercent) {
            status = RecommendParkRemainLotType.PARK_DANGER;
        } else {
            status = RecommendParkRemainLotType.PARK_WARN;
        }
        return new Pair<>(currentRemainPercent, status);
    }

    /**
     * Rounds up to whole minutes under an hour and to whole hours under two days. A diff of 61 s
     * gives (61+59)/60 = 2 minutes, and 3601 s gives 2 hours. Future timestamps, and ages of two
     * days or more, return an empty string.
     */
    public static String formatUpdateTime(long timeStamp) {
        long curr = System.currentTimeMillis() / 1000;
        long diff = curr - timeStamp;
        if (diff < 0) {
            return "";
        } else {
            if (diff < 60 * 60) {
                return (diff + 59) / 60 + "分钟前更新";
            } else if (diff < 60 * 60 * 24 * 2) {
                return (diff + 60 * 60 - 1) / (60 * 60) + "小时前更新";
            } else {
                return "";
            }
        }
    }

    public enum RecommendParkRemainLotType {
        PARK_WARN,
        PARK_DANGER,
        PARK_ENOUGH,
        PARK_FULL,
    }
}
