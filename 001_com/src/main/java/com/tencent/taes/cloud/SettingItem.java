/*
 * Holds one named setting with the listener that reads and writes its local value. Name and
 * listener are fixed at construction, and the update time can change.
 */
package com.tencent.taes.cloud;

/**
 * 一项云同步设置：名称、本地读写监听以及最近一次修改时间（毫秒）
 */
public class SettingItem {
    private final String name;
    private final SettingValueListener listener;
    /**
     * Stays 0 until setUpdateTime is called, and nothing stops it from moving backwards.
     */
    private long updateTime;

    public SettingItem(String name, SettingValueListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public SettingValueListener getListener() {
        return listener;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 读取与写入本地设置值
     */
    public interface SettingValueListener {
        Object getSettingValue();

        void setSettingValue(Object value);
    }

    @Override
    public String toString() {
        // Prints only the name and the time, so logging an item never calls the listener.
        return "SettingItem{" + name + ", updateTime=" + updateTime + "}";
    }
}
