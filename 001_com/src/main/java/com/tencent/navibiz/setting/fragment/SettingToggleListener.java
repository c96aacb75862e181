/*
 * Extends PreferenceChangeListener with one callback that reports a setting switch's new on/off
 * state.
 */
package com.tencent.navibiz.setting.fragment;

import com.tencent.navibiz.preference.PreferenceChangeListener;

public interface SettingToggleListener extends PreferenceChangeListener {

    /**
     * 通知设置项开关状态改变
     * @param isToggled 开关状态
     * */
    void onSettingToggled(boolean isToggled);
}
