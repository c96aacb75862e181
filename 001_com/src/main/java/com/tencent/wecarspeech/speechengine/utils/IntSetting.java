/*
 * Contract for an integer setting, which SettingHolder reads and writes.
 */
package com.tencent.wecarspeech.speechengine.utils;

public interface IntSetting {
    void setValue(int val);
    int getValue();
}
