/*
 * Per-frame drawing callback that takes the frame time in nanoseconds and answers an isOpen query.
 */
package com.tencent.tsdapm.apmcore.common.cpu

/**
 * 绘制帧回调
 */
interface IFrame {
    fun doFrame(frameTimeNanos: Long)
    fun isOpen(): Boolean
}
