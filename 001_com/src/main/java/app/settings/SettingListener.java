package app.settings;

/**
 * 设置变化监听。
 */
public interface SettingListener {
    /**
     * 设置发生变化。
     *
     * @param isChanged 是否发生改动
     */
    void onSettingChanged(boolean isChanged);
}
