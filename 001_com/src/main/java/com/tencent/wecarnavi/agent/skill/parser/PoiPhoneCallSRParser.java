/*
 * Returns a "make_a_phone_call" ParseResult for any utterance. The intent is read only for the log
 * and never changes the result.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class PoiPhoneCallSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("make_a_phone_call");
        String intent = getIntent(appendObj);
        LogUtils2.d("Agent", intent);
        return result;
    }

}
