/*
 * Shows a two-button notification dialog on the UI thread and picks the host activity at show
 * time. showNotification stores the texts and callback in the shared singleton, then posts a task.
 * That task tries the activity registered by setNotificationProperty, then the manager's current
 * activity. If neither works and background popping is allowed, it launches DialogActivity, which
 * calls showCurrentNotification to read the same stored fields. Each button runs the stored
 * callback, dismisses the dialog and finishes the host if it is DialogActivity.
 */
package com.tencent.taes.cloudres.notification;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Keep;

import com.tencent.taes.cloudres.CloudResManager;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.taes.util.ThreadPool;

import java.lang.ref.WeakReference;

/**
 * 显示系统消息通知Dialog
 */
@Keep
public class DefaultPostNotificationImpl implements IPostNotification {

    private String title = "";
    private String content = "";
    private String okMsg = "";
    private String cancelMsg = "";
    private IPostNotificationCallback callback = null;
    private boolean isBackgroundPop;
    private WeakReference<Activity> mActivity;
    private IGetNotificationPropertyCallBack mPropertyCallBack;

    /**
     * The instance is created once, when this call first initializes LazyHolder.
     */
    public static DefaultPostNotificationImpl getInstance() {
        return LazyHolder.sInstance;
    }

    /**
     * Resets the texts to empty and drops the callback and activity reference; isBackgroundPop and
     * the property callback are kept.
     */
    public void clear() {
        this.title = "";
        this.content = "";
        this.okMsg = "";
        this.cancelMsg = "";
        this.callback = null;
        if (this.mActivity != null) {
            this.mActivity.clear();
            this.mActivity = null;
        }
    }

    /**
     * A null activity leaves any earlier reference in place; a non-null one is held weakly so the
     * singleton does not keep it alive.
     */
    public void setNotificationProperty(Activity activity, boolean isBackgroundPop, IGetNotificationPropertyCallBack propertyCallBack) {
        this.isBackgroundPop = isBackgroundPop;
        this.mPropertyCallBack = propertyCallBack;
        if (activity != null) {
            mActivity = new WeakReference<>(activity);
        }
    }

    public void showCurrentNotification(final Activity activity) {
        // Without a property callback the night skin is used.
        boolean isDaySkin = mPropertyCallBack != null ? mPropertyCallBack.isDaySkin() : false;
        // A one-element array lets the anonymous listeners reach the dialog that is still being
        // constructed in this same expression.
        final DefaultNotificationDialog[] dialog = new DefaultNotificationDialog[1];
        // The theme is looked up by the name BaseDialogStyle in the host's package; if it is
        // absent getIdentifier returns 0 and the dialog falls back to the context's default dialog
        // theme.
        dialog[0] = new DefaultNotificationDialog(activity, activity.getResources().getIdentifier("BaseDialogStyle", "style", activity.getPackageName()),
                isDaySkin, title, content, okMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, whatever the click; the fallback host
                // activity is finished with the dialog.
                if (callback != null) {
                    callback.onOkClick();
                }
                dialog[0].dismiss();
                if (activity instanceof DialogActivity) {
                    activity.finish();
                }
            }

        }, cancelMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancelClick();
                }
                dialog[0].dismiss();
                if (activity instanceof DialogActivity) {
                    activity.finish();
                }
            }
        });
        dialog[0].show();
    }

    @Override
    public void showNotification(String title, String content, final String okMsg, final String cancelMsg, final IPostNotificationCallback callback) {
        // These fields are shared state read later by showCurrentNotification, possibly from
        // DialogActivity; a second call before then replaces the first notification's texts and
        // callback.
        this.title = title;
        this.content = content;
        this.okMsg = okMsg;
        this.cancelMsg = cancelMsg;
        this.callback = callback;
        ThreadPool.runUITask(new Runnable() {

            @Override
            public void run() {
                Activity activity = null;
                if (mActivity != null && mActivity.get() != null) {
                    activity = mActivity.get();
                }

                if (activity == null) {
                    activity = CloudResManager.getInstance().getCurrentActivity();
                }

                try {
                    // A finishing or destroyed activity cannot host the dialog, so it is treated
                    // like no activity; an exception while showing also falls through to the
                    // fallback below.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        showCurrentNotification(activity);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // No usable foreground activity: fall back to a dedicated dialog activity
                if (isBackgroundPop) {
                    Intent intent = new Intent(ApplicationHelper.getContext(), DialogActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
                    // application context rather than an activity; with isBackgroundPop false,
                    // nothing is shown.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ApplicationHelper.getContext().startActivity(intent);
                }
            }
        });
    }

    @Keep
    public interface IGetNotificationPropertyCallBack {
        boolean isDaySkin();
    }

    public static class LazyHolder {
        private static final DefaultPostNotificationImpl sInstance = new DefaultPostNotificationImpl();

        private LazyHolder() {
        }
    }

    private DefaultPostNotificationImpl() {
    }

}
