/*
 * Maps the day or night phrase from the base parser onto EXTRA_OPERA of a "switch_night_mode"
 * ParseResult: 0 for day, 1 for night and 2 for automatic.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class SwitchNightModeSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("switch_night_mode");
        String nightMode = (String) super.parseSemantic(appendObj);
        switch (nightMode) {
            // "黑夜" and "夜间" share code 1. Any phrase not listed leaves EXTRA_OPERA unset.
            case "黑夜":
                result.param.putInt("EXTRA_OPERA", 1);
                break;
            case "夜间":
                result.param.putInt("EXTRA_OPERA", 1);
                break;
            case "白天":
                result.param.putInt("EXTRA_OPERA", 0);
                break;
            case "自动":
                result.param.putInt("EXTRA_OPERA", 2);
                break;
            default:
                break;
        }
        return result;
    }
}
