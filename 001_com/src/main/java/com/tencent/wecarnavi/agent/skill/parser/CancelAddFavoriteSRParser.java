/*
 * Wraps the base parser's extracted text, unchecked, as KEYWORD in a cancel_add_favorite result.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class CancelAddFavoriteSRParser extends BaseSRParser {
    @Override
    public Object parseSemantic(Object obj) {
        result = new ParseResult("cancel_add_favorite");
        String keyword = (String) super.parseSemantic(obj);
        result.param.putString("KEYWORD", keyword);

        return result;
    }
}
