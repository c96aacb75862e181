/*
 * Builds an add_favorite parse result from a recognised utterance. The text the base parser
 * extracts is stored as KEYWORD. A second pass on the raw input picks the target type, which is
 * stored as an integer FROM code: 9 for home, 10 for company, 11 for gathering place and 8 for
 * anything else.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class AddFavoriteSRParser extends BaseSRParser {
    @Override
    public Object parseSemantic(Object obj) {
        result = new ParseResult("add_favorite");
        // The input must be a String, since it is cast directly here and again below.
        String keyword = (String) super.parseSemantic(obj);
        LogUtils2.log("Agent", "parseResult: " + keyword);
        result.param.putString("KEYWORD", keyword);

        //Parse whether the target is home, company or gathering place.
        keyword = parseFavorHomeOrCompany((String) obj);
        LogUtils2.log("Agent", "parseResult homeOrCompany: " + keyword);
        // parseFavorHomeOrCompany must not return null, because a switch on a null String throws
        // NullPointerException.
        switch (keyword) {
            case "家":
                result.param.putInt("FROM", 9);
                break;

            case "公司":
                result.param.putInt("FROM", 10);
                break;

            case "集结点":
                result.param.putInt("FROM", 11);
                break;

            default:
                // Any other value, including an empty string, is treated as an ordinary place with
                // code 8.
                result.param.putInt("FROM", 8);
                break;
        }

        return result;
    }
}
