/*
 * Route query reply read by Gson; result is a string, so compare codes as text.
 */
package com.tencent.tsdm.ai.bean.commonData;

import com.google.gson.annotations.SerializedName;

public class AiQueryRoute {

    @SerializedName("result")
    public String result; // 0:成功,1:失败

    @SerializedName("userDesc")
    public String userDesc;
}
