/*
 * A plain data holder for one tracking event, bundling the numeric operation code, its label and
 * the page where it fired.
 */
package com.tencent.navicommon.common;

/**
 * 埋点事件实体类
 */
public class UserOperationEvent {
    // 类型
    public int type;
    // 操作事件的标签
    public String name;
    // 触发打点时的当前页面
    public String view;

    public UserOperationEvent(int type, String name, String view) {
        this.type = type;
        this.name = name;
        this.view = view;
    }
}
