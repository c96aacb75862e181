/*
 * Wraps one ExtInfo under the JSON key ExtInfo so Gson can read an envelope object holding it.
 */
package com.tencent.navibiz.userfeedback.bean;

import com.google.gson.annotations.SerializedName;

public class FeedbackExtContainer {
    @SerializedName("ExtInfo")
    private ExtInfo extInfo;

    public ExtInfo getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(ExtInfo extInfo) {
        this.extInfo = extInfo;
    }
}
