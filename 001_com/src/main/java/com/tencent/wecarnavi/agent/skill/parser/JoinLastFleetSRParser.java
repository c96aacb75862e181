/*
 * Maps any utterance to a new "join_lastfleet" ParseResult, stored in the inherited result field
 * and returned; the argument is never read.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class JoinLastFleetSRParser extends BaseSRParser {
    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("join_lastfleet");
        return result;
    }
}
