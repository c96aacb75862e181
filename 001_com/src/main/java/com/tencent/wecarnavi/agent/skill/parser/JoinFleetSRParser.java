/*
 * Maps any join-fleet utterance to a new "join_fleet" ParseResult, stored in the inherited result
 * field and returned; the data argument is never read.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class JoinFleetSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object data) {
        result = new ParseResult("join_fleet");
        return result;
    }
}
