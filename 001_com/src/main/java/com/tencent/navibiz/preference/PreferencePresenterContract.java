/*
 * Operations a preference screen needs from its controller: select or add a preference bit, read
 * the selection as values or labels, reload it, commit it, pull from the cloud, and release on
 * destroy.
 */
package com.tencent.navibiz.preference;

import java.util.List;

/**
 * 偏好设置控制器接口
 */
public interface PreferencePresenterContract {
    /**
     * 保存所有偏好数据
     */
    void saveAllPreferences();

    /**
     * 选择偏好类型
     */
    void selectPreferenceType(int type);

    List<Integer> getSelectedTypes();

    int reloadCurrentType();

    List<String> getPreferenceLabels();

    /**
     * 从云端获取数据
     */
    void pullFromCloud();

    boolean isSyncEnabled();

    void addPreferenceType(int type);

    void refreshType(boolean propag);

    /**
     * 销毁控制器
     */
    void onDestroy();

}
