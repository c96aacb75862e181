/*
 * Unchecked, so any interface method can throw it without declaring it; getApiName returns the
 * bare name without parsing the message.
 */
package com.tencent.tai.pal.api.exception;

/**
 * 平台实现未提供该接口，跨进程调用时作为调用异常的原因传回
 */
public class ApiNotSupportedException extends RuntimeException {

    private final String apiName;

    public ApiNotSupportedException(String apiName) {
        super(apiName + " not supported");
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
