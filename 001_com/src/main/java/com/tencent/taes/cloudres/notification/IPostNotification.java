/*
 * Host-supplied two-button prompt whose chosen button is reported through a callback.
 */
package com.tencent.taes.cloudres.notification;

/**
 * 更新完成后的通知展示方式，可由宿主替换
 */
public interface IPostNotification {

    void showNotification(String title, String content, String okMsg, String cancelMsg,
            IPostNotificationCallback callback);
}
