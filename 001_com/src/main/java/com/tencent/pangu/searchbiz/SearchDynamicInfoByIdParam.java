/*
 * Request parameters for the dynamic info of a single POI. getStringParam serialises them into a
 * query string, and toPaopJson into JSON nested under the runtime class name.
 */
package com.tencent.pangu.searchbiz;

import android.text.TextUtils;

import org.json.JSONObject;

public class SearchDynamicInfoByIdParam extends SearchParam {

    public static final int PoiTypePark = 1; // 停车场
    public static final int PoiTypeChargePile = 2; // 充电桩
    public static final int PoiTypeGas = 3; // 加油站
    public String poiId; // poi 的id
    public int poiType; // poi 类型
    public String from;

    @SuppressWarnings("WeakerAccess")
    public SearchDynamicInfoByIdParam() {
        super(19);
    }

    public String getStringParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("uid=");
        // A null poiId is appended as the literal text null by StringBuilder.
        builder.append(poiId);
        // Unlike the list variant, park adds only dataType=park. For example, poiId "P1", poiType
        // 2 and an empty from give uid=P1&dataType=charge.
        switch (poiType) {
            case PoiTypeChargePile:
                builder.append("&dataType=charge");
                break;
            case PoiTypeGas:
                builder.append("&dataType=gas");
                break;
            case PoiTypePark:
                builder.append("&dataType=park");
                break;
            default:
                break;
        }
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
            jo.put("poiId", poiId);
            jo.put("poiType", poiType);
            jo.put("from", from);
            // If a put fails, jp comes back without the class-name entry instead of throwing.
            jp.put(getClass().getSimpleName(), jo);
        } catch (Exception e) {
            // ignore error
        }
        return jp;
    }
}
