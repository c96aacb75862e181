/*
 * Result payload of the statistics upload, holding an error code and a message, exposed only
 * through getters.
 */
package com.tencent.taeslog;

/**
 * 日志统计上报结果，errCode 为 0 表示成功
 */
public class WecarLogStatisticsRsp {

    private int errCode;
    private String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
