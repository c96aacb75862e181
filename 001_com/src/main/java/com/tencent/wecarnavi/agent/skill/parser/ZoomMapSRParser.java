/*
 * Maps the zoom phrase from the base parser onto EXTRA_OPERA of a "zoom_map" ParseResult: "放大"
 * gives 0 and "缩小" gives 1. Any other phrase sets nothing.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class ZoomMapSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("zoom_map");
        String zoomType = (String) super.parseSemantic(appendObj);
        switch (zoomType) {
            case "放大":
                result.param.putInt("EXTRA_OPERA", 0);
                break;
            case "缩小":
                result.param.putInt("EXTRA_OPERA", 1);
                break;
            default:
                break;
        }
        return result;
    }

}
