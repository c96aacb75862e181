/*
 * Holds the outcome of one data pull: the return message, of which its error code and message text
 * are logged, the domain that was pulled, and how many records were pulled, rendered together as a
 * single log line.
 */
package com.tencent.tsdm.usercenter.userassets;

import com.tencent.pangu.mapbase.common.ReturnMessage;

/**
 * description：数据拉取回参
 *
 */
public class PullRsp {
    public ReturnMessage retMessage;

    public String domain;

    public int pullCount;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PullRsp {")
                .append("retMessage=").append(retMessage.errorCode)
                .append(", message=").append(retMessage.message)
                .append(", omain=").append(domain)
                .append("', pullCount=").append(pullCount)
                .append("'}");
        return sb.toString();
    }
}
