/*
 * Fallback inertial-navigation API for when no implementation is available. It reports version
 * "0.0.0" and isSupported false, and both listener methods throw ApiNotSupportedException carrying
 * the method name, so callers should check isSupported before registering.
 */
package com.tencent.tai.pal.ipc.impl.ins;

import android.content.Context;

import com.tencent.tai.pal.api.exception.ApiNotSupportedException;
import com.tencent.tai.pal.api.ins.IInsApi;

public class DefaultInsImpl implements IInsApi {

    /**
     * The context is ignored because there is no state to set up.
     */
    public DefaultInsImpl(Context context) {
    }

    public String getVersion() {
        return "0.0.0";
    }

    public boolean isSupported() {
        return false;
    }

    /**
     * IPAL SDK - 惯导数据监听接口
     *
     * @param listener 数据监听器
     */
    public void registerOnInsInfoChangeListener(OnInsInfoChangeListener listener) {
        throw new ApiNotSupportedException("registerOnInsInfoChangeListener");
    }

    /**
     * IPAL SDK - 取消注册惯导数据变化监听器
     *
     * @param listener 在 {@link #registerOnInsInfoChangeListener(OnInsInfoChangeListener)} 传入的监听器
     */
    public void unregisterOnInsInfoChangeListener(OnInsInfoChangeListener listener) {
        throw new ApiNotSupportedException("unregisterOnInsInfoChangeListener");
    }
}
