/*
 * Sorts a traffic query by its parsed intent. A route query carries origin and destination, and a
 * POI query carries a KEYWORD from the base parser. The ahead query, and any unknown intent,
 * return the plain "query_traffic_ahead" result. On the first two branches result.intent is
 * overwritten, so the consumer sees the specific intent and not the default one.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.clientsdk.utils.semantic.SemanticData;
import com.tencent.wecarspeech.clientsdk.utils.semantic.SemanticHelper;

public class QueryTrafficSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("query_traffic_ahead");
        SemanticData semanticData = SemanticHelper.parse((String) appendObj);
        // With no semantic data, the default result is returned with no params.
        if (semanticData == null) {
            LogUtils2.e("Agent", "semanticData is null");
            return result;
        }
        String intent = semanticData.getIntent();
        switch (intent) {
            case "query_route_traffic":
                result.intent = "query_route_traffic";
                String des = super.parseDestination((String) appendObj);
                String ori = parseOrigin((String) appendObj);
                LogUtils2.d("Agent", "parseResult origin: " + ori);
                LogUtils2.d("Agent", "parseResult destination: " + des);
                // Both strings are stored as returned, with no emptiness check, so the consumer
                // must handle blank values.
                result.param.putString("origin", ori);
                result.param.putString("destination", des);
                break;
            case "query_poi_traffic":
                result.intent = "query_poi_traffic";
                // The base parseSemantic result is cast to String, so on this branch it must
                // return a String.
                String poi = (String) super.parseSemantic(appendObj);
                LogUtils2.d("Agent", "parseResult poi: " + poi);
                    result.param.putString("KEYWORD", poi);
                break;
            case "query_traffic_ahead":
                break;
            default:
                break;
        }
        return result;
    }

}
