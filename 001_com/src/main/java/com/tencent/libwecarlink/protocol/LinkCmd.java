/*
 * Defines the command codes carried in the cmd field and the two operator values. The factory
 * compares them as exact strings, so leading zeros matter. The 000x codes cover binding and phone
 * info, the 100x codes cover data transmission, 8080 redirects HTTP, and 900x is for disconnect.
 */
package com.tencent.libwecarlink.protocol;

/**
 * Link Client 和 Link Server 的指令定义
 */
public class LinkCmd {
    /**
     * Set as operator by LinkRequest.
     */
    public static final String REQUEST = "request";
    /**
     * Set as operator by LinkResponse.
     */
    public static final String RESPONSE = "response";

    /**
     * 车端请求获取手机信息
     */
    public static final String CMD_GET_PHONEINFO = "0001";

    /**
     * 车端通知是否支持车联网热点自动连接
     */
    public static final String CMD_SET_AUTO_HOTSPOTS = "0002";

    /**
     * 车端通知手机端：Link绑定状态、绑定车辆的微车ID
     */
    public static final String CMD_CAR_LINK_BIND_STATUS = "0003";

    /**
     * 车端通知手机端：文件校验失败
     */
    public static final String CMD_FILE_VERIFY_FAILED = "0004";

    /**
     * 客户端请求绑定
     */
    public static final String CMD_REQUEST_BIND = "0005";

    /**
     * 车机获取手机空闲存储空间
     */
    public static final String CMD_GET_FREE_STORAGE_SPACE = "1003";

    /**
     * 传输文件失败和传输文件成功均使用该指令回调
     */
    public static final String CMD_DATA_TRANSMIT_FINISHED = "1001";

    public static final String CMD_DATA_TRANSMIT_TASK_FINISHED = "1002";

    /**
     * 手机存储空间不足
     */
    public static final String CMD_FREE_STORAGE_SPACE_NOT_ENOUGH = "1004";

    /**
     * 手机端请求终止任务
     */
    public static final String CMD_DATA_TRANSMIT_CANCEL = "1005";

    /**
     * 获取手机端的任务信息
     */
    public static final String CMD_TASKS_INFO = "1006";

    /**
     * 手机端同步当前所有任务状态至车机
     */
    public static final String CMD_SYNCHRONIZE_ALL = "1007";

    /**
     * 手机端同步当前子任务的进度状态至车机
     */
    public static final String CMD_DATA_TRANSMIT_PROGRESS = "1008";

    /**
     * 重定向HTTP请求
     */
    public static final String CMD_REDIRECT_HTTP_REQUEST = "8080";

    /**
     * 车机发起的断开连接
     */
    public static final String CMD_CAR_DISCONNECT = "9001";

    /**
     * 手机发起的断开连接
     */
    public static final String CMD_PHONE_DISCONNECT = "9002";
}
