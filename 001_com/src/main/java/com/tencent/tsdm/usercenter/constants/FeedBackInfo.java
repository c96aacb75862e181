/*
 * Carries a single message id, MsgId, for a reach data report, set and read through its getter and
 * setter and left null until setMsgId is called.
 */
package com.tencent.tsdm.usercenter.constants;

import androidx.annotation.NonNull;

/**
 * 触达数据上报所携带数据
 */

public class FeedBackInfo {
    private String MsgId;   // MsgId

    public String getMsgId() {
        return MsgId;
    }

    public void setMsgId(String msgId) {
        MsgId = msgId;
    }


    @NonNull
    @Override
    public String toString() {
        return "touchData{" +
                "MsgId='" + MsgId + '\'' +
                '}';
    }
}
