/*
 * Request parameters for fetching dynamic info of several POIs at once. getStringParam renders
 * them as a query string, and toPaopJson as a JSON snapshot nested under the runtime class name.
 */
package com.tencent.pangu.searchbiz;

import android.text.TextUtils;

import org.json.JSONObject;

public class SearchDynamicInfoByIdListParam extends SearchParam {

    public static final int PoiTypePark = 1; // 停车场
    public static final int PoiTypeChargePile = 2; // 充电桩
    public static final int PoiTypeGas = 3; // 加油站
    public String poiIds; // poi 的id
    public int poiType; // poi 类型
    public String from;

    @SuppressWarnings("WeakerAccess")
    public SearchDynamicInfoByIdListParam() {
        super(21);
    }

    public String getStringParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("uids=");
        builder.append(poiIds);
        // Only park adds a second key. For example, poiIds "P1", poiType 1 and from "nav" give
        // uids=P1&dataType=park&source=park_waittime_dig&from=nav. Any other poiType outside the
        // three constants adds no dataType at all.
        switch (poiType) {
            case PoiTypeChargePile:
                builder.append("&dataType=charge");
                break;
            case PoiTypeGas:
                builder.append("&dataType=gas");
                break;
            case PoiTypePark:
                builder.append("&dataType=park");
                builder.append("&source=park_waittime_dig");
                break;
            default:
                break;
        }
        // A null or empty from adds nothing, so the string never ends in a bare &from=.
        if (!TextUtils.isEmpty(from)) {
            builder.append("&from=");
            builder.append(from);
        }
        return builder.toString();
    }

    public JSONObject toPaopJson() {
        JSONObject jp = new JSONObject();
        try {
            JSONObject jo = new JSONObject();
            jo.put("poiIds", poiIds);
            jo.put("poiType", poiType);
            jo.put("from", from);
            jp.put(getClass().getSimpleName(), jo);
        } catch (Exception e) {
            // ignore error
        }
        return jp;
    }
}
