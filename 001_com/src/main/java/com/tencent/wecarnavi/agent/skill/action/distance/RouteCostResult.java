/*
 * Holds one route-cost answer and builds the sentence spoken for it. Distance, travel time,
 * arrival clock time and a traffic word are formatted and filled into one of two wording
 * resources, chosen by whether a start POI is set.
 */
package com.tencent.wecarnavi.agent.skill.action.distance;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.utils.common.StringUtils;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.BaseResult;

public class RouteCostResult extends BaseResult{

    public RouteParam mRouteParam;

    public int mDistance = 0;
    public int mETA = 0;//second
    public int mTimestamp = 0;//当前时间戳，精度为秒

    public int mTrafficOverview = 0;

    private static final String[] unitTraffic = {"畅通", "缓行", "拥堵", "严重拥堵"};

    public RouteCostResult(RouteParam param) {
        this.mRouteParam = param;
    }

    @Override
    public String toString() {
        return "RouteCostResult{" +
                "RESULT_CODE=" + RESULT_CODE +
                "mRouteParam=" + mRouteParam +
                ", mDistance=" + mDistance +
                ", mETA=" + mETA +
                ", mTimestamp=" + mTimestamp +
                ", mTrafficOverview=" + mTrafficOverview +
                '}';
    }

    /**
     * The destination's name is always read, so mDest must be non-null. A null start selects m2011
     * with the destination only; otherwise m2012 gets both names.
     */
    public String getTtsWords() {
        String word;
        if (mRouteParam.mStart == null) {
            //使用从当前位置前往某地的文本
            word = WordingResources.getWording(R.string.m2011,
                    mRouteParam.mDest.getName(),
                    getDistanceAsKm(),
                    getTimeStr(),
                    getEta(),
                    getTrafficOverView());

        } else {
            //使用从某地前往某地的tts
            word = WordingResources.getWording(R.string.m2012,
                    mRouteParam.mStart.getName(),
                    mRouteParam.mDest.getName(),
                    getDistanceAsKm(),
                    getTimeStr(),
                    getEta(),
                    getTrafficOverView());

        }
        return word;
    }

    private String getDistanceAsKm() {
        return StringUtils.formatDistance(mDistance, StringUtils.UnitLangEnum.ZH);
    }

    private String getTimeStr() {
        return StringUtils.formatDuration(mETA, StringUtils.UnitLangEnum.ZH);
    }

    private String getTrafficOverView() {
        // Indexes 0 to 3 are used; anything else reads as "畅通".
        if (mTrafficOverview < 0 || mTrafficOverview >= unitTraffic.length) {
            return unitTraffic[0];
        }
        return unitTraffic[mTrafficOverview];
    }

    private String getEta() {
        // Arrival in milliseconds is the base time plus mETA * 1000. With mTimestamp 100 and mETA
        // 600, that is 100,000 + 600,000 = 700,000. The long casts keep a real seconds timestamp
        // times 1000 from overflowing int. A zero timestamp uses the device clock instead.
        long eta = System.currentTimeMillis();
        if (mTimestamp != 0) {
            eta = (long) mTimestamp * 1000;
        }
        return StringUtils.formatTime(eta + (1000 * (long)mETA));
    }
}
