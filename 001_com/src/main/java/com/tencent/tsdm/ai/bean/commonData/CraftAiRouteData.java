/*
 * Route reply carrying an intent, its route content, and a package-private error code and wording.
 */
package com.tencent.tsdm.ai.bean.commonData;

import com.google.gson.annotations.SerializedName;

public class CraftAiRouteData {
    @SerializedName("intent")
    public String intent;

    @SerializedName("content")
    public AiRouteIntent content;

    @SerializedName("err_code")
    int errCode;

    @SerializedName("wording")
    String wording;

}
