/*
 * Returns the raw query text of the utterance as a String instead of a ParseResult, and leaves the
 * inherited result field untouched.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class SRTextParser extends BaseSRParser {

    @Override
    public String parseSemantic(Object appendObj) {
        String text = getQuery(appendObj);
        LogUtils2.d("Agent", "parseSemantic text: " + text);
        return text;
    }
}
