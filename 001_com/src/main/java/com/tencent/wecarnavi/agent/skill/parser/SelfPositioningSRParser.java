/*
 * Returns a new "self_positioning" ParseResult for any input and keeps it in the inherited result
 * field; nothing is parsed.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class SelfPositioningSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("self_positioning");
        return result;
    }

}
