/*
 * Defines the result codes for replies. The parsers treat 0 as success, and the 4000x values mark
 * error cases.
 */
package com.tencent.libwecarlink.protocol;

public interface LinkResultCode {
    /**
     * 正常返回
     */
    int RESULT_REQ_OK = 0;

    /**
     * 请求执行失败
     */
    int RESULT_REQ_FAIL = -1;

    /**
     * 车联网不支持
     */
    int RESULT_REQ_FAIL_NOT_SUPPORTED = -2;

    /**
     * 超时错误
     */
    int RESULT_ERROR_TIMEOUT = 40002;

    /**
     * 手机侧内部错误
     */
    int RESULT_ERROR_MOBILE_INTERNAL = 40004;

    /**
     * 通道提前关闭
     */
    int RESULT_ERROR_EARLY_CLOSED = 40003;

    /**
     * 默认错误
     */
    int RESULT_ERROR_DEFAULT = 40001;

}
