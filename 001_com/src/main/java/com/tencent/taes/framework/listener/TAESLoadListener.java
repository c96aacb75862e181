/*
 * loadApi catches and logs exceptions thrown from onSuccess; onFail is called unguarded.
 */
package com.tencent.taes.framework.listener;

/**
 * 组件API加载回调
 */
public interface TAESLoadListener<T> {

    void onSuccess(T api) throws Exception;

    void onFail(int code, String message);
}
