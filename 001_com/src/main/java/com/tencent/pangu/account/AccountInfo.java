/*
 * Holds the values handed to AccountService.init; every string field starts as an empty string
 * rather than null, and toString prints each one wrapped in single quotes.
 */
package com.tencent.pangu.account;

/**
 * 接入公版init时数据的模型
 */
public class AccountInfo {
    //车辆bid
    public String bid = "";

    //车辆guid
    public String userId = "";

    //设备id
    public String deviceId = "";

    //渠道号
    public String channel = "";

    //呼出呼入获取的车机id
    public String weCarId = "";

    @Override
    public String toString() {
        return "AccountInfo{" +
                "bid='" + bid + '\'' +
                ", userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", channel='" + channel + '\'' +
                ", weCarId='" + weCarId + '\'' +
                '}';
    }
}
