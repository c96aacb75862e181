/*
 * Builds a traffic-restriction query with a city and a yyyy-MM-dd date taken from the utterance,
 * and fills either gap with a default: tomorrow for a missing date and the current city for a
 * missing city. original_date keeps the spoken form of the date, or the literal "明天" when the
 * default is used.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import android.text.TextUtils;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.clientsdk.utils.semantic.SemanticData;
import com.tencent.wecarspeech.clientsdk.utils.semantic.SemanticHelper;
import com.tencent.wecarspeech.utils.DistrictUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class QueryTrafficRestrictionSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("query_traffic_restriction_num");
        String city = getCity(appendObj);
        LogUtils2.d("Agent", "parseResult city: " + city);
        String date = parseDateText(appendObj);
        LogUtils2.d("Agent", "parseResult date: " + date);
        // An empty string here means no date was recognised in the utterance.
        if (date.isEmpty()) {
            // 没有解析到日期，默认查询明天
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date currentValue = Calendar.getInstance().getTime();
            // 24 * 3600 * 1000 = 86,400,000 ms, which is one day and fits in an int, so the
            // product can't overflow before it is added to the long time.
            currentValue.setTime(currentValue.getTime() + 24 * 3600 * 1000);
            date = formatter.format(currentValue);
            result.param.putString("original_date",
                                    "明天");

        } else {
            SemanticData semanticData = SemanticHelper.parse((String) appendObj);
            if (semanticData != null) {
                // date holds the parsed value, while original_date is the raw spoken wording of
                // the same slot, read by a second parse of the text.
                String originalDate = semanticData.getOriginalTextByName("date");
                LogUtils2.d("Agent", "originalDate: " + originalDate);
                result.param.putString("original_date", originalDate);
            }
        }
        if (TextUtils.isEmpty(city)) {
            //没有解析到城市，使用当前城市
            city = DistrictUtils.getCurrentCity();
        }
        // Both keys are written on every path, so consumers can read city and date without a
        // presence check.
        result.param.putString("city", city);
        result.param.putString("date", date);
        return result;
    }
}
