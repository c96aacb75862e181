/*
 * Holds the outcome of one data sync: the return message, of which its error code and message text
 * are logged, the domain that was synced, and how many records were synced, rendered together as a
 * single log line.
 */
package com.tencent.tsdm.usercenter.userassets;

import com.tencent.pangu.mapbase.common.ReturnMessage;

/**
 * description：数据同步回参
 *
 */
public class SyncRsp {

    public ReturnMessage retMessage;

    public String domain;

    public int syncCount;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SyncRsp {")
                .append("retMessage=").append(retMessage.errorCode)
                .append(", message=").append(retMessage.message)
                .append(", omain=").append(domain)
                .append("', syncCount=").append(syncCount)
                .append("'}");
        return sb.toString();
    }
}
