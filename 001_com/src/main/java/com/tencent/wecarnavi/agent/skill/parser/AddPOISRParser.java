/*
 * Builds an add_POI result from two extractions of the same utterance: a destination and an
 * on-the-way point. If only one is present, it becomes KEYWORD. If both are present, the
 * destination is KEYWORD and the on-the-way point is PASS_KEYWORD.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import android.text.TextUtils;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class AddPOISRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object obj) {
        result = new ParseResult("add_POI");

        String name = parseDestination((String) obj);
        LogUtils2.log("Agent", "parseResult: " + name);

        String way = parseOnTheWay((String) obj);
        LogUtils2.log("Agent", "parseResult way: " + way);

        // TextUtils.isEmpty is true for null as well as for "". When the destination is missing,
        // the way value is stored even if it is empty too, so KEYWORD can be null or empty.
        if (TextUtils.isEmpty(name)) {
            result.param.putString("KEYWORD", way);
        } else if (TextUtils.isEmpty(way)) {
            result.param.putString("KEYWORD", name);
        } else {
            result.param.putString("KEYWORD", name);
            result.param.putString("PASS_KEYWORD", way);
        }

        return result;
    }
}
