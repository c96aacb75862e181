/*
 * Holds the result of a route update: a time difference, text and voice descriptions, companion
 * explain data, a route plan visitor and a result code.
 */
package com.tencent.pangu.scene.data;

import com.tencent.pangu.mapbase.CompanionExplainInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RouteUpdateData {

    /**
     * 路线比较时间差(分钟)
     */
    public int timeDiff;
    /**
     * 路线属性TEXT描述信息
     */
    public String displayText;
    public String voiceText; // 路线属性语音描述
    public HashMap<String, ArrayList<CompanionExplainInfo>> explainInfo;
    public RoutePlanVisitor routePlanVisitor;
    public int resCode;

    /**
     * The snapshot holds only resCode and, when present, the visitor's own JSON, both under the
     * class's simple name. Any exception is swallowed and leaves an empty object.
     */
    private JSONObject toPaopJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            final JSONObject object = new JSONObject();

            object.put("resCode", resCode);
            if (routePlanVisitor != null) {
                object.put("routePlanVisitor", routePlanVisitor.toPaopJson());
            }
            jsonObject.put(getClass().getSimpleName(), object);
        } catch (Exception e) {
        }
        return jsonObject;
    }
}
