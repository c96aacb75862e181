package com.tencent.bugly.proguard;

/**
 * Receives exceptions raised while producing a heap dump.
 */
public interface HeapDumpListener {
    /**
     * 堆转储异常通知回调
     *
     * @param e 异常对象
     */
    void onHeapDumpException(Exception e);
}
