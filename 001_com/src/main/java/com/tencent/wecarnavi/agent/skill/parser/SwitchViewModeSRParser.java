/*
 * Maps the view mode text from the base parser onto EXTRA_OPERA of a "switch_view_mode"
 * ParseResult: "2D" gives 3 and "3D" gives 4.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class SwitchViewModeSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("switch_view_mode");
        String viewMode = (String) super.parseSemantic(appendObj);
        LogUtils2.d("Agent", "parseResult: " + viewMode);
        switch (viewMode) {
            case "2D":
                result.param.putInt("EXTRA_OPERA", 3);
                break;
            case "3D":
                result.param.putInt("EXTRA_OPERA", 4);
                break;
            // The match is exact, so other text such as "2d" leaves EXTRA_OPERA unset.
            default:
                break;
        }
        return result;
    }

}
