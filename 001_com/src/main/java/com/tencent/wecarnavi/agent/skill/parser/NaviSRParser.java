/*
 * Turns a navigation utterance into a "navigation" ParseResult whose KEYWORD is the destination.
 * Two fixed phrasings map straight to the home or company keyword. Any other query goes through
 * the base destination parser and also attaches the POI result page.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.clientsdk.utils.semantic.SemanticData;
import com.tencent.wecarspeech.clientsdk.utils.semantic.SemanticHelper;

public class NaviSRParser extends BaseSRParser {
    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("navigation");
        String keyword = "";
        SemanticData semanticData = SemanticHelper.parse((String) appendObj);
        // If the speech text can't be parsed, keyword stays empty and KEYWORD is still written as
        // "".
        if (semanticData != null) {
            String query = semanticData.getQuery();
            // Only exact whole-query matches take these shortcuts, so a longer sentence falls
            // through to the general destination parse.
            if ("导航回家".equals(query)) {
                keyword = "家";
            } else if ("导航到公司".equals(query)
                    || "导航去公司".equals(query)) {
                keyword = "公司";
            } else {
                keyword = super.parseDestination((String) appendObj);
                // The result page is set only on this general branch, so the home and company
                // shortcuts carry none.
                result.setPoiResultPage(getPoiResultPage(appendObj));
            }
        }
        LogUtils2.d("Agent", "parseResult: " + keyword);
        result.param.putString("KEYWORD", keyword);
        return result;
    }

}
