/*
 * Read-only action type and alert message, with no setters in this class.
 */
package com.tencent.taes.cloudres.bean;

/**
 * 更新完成后的动作，type 越大优先级越高
 */
public class PostActionBean {

    private int type;
    private String alertMsg;

    public int getType() {
        return type;
    }

    public String getAlertMsg() {
        return alertMsg;
    }
}
