/*
 * Told which of the prompt's two buttons was pressed.
 */
package com.tencent.taes.cloudres.notification;

/**
 * 通知按钮点击回调
 */
public interface IPostNotificationCallback {

    void onOkClick();

    void onCancelClick();
}
