/*
 * Gson bean pairing an int intent code with an exContent string.
 */
package com.tencent.tsdm.ai.bean.commonData;

import com.google.gson.annotations.SerializedName;

public class NavIntent {
    @SerializedName("intent")
    public int intent;
    @SerializedName("exContent")
    public String exContent;
}
