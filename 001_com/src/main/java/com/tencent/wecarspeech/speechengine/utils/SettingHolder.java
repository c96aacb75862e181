/*
 * Static holder that forwards to a replaceable IntSetting. With no setting installed, setValue is
 * ignored and getValue returns 0.
 */
package com.tencent.wecarspeech.speechengine.utils;

/**
 * 持有Setting
 */
public class SettingHolder {

    public static IntSetting current;

    public static void setValue(int val) {
        if (current!=null) {
            current.setValue(val);
        }
    }
    public static int getValue() {
        if (current!=null) {
            return current.getValue();
        }
        return 0;
    }
}
