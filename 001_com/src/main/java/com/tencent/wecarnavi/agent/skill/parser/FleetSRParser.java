/*
 * Answers every start-fleet utterance with a new "start_fleet" ParseResult, kept in the inherited
 * result field; the input is never read.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class FleetSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("start_fleet");
        return result;
    }
}
