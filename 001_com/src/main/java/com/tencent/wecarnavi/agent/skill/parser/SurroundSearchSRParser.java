/*
 * Builds a nearby "search" request. The keyword depends on the domain: a style, or "餐厅", for
 * restaurants, "电影院" for cinemas, and a location type otherwise. The spoken place becomes
 * PASS_KEYWORD, and a spoken number with its distance unit becomes RANGE.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import android.text.TextUtils;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.utils.HomeCompanyUtils;
import com.tencent.wecarspeech.utils.UnitConvertUtils;

public class SurroundSearchSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("search");
        String keyword = "";
        switch (getDomain(appendObj)) {
            case "restaurant":
                keyword = parseStyle((String) appendObj);
                // A restaurant request without a parsed style falls back to the generic keyword.
                if (TextUtils.isEmpty(keyword)) {
                    keyword = "餐厅";
                }
                break;
            case "cinema":
                keyword = "电影院";
                break;
            default:
                keyword = parseLocationType((String) appendObj);
                break;
        }
        LogUtils2.d("Agent", "parseResult keyword: " + keyword);
        String pass_keyword = parseLocation((String) appendObj);
        LogUtils2.d("Agent", "parseResult location: " + pass_keyword);
        // The POI result page is attached only when HomeCompanyUtils does not judge the place to
        // be home, company or fleet.
        if (!HomeCompanyUtils.isHomeOrCompanyOrFleet(pass_keyword)) {
            result.setPoiResultPage(getPoiResultPage(appendObj));
        }
        result.param.putString("KEYWORD", keyword);
        if (!pass_keyword.isEmpty()) {
            result.param.putString("PASS_KEYWORD", pass_keyword);
        }

        String range = parseNumber((String) appendObj);
        LogUtils2.d("Agent", "parseResult range: " + range);
        // poi_range keeps the raw number text even when it is not all digits, but only a pure
        // digit string produces RANGE.
        if (!range.isEmpty()) {
            result.param.putString("poi_range", range);
        }
        int rangeValue = 0;
        if (!range.isEmpty() && range.matches("\\d+")) {
            rangeValue = Integer.parseInt(range);
            String distanceUnit = parseDistanceUnit((String) appendObj);
            LogUtils2.d("Agent", "parseResult distanceUnit: " + distanceUnit);
            if (!distanceUnit.isEmpty()) {
                result.param.putString("poi_unit", distanceUnit);
            }
            // The number is multiplied by the unit factor; for example, range "5" with a factor of
            // 100 gives RANGE 500. A digit string past the int limit makes parseInt throw.
            int unit = UnitConvertUtils.convertDistance(distanceUnit);
            rangeValue *= unit;
            result.param.putInt("RANGE", rangeValue);
        }
        return result;
    }

}
