/*
 * TAESFrameworkManager calls onSuccess when a watched component is loaded or once init finishes.
 */
package com.tencent.taes.framework.listener;

/**
 * 组件加载结果回调
 */
public interface TAESCommonListener {

    void onSuccess();

    void onFail(int errorCode, String errorMsg);
}
