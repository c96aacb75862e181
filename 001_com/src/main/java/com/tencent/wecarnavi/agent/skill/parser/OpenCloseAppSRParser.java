/*
 * Parses the speech text and fills an "open_app" ParseResult with an operation code chosen by
 * whether the intent is open_app or close_app. Closing also carries the wakeup flag and an exit
 * request for the navi app.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.clientsdk.utils.semantic.SemanticData;
import com.tencent.wecarspeech.clientsdk.utils.semantic.SemanticHelper;

public class OpenCloseAppSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("open_app");
        SemanticData semanticData = SemanticHelper.parse((String) appendObj);
        // Without semantic data the result is returned with no EXTRA_OPERA, so callers must handle
        // a missing operation.
        if (semanticData == null) {
            LogUtils2.e("Agent", "semanticData is null");
            return result;
        }
        String intent = semanticData.getIntent();
        switch (intent) {
            case "open_app":
                result.param.putInt("EXTRA_OPERA", 0);
                break;
            case "close_app":
                result.param.putInt("EXTRA_OPERA", 1);
                // Only the close path copies the wakeup flag and sets exit_navi_app. Any other
                // intent leaves the param bundle empty.
                result.isWakeup = semanticData.isWakeup();
                result.param.putBoolean("exit_navi_app", true);
                break;
            default:
                break;
        }
        return result;
    }
}
