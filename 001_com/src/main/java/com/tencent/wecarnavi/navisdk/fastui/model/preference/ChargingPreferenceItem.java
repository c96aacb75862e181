/*
 * Holds one selectable option of a preference list: id, name and desc are fixed at construction,
 * while selected is the only state that changes, starting false until setSelected sets it.
 */
package com.tencent.wecarnavi.navisdk.fastui.model.preference;

/**
 * 充电桩筛选偏好的一项
 */
public class ChargingPreferenceItem {
    private final int id;
    private final String name;
    private final String desc;
    private boolean selected;

    public ChargingPreferenceItem(int id, String name, String desc) {
        this.id = id;
        this.name = name;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
