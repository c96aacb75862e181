package com.tencent.txmapsdk;

/**
 * native层指针的容器
 */
public abstract class NativeHandleHolder {
    /**
     * native 对象地址
     */
    public long handle;

}
