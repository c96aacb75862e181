/*
 * Carries a route's guidance extension in public fields and serialises it. toPaopJson writes each
 * object field as its String.valueOf text rather than as nested JSON, so the output depends on
 * each type's toString.
 */
package com.tencent.pangu.mapbase.common;

import com.tencent.pangu.mapbase.common.guidance.CarRouteExt;
import com.tencent.pangu.mapbase.common.hd.HDVersionInfo;
import com.tencent.pangu.mapbase.common.hd.RouteInfoEx;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Guidance extension of a route: high-definition data, version, state, cities passed and route
 * info.
 */
public class UgsGuideExtRes {
    public RouteInfoEx routeInfoEx;
    public HDVersionInfo hdVersionInfo;
    public int HDResStatus;
    public ArrayList<Integer> routeAdcodes;
    public CarRouteExt routeInfo;

    public JSONObject toPaopJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            // String.valueOf turns a null field into the text "null", so unlike RouteNode a
            // missing part stays in the JSON instead of being dropped.
            info.put("routeInfoEx", String.valueOf(routeInfoEx));
            info.put("hdVersionInfo", String.valueOf(hdVersionInfo));
            info.put("HDResStatus", HDResStatus);
            info.put("routeAdcodes", String.valueOf(routeAdcodes));
            info.put("routeInfo", String.valueOf(routeInfo));
            // The wrapper key is the runtime class's simple name. Because this put comes last, any
            // exception before it leaves the returned object empty.
            jsonObject.put(this.getClass().getSimpleName(), info);
        } catch (Exception ignored) {
        }
        return jsonObject;
    }
}
