/*
 * Builds a "cancel_navigation" ParseResult carrying EXTRA_OPERA 1 and EXTRA_EXIT_TYPE 1 without
 * reading the utterance, and keeps it in the inherited result field.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class NaviStopSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("cancel_navigation");
        result.param.putInt("EXTRA_OPERA", 1);
        result.param.putInt("EXTRA_EXIT_TYPE", 1);
        return result;
    }

}
