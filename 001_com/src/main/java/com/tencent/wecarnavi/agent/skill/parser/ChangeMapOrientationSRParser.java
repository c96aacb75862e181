/*
 * Maps the orientation phrase from the base parser to EXTRA_OPERA. Two north-up phrasings give 5
 * and two heading-up phrasings give 6.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class ChangeMapOrientationSRParser extends BaseSRParser {
    @Override
    public Object parseSemantic(Object obj) {
        result = new ParseResult("change_map_orientation");
        String orientationStr = (String) super.parseSemantic(obj);
        LogUtils2.log("Agent", "parseResult: " + orientationStr);
        // A null phrase throws NullPointerException here.
        switch (orientationStr) {
            case "地图正北":
            case "正北朝上":
                result.param.putInt("EXTRA_OPERA", 5);
                break;

            case "车头向上":
            case "车头朝上":
                result.param.putInt("EXTRA_OPERA", 6);
                break;

            // Unrecognised phrases leave EXTRA_OPERA unset, so the result carries only the intent.
            default:
                break;
        }
        return result;
    }
}
