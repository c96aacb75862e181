/*
 * Builds a "query_speed_limit_ahead" ParseResult. The answer text taken from the speech payload
 * travels with the intent under speed_limit_tip.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class QuerySpeedLimitSRParser extends BaseSRParser {
    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("query_speed_limit_ahead");
        String strSpeedLimitTip = getAnswer((String) appendObj);
        result.param.putString("speed_limit_tip", strSpeedLimitTip);
        return result;
    }
}
