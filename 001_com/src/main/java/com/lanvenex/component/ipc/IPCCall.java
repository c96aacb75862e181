package com.lanvenex.component.ipc;

import android.os.Bundle;

/**
 * Something that can be called by method name with Bundle arguments.
 */
public interface IPCCall {

    /**
     * @param method   方法名
     * @param args     参数
     * @param callback 可供对方回调的对象，可为空
     */
    IPCResult<Bundle> call(String method, Bundle args, IPCCall callback);
}
