package com.tencent.pangu.tdb.sensor;

/**
 * 实时GPS信息
 */
@SuppressWarnings("all")
public class GPSData {
    // GPS状态
    public int status;
    // 本地接收GPS的时间戳（本机系统时间）
    public long timestampReceive;

    /**
     * GPS信号的本地接收时间（设备启动到本次开机的时间），用来恢复UTC时间
     *
     * 恢复UTC时间的公式： UTC时间= timestampUtc - timestampReceive + SystemClock.elapsedRealtime()
     */
    public long timestampUtc;

    // 本地接收GPS的时间戳（本机系统时间）单调时钟（显示了设备自上次引导以来经过的时间）
    public long timestamp;

    //纬度
    public int latitude;         //纬度
    //经度
    public int longitude;
    //纬度（北南）值为'N'或'S'
    public int latitudeNS;
    //经度（东西）值'E'或'W'
    public int longitudeEW;
    //高度
    public float altitude;
    //所用卫星数量
    public int satNum;
    //位置精度预估
    public float accuracy;
    //速度
    public float speed;
    //航向
    public float course;
    //水平精度因子
    public float hdop;
    //三维(空间)精度因子
    public float pdop;
    //垂直精度因子
    public float vdop;
    /**
     * Date and time fields as reported with the fix; they are plain integers with no range check
     * here.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    // 后处理的精度
    public float originAccuracy;

    /**
     * Same encoding as sourceTypeForRoute, which is the value passed on to the road-network
     * matching step.
     */
    public int sourceType; // 0:G, 1:N, 2:GN
    public int sourceTypeForRoute; // 输入到导航路网匹配模块的卫星类型，0:G, 1:N, 2:GN

    /**
     * These defaults mark a value as not provided: -1 for subwayAr, compassDirection and
     * indoorParkStatus, and 1 (outdoor) for inOut.
     */
    public int motionState = 0;           // 运动状态
    public float mainConfidence = 0;      // 运动状态的置信度
    public int subwayAr = -1;             // 地铁AR结果
    public float compassDirection = -1;   // 转弯识别航向
    public int indoorParkStatus = -1;     // 室内外停驻点状态
    public int inOut = 1;                 // 室内外识别结果 0:室内 1:室外 2:不确定
};
