/*
 * Route change request: a list of navigation intents, user-facing text, and an instruction carried
 * as a raw JSON string.
 */
package com.tencent.tsdm.ai.bean.commonData;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AiRouterRequest {

    @SerializedName("intentions")
    public ArrayList<NavIntent> intentions;

    @SerializedName("userDesc")
    public String userDesc;
    @SerializedName("instructJson")
    public String instructJson;
}
