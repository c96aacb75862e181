/*
 * Combines the spoken view mode and map orientation into one EXTRA_OPERA code on a
 * "switch_map_visual" ParseResult. With "3D", "车头向上" gives 1 and "地图正北" gives -2; otherwise they
 * give 2 and 0.
 */
package com.tencent.wecarnavi.agent.skill.parser;

import android.text.TextUtils;

import com.tencent.wecarnavi.agent.skill.base.BaseSRParser;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class SwitchMapVisualSRParser extends BaseSRParser {

    @Override
    public Object parseSemantic(Object appendObj) {
        result = new ParseResult("switch_map_visual");
        String mapOrientation = parseMapOrientation((String) appendObj);
        String viewMode = parseViewMode((String) appendObj);
        LogUtils2.d("Agent", "viewMode: " + viewMode + " mapOrientation: " + mapOrientation);
        if (viewMode.equals("3D")) {
            switch (mapOrientation) {
                case "车头向上":
                    result.param.putInt("EXTRA_OPERA", 1);
                    break;
                case "地图正北":
                    result.param.putInt("EXTRA_OPERA", -2);
                    break;
                default:
                    break;
            }
        } else {
            switch (mapOrientation) {
                case "车头向上":
                    result.param.putInt("EXTRA_OPERA", 2);
                    break;
                case "地图正北":
                    result.param.putInt("EXTRA_OPERA", 0);
                    break;
                default:
                    break;
            }
        }

        // 方位和视角都未解析到
        if (TextUtils.isEmpty(mapOrientation) && TextUtils.isEmpty(viewMode)) {
            // An empty mode and an empty orientation give -1. A mode with no orientation, such as
            // "3D" alone, leaves EXTRA_OPERA unset.
            result.param.putInt("EXTRA_OPERA", -1);
        }
        return result;
    }

}
