/*
 * Builds a "start_navigation" ParseResult with EXTRA_OPERA set to 0, the slot that
 * NaviStopSRParser sets to 1. The utterance is not read.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class NaviStartSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("start_navigation");
        result.param.putInt("EXTRA_OPERA", 0);
        return result;
    }
}
