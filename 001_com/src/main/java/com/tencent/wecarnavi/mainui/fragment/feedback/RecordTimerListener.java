/*
 * Callbacks raised by the recording timer panel; implementers handle each of its four actions.
 */
package com.tencent.wecarnavi.mainui.fragment.feedback;

/**
 * 录音计时面板的操作回调
 */
public interface RecordTimerListener {
    void onRecordTimeout();

    void onSendClick();

    void onBindWechatClick();

    void onClose();
}
