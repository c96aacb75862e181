/*
 * Maps the intent of a traffic-report utterance onto EXTRA_OPERA of an "open_traffic_report"
 * ParseResult: 0 for open and 1 for close.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class OpenCloseTrafficSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("open_traffic_report");
        String intent = getIntent(appendObj);
        switch (intent) {
            case "open_traffic_report":
                result.param.putInt("EXTRA_OPERA", 0);
                break;
            // The close code answers only the intent "close_traffic_control". Any intent matching
            // neither case leaves EXTRA_OPERA unset.
            case "close_traffic_control":
                result.param.putInt("EXTRA_OPERA", 1);
                break;
            default:
                break;
        }
        return result;
    }
}
