/*
 * Extracts an address keyword as a plain String. Only a "navigation" intent runs the base parser;
 * any other intent yields an empty string, and no ParseResult is built.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class SetAddressParser extends BaseSRParser {

    @Override
    public String parseSemantic(Object appendObj) {
        String intent = getIntent(appendObj);
        String keyword = "";
        if ("navigation".equals(intent)) {
            keyword = (String) super.parseSemantic(appendObj);
            LogUtils2.d("Agent", "parseSemantic keyword: " + keyword);
        }
        return keyword;
    }
}
