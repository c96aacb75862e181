/*
 * Singleton holding the one notification to show; setting a new one replaces the old. The getter
 * and setter share this object's lock, so a reader always sees the latest assignment.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.notification;

import android.view.View;

/**
 * 当前要显示的导航通知（推送地点等），由NaviNotificationActivity读取显示
 */
public class NaviNotificationManager {
    private static final NaviNotificationManager sInstance = new NaviNotificationManager();
    private NotificationInfo currentNotification;

    public static NaviNotificationManager getInstance() {
        return sInstance;
    }

    public synchronized NotificationInfo getCurrentNotification() {
        return currentNotification;
    }

    public synchronized void setCurrentNotification(NotificationInfo notification) {
        currentNotification = notification;
    }

    /**
     * Fields are public and set directly by whoever builds the notification. The two flags say
     * whether each button is shown.
     */
    public static class NotificationInfo {
        public int type;
        public String title;
        public String address;
        public String confirmText;
        public String cancelText;
        public boolean showConfirm;
        public boolean showCancel;
        public View.OnClickListener confirmListener;
        public View.OnClickListener cancelListener;
    }
}
