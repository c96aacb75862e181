package com.tencent.navibiz.preference;

// 偏好条件是否进行改变的监听
public interface PreferenceChangeListener {
    /** 偏好改变时触发 */
    void onPreferenceChanged();
}
