/*
 * Maps the preference phrase returned by the base parser onto EXTRA_OPERA of a
 * "switch_navi_preference" ParseResult, using codes 0 to 4. The phrase must match one of the
 * listed wordings exactly.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class SwitchNaviPreferenceParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("switch_navi_preference");
        String preference = (String) super.parseSemantic(appendObj);
        switch (preference) {
            case "少收费":
                result.param.putInt("EXTRA_OPERA", 2);
                break;
            // These two wordings share code 1, just as "避开限行" and "躲避限行" below both give 4. An
            // unlisted phrase leaves EXTRA_OPERA unset.
            case "不走高速":
            case "不要走高速":
                result.param.putInt("EXTRA_OPERA", 1);
                break;
            case "躲避拥堵":
                result.param.putInt("EXTRA_OPERA", 0);
                break;
            case "高速优先":
                result.param.putInt("EXTRA_OPERA", 3);
                break;
            case "避开限行":
                result.param.putInt("EXTRA_OPERA", 4);
                break;
            case "躲避限行":
                result.param.putInt("EXTRA_OPERA", 4);
                break;
            default:
                break;
        }
        return result;
    }

}
