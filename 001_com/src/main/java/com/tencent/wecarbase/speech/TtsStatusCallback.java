/*
 * Abstract Binder stub for speech playback status callbacks, which callers subclass to receive
 * events. It also holds the status, stop-reason and flag codes passed through those callbacks.
 */
package com.tencent.wecarbase.speech;

import android.support.annotation.Keep;

@Keep
public abstract class TtsStatusCallback extends ITtsStatusCallback.Stub {

    public static final int STATUS_END = 5;
    //任务在队列等待
    @Keep
    public static final int STATUS_START = 1;
    //任务正常播报结束
    @Keep
    public static final int STATUS_COMPLETED = 2;
    //任务被中断
    @Keep
    public static final int STATUS_INTERRUPT = 3;
    //播报过程中存在网络问题，超过　buffer 等待时间，播报失败
    @Keep
    public static final int STATUS_ERROR = 4;

    @Keep
    public static final int STATUS_PAUSE = 6;
    @Keep
    public static final int STATUS_RESUME = 7;

    //唤醒请求
    @Keep
    public static final int STOP_REASON_WAKEUP = 1;
    //主动停止
    @Keep
    public static final int STOP_REASON_SDK = 2;
    //紧急播报
    @Keep
    public static final int STOP_REASON_URGENT = 3;

    //普通模式
    @Keep
    public static final int FLAG_DEFAULT = 0;

}
