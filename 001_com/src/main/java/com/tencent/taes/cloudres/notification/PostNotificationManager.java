/*
 * Asks the user, through a pluggable IPostNotification, whether to restart the app, defaulting to
 * DefaultPostNotificationImpl. Every request passes the same internal callback. OK schedules
 * ApplicationHelper.rebootApp after REBOOT_DELAY milliseconds on a background thread; cancel only
 * logs.
 */
package com.tencent.taes.cloudres.notification;

import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.taeslog.ThreadUtils;

/**
 * 系统消息通知Dialog,提示用户重启。
 */
public class PostNotificationManager {

    private final static String TAG = "PostNotificationManager";
    private IPostNotification mPostNotification = DefaultPostNotificationImpl.getInstance();
    /**
     * Delay in milliseconds, 5000 here, between the OK click and the reboot call.
     */
    public final static int REBOOT_DELAY = 5000;

    public static PostNotificationManager getInstance() {
        return LazyHolder.sInstance;
    }

    private PostNotificationManager() {
    }

    /**
     * Passing null makes showNotification a no-op.
     */
    public void setPostNotification(IPostNotification postNotification) {
        this.mPostNotification = postNotification;
    }

    public void showNotification(String title, String content, String okMsg, String cancelMsg) {
        if (mPostNotification != null) {
            mPostNotification.showNotification(title, content, okMsg, cancelMsg, mCallback);
        }
    }

    private IPostNotificationCallback mCallback = new IPostNotificationCallback() {

        @Override
        public void onOkClick() {
            LogUtils.d(TAG, "onOkClick, reboot after " + REBOOT_DELAY + "ms");
            // The reboot is scheduled with REBOOT_DELAY rather than run inline, so the click
            // handler returns and dismisses the dialog before the reboot call.
            ThreadUtils.runOnBackThread(new Runnable() {
                @Override
                public void run() {
                    ApplicationHelper.rebootApp();
                }
            }, REBOOT_DELAY);
        }

        @Override
        public void onCancelClick() {
            LogUtils.d(TAG, "onCancelClick");
        }
    };

    public static class LazyHolder {
        private static final PostNotificationManager sInstance = new PostNotificationManager();

        private LazyHolder() {
        }
    }
}
