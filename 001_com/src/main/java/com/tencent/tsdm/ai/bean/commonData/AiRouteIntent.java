/*
 * Holds a route query reply and a route change request, each read from its own JSON key.
 */
package com.tencent.tsdm.ai.bean.commonData;

import com.google.gson.annotations.SerializedName;

public class AiRouteIntent {
    @SerializedName("queryRoute")
    public AiQueryRoute queryRoute;
    @SerializedName("changeRoute")
    public AiRouterRequest changeRoute;
}
