/*
 * Returns a cancel_fleet result with no parameters. The input object is never read.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class CancelFleetSRParser extends BaseSRParser {
    @Override
    public Object parseSemantic(Object obj) {
        result = new ParseResult("cancel_fleet");
        return result;
    }
}
