package com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine;

/**
 * The wake-up engine that listens for the words the system added.
 */
public interface IAddedSystemWakeupEngine extends IWakeupEngine {
}
