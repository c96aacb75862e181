/*
 * Reduces a list of offline city borders to the set of distinct city-level area codes, and counts
 * them. Each six-digit code is normalised by its kind: a municipality district collapses to its
 * thousand-level code, a province-administered county keeps its own code, and any other code drops
 * its last two digits. Codes outside 100000 to 999999 are skipped.
 */
package com.tencent.navicommon.utils;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.CityBorder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AdCodeUtils {

    private static final String TAG = "DataUtils";

    /**
     * 获取离线城市编码集合
     */
    public static Set<Integer> getCityCodeList(ArrayList<CityBorder> cityBorders) {
        // cityBorders must be non-null here; getCitySize checks for null and empty before calling.
        // The set removes duplicates, so several districts of one city count once.
        Set<Integer> cityCodes = new HashSet<>();
        for (CityBorder cityBorder : cityBorders) {
            int adcode = cityBorder.GetAdcode();
            if (adcode >= 100000 && adcode <= 999999) {
                int preCityCode;
                if (isMunicipality(adcode)) {
                    // Example: 110105 / 1000 * 1000 = 110000, because integer division drops the
                    // district digits.
                    preCityCode = adcode / 1000 * 1000;
                } else if (isProvinceAdministeredCounty(adcode)) {
                    // Example: 469001 stays 469001, so each such county counts as a city of its
                    // own.
                    preCityCode = adcode;
                } else {
                    // Example: 440305 / 100 * 100 = 440300.
                    preCityCode = adcode / 100 * 100;
                }
                String cityName = cityBorder.GetCityName();
                String provinceName = cityBorder.GetProvinceName();
                cityCodes.add(preCityCode);
                TLog.d(TAG, "getCityCodeList adcode=" + adcode + ",cityName=" + cityName + ",provinceName=" + provinceName + ",cityCodes.size=" + cityCodes.size());
            }
        }

        return cityCodes;
    }

    /**
     * 离线城市数量
     *
     * @param cityBorders cityBorders
     */
    public static int getCitySize(ArrayList<CityBorder> cityBorders) {
        if (cityBorders != null && !cityBorders.isEmpty()) {
            return getCityCodeList(cityBorders).size();
        } else {
            return 0;
        }
    }

    /**
     * 是否是直辖市
     *
     * @param adCode adCode 前置编号
     */
    public static boolean isMunicipality(int adCode) {
        // 北京市（110000）,天津市（120000）,上海市（310000）和重庆市（500000）
        return adCode / 1000 == 110 || adCode / 1000 == 120 || adCode / 1000 == 310 || adCode / 1000 == 500;
    }

    /**
     * 是否是省直管区县
     *
     * @param adCode adCode 前置编号
     */
    public static boolean isProvinceAdministeredCounty(int adCode) {
        // 省直管区县(可能出现的有)
        // 659001-659012
        // 469001-469007
        // 469021-469030
        // 429004-429006, 429021
        // 419001
        return ((adCode >= 659001 && adCode <= 659012) || (adCode >= 469001 && adCode <= 469007)
                || (adCode >= 469021 && adCode <= 469030) || (adCode >= 429004 && adCode <= 429006)
                || adCode == 429021 || 419001 == adCode);
    }
}
