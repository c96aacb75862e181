/*
 * Returns a new "switch_overview_mode" ParseResult without parsing the input and without storing
 * it in the inherited result field.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class SwitchOverviewModeSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        return new ParseResult("switch_overview_mode");
    }

}
