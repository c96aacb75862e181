/*
 * State for the arrival dialog: whether it shows, its message and button text, and flags for
 * resuming and hiding it.
 */
package com.tencent.wecarnavi.navisdk.fastui.routeguide.model.bean;

public class RGArriveDestDialogInfo extends RGBaseInfo {

    /**
     * 到达目的地对话框 是否显示
     */
    public boolean isShow;

    /**
     * 到达目的地 对话框消息
     */
    public String mMessage;

    /**
     *  到达目的地 按钮消息
     */
    public String mOkMssage;

    /**
     * 是否需要Resume
     */
    public boolean isOnResume;

    /**
     * 是否需要隐藏对话框
     */
    public boolean isHideDialog;
}
