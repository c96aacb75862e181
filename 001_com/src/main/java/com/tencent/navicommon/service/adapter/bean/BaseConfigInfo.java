/*
 * Abstract base for config beans, defaulting to an empty rear-door JSON and no full-JSON saving.
 */
package com.tencent.navicommon.service.adapter.bean;

// 配置信息的公共基类
public abstract class BaseConfigInfo {

    public BaseConfigInfo() {
    }

    public String getRearDoorConfigJson() {
        return "";
    }

    // 是否全量保存配置json
    public boolean isSaveAllConfigJson() {
        return false;
    }
}
