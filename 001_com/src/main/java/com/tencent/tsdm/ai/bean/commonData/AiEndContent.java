/*
 * Wraps one route request; Gson fills routePreference from the JSON key planRoute, so renaming the
 * field leaves that key unchanged.
 */
package com.tencent.tsdm.ai.bean.commonData;

import com.google.gson.annotations.SerializedName;

public class AiEndContent {
    @SerializedName("planRoute")
    public AiRouterRequest routePreference;

    @Override
    public String toString() {
        return "AiEndContent{" +
                "routePreference=" + routePreference +
                '}';
    }
}
