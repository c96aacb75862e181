/*
 * Decides between adding and cancelling a favourite. It starts from an "add_to_favovite"
 * ParseResult and swaps in a "cancel_favourite" one when the parsed intent asks for that.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.clientsdk.utils.semantic.SemanticData;
import com.tencent.wecarspeech.clientsdk.utils.semantic.SemanticHelper;

public class PoiFavouriteSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        SemanticData semanticData = SemanticHelper.parse((String) appendObj);
        result = new ParseResult("add_to_favovite");
        // Text that can't be parsed falls back to the add result.
        if (semanticData == null) {
            LogUtils2.e("Agent", "semanticData is null");
            return result;
        }
        String intent = semanticData.getIntent();
        LogUtils2.d("Agent", intent);
        // The match ignores case. The field is replaced by a new object rather than renamed, so
        // nothing set on the first result would survive.
        if ("cancel_favourite".equalsIgnoreCase(intent)) {
            result = new ParseResult("cancel_favourite");
        }
        return result;
    }
}
