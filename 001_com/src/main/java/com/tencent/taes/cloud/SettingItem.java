package com.tencent.taes.cloud;

public class SettingItem {
    public Object getName() {
        return null;
    }

    public void setUpdateTime(int arg0) {
    }

    public boolean getUpdateTime() {
        return false;
    }

    public Object getListener() {
        return null;
    }
}
