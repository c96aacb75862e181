/*
 * Maps the on or off word from the base parser to EXTRA_OPERA: 0 for "打开" and 1 for "关闭". TYPE is
 * set to 1 in every case.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;

public class CameraWarningSRParser extends BaseSRParser {
    @Override
    public Object parseSemantic(Object obj) {
        result = new ParseResult("set_camera_warning");
        String status = (String) super.parseSemantic(obj);
        // Any other status leaves EXTRA_OPERA unset, and a null status throws
        // NullPointerException.
        switch (status) {
            case "打开":
                result.param.putInt("EXTRA_OPERA", 0);
                break;

            case "关闭":
                result.param.putInt("EXTRA_OPERA", 1);
                break;
        }
        result.param.putInt("TYPE", 1);
        return result;
    }
}
