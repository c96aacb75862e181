package com.tencent.tsdm.usercenter.im;

/**
 * Every callback has an empty default, so callers may ignore progress or failure; onSuccess may
 * receive null if the producer passes it.
 */
public abstract class IMDataCallback<T> {
    
    /**
     * 在获取数据的过程中调用，返回进度
     */
    public void onProgress(int progress) {
    }

    /**
     * 在获取数据成功时调用，返回获取到的数据
     *
     * @param t 成功时返回的数据
     */
    public void onSuccess(T t) {
    }

    /**
     * 在获取数据失败时调用，返回错误码和错误信息
     *
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    public void onFailed(int errorCode, String errorMessage) {
    }

}
