/*
 * Turns an along-the-route search into an "add_POI" ParseResult. It chooses between the
 * destination and the on-the-way keyword for KEYWORD, and adds PASS_KEYWORD only when both are
 * present.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import android.text.TextUtils;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class SearchOnTheWaySRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("add_POI");
        String destination = parseDestination((String) appendObj);
        LogUtils2.d("Agent", "parseResult: " + destination);
        String onTheWayKeyword = parseOnTheWay((String) appendObj);
        LogUtils2.d("Agent", "parseResult way: " + onTheWayKeyword);
        // For example, no destination and a way keyword of "加油站" give KEYWORD "加油站". When both are
        // present, the destination becomes KEYWORD and the way keyword becomes PASS_KEYWORD. When
        // both are empty, KEYWORD gets the empty way value.
        if (TextUtils.isEmpty(destination)) {
            result.param.putString("KEYWORD", onTheWayKeyword);
        } else if (TextUtils.isEmpty(onTheWayKeyword)) {
            result.param.putString("KEYWORD", destination);
        } else {
            result.param.putString("KEYWORD", destination);
            result.param.putString("PASS_KEYWORD", onTheWayKeyword);
        }
        return result;
    }

}
