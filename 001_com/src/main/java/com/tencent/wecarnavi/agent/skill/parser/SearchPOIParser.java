/*
 * Wraps the keyword produced by the base parseSemantic into a "search_POI" ParseResult under
 * KEYWORD. The base result is cast to String, so it must return one.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class SearchPOIParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("search_POI");
        String keyword = (String) super.parseSemantic(appendObj);
        LogUtils2.d("Agent", "parseResult: " + keyword);
        result.param.putString("KEYWORD", keyword);
        return result;
    }

}
