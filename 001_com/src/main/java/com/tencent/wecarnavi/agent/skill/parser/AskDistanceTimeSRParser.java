/*
 * Extracts origin and destination from the utterance. The result starts as ask_distance_time and
 * is switched to the query_route_traffic intent, carrying both places, only when a destination is
 * found.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class AskDistanceTimeSRParser extends BaseSRParser {
    @Override
    public Object parseSemantic(Object obj) {
        result = new ParseResult("ask_distance_time");
        String origin = parseOrigin((String) obj);
        String destination = parseDestination((String) obj);
        LogUtils2.log("Agent", "parseResult: origin: " + origin);
        LogUtils2.log("Agent", "parseResult: destination: " + destination);

        // Unlike TextUtils.isEmpty, String.isEmpty throws on null, so parseDestination must return
        // a non-null value. The origin is stored even when it is empty.
        if(!destination.isEmpty()){
            result.intent = "query_route_traffic";
            result.param.putString("origin",origin);
            result.param.putString("destination",destination);
        }
        return result;
    }
}
