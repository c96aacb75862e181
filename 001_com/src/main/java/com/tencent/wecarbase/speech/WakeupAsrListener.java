/*
 * Abstract binder callback fired when a wake-up scene matches, with the wake word and its
 * interpreted text.
 */
package com.tencent.wecarbase.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 唤醒场景命中时的回调：唤醒词与语义
 */
public abstract class WakeupAsrListener extends Binder implements IInterface {

    public abstract void onWakeupAsr(String wakeupWord, String interpretedText);

    @Override
    public IBinder asBinder() {
        return this;
    }
}
