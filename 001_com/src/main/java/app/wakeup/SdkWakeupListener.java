/*
 * Joins a wakeup engine and its wakeup listener, plus a remote package setter.
 */
package app.wakeup;

import com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine.IWakeupEngine;

/**
 * 唤醒监听
 *
 */
public interface SdkWakeupListener extends IWakeupEngine, IWakeupEngine.OnWakeupListener {
    void setRemotePkg(String remotePkg);
}
