package com.tencent.pangu.tdb.sensor;

/**
 * 实时可见卫星信息
 */
@SuppressWarnings("all")
public class GSVData {
    // 本地接收的时间戳，单调时钟（显示了设备自上次引导以来经过的时间）
    public long timestamp;

    // 总消息条数
    public int type;

    // 消息条数
    public int num;

    // 可见卫星prn信息
    public GSVPrnData[] gsvPrnData;
};
