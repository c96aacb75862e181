package com.tencent.wecarnavi.mainui.fragment.feedback;

/**
 * 持有录音计时的视图
 */
public interface RecordTimerOwner {
}
