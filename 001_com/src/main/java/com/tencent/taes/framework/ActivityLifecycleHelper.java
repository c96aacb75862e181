/*
 * Tracks whether the process is in the foreground and which activity is on screen, and overlays a
 * test label on that activity when the channel or a stored flag calls for it.
 * registerActivityLifecycleCallbacks wires activity callbacks, which remember the resumed activity
 * and repost the label check, and a ProcessLifecycleOwner observer. The observer's start and stop
 * events publish an IPC event and store a foreground flag in MMKV. A device-info listener
 * registered in the constructor supplies the channel string. The label check runs on the main
 * looper and polls every 3 seconds until a channel arrives.
 */
package com.tencent.taes.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.mmkv.MMKV;
import com.tencent.taes.Log;
import com.tencent.taes.framework.bean.IPCEvent;
import com.tencent.taes.framework.listener.TAESDeviceInfoListener;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.EncryptSPUtils;

import java.lang.ref.WeakReference;

/**
 * @Description 打印生命周期，监听前后台变化
 */
@Keep
public class ActivityLifecycleHelper implements LifecycleObserver {
    private static final String TAG = "ActivityLifecycleHelper";

    /**
     * The holder class defers creating the singleton until getInstance first touches it, and class
     * initialization makes that creation happen once.
     */
    public static class InstanceHolder {
        public static final ActivityLifecycleHelper INSTANCE = new ActivityLifecycleHelper();

        public static ActivityLifecycleHelper instance() {
            return INSTANCE;
        }
    }

    public static ActivityLifecycleHelper getInstance() {
        return ActivityLifecycleHelper.InstanceHolder.instance();
    }

    /**
     * A channel starting with either prefix gets the test label.
     */
    private static final String[] TEST_CHANNEL_PREFIXS = {"9", "3"};
    private String mChannel = "";
    private EncryptSPUtils mEncryptSPUtils;

    /**
     * Held weakly so the activity can still be collected once it is gone; cleared in
     * onActivityDestroyed when it matches.
     */
    private WeakReference<Activity> mCurrentShowActivity;
    private Handler mUIHandler;

    private static final String MMKV_ID_LIFECYCLE = "AppLifeCycle";
    private static final String MMKV_KEY_LIFECYCLE_FOREGROUND = "appForeground";
    private MMKV mKv;

    private ActivityLifecycleHelper() {
        // MMKV is initialized here only if it has no root directory yet, so an earlier
        // initialization elsewhere is left in place.
        String mmkvRootDir = MMKV.getRootDir();
        if (TextUtils.isEmpty(mmkvRootDir)) {
            MMKV.initialize(ContextHolder.getContext());
        }
        // 2: 多进程模式
        mKv = MMKV.mmkvWithID(MMKV_ID_LIFECYCLE, 2);
        mUIHandler = new Handler(Looper.getMainLooper());
        // Field initializers run before the constructor body, so mChannelListener is already
        // assigned when it is registered here.
        TAESPalHelper.getInstance().registerDeviceInfoListener(mChannelListener);
    }

    private TAESDeviceInfoListener mChannelListener = new TAESDeviceInfoListener() {
        @Override
        public void onChannelGet(String channel) {
            Log.d(TAG, "on channel get：" + channel);
            // Until this runs, mChannel stays empty and the label check keeps rescheduling itself.
            mChannel = channel;
        }

        // Failures leave mChannel empty, so the label check keeps polling.
        @Override
        public void onChannelGetFail(int code) {

        }

        @Override
        public void onChannelAuthFail() {

        }
    };

    /**
     * Maps the flag to one of two event names and publishes it through the framework's event
     * dispatcher.
     */
    private void sendSwitchState(boolean isBackground) {
        String event = "";
        if (isBackground) {
            event = "EVENT_APP_BACKGROUND";
        } else {
            event = "EVENT_APP_FOREGROUND";
        }
        IPCEvent ipcEvent = new IPCEvent(event);
        TAESFrameworkManager.getInstance().getEventDispatcher().publish(ipcEvent);
    }

    /**
     * Does nothing for a missing, finishing or destroyed activity. The label is inflated into the
     * activity's content root and given the id channel_test_id. That id is looked up first, so
     * repeated resumes add the label at most once per root.
     */
    private void showTestChannelLabel(Activity activity) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        final WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (root.findViewById(R.id.channel_test_id) == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.channel_test_label, null);
            view.setId(R.id.channel_test_id);
            root.addView(view);
        }
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Log.d(TAG, "onActivityResumed activity:" + activity);
            mCurrentShowActivity = new WeakReference<Activity>(activity);
            // Removing the callback before posting keeps at most one check pending, so quick
            // successive resumes do not queue duplicates.
            mUIHandler.removeCallbacks(runnable);
            mUIHandler.post(runnable);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mCurrentShowActivity != null && mCurrentShowActivity.get() == activity) {
                mCurrentShowActivity = null;
            }
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            boolean showWaterMark = false;
            // Any failure reading the encrypted store leaves showWaterMark false; the store handle
            // is created once and reused.
            try {
                if (mEncryptSPUtils == null) {
                    mEncryptSPUtils = EncryptSPUtils.getEncryptSPUtils(ContextHolder.getContext(), "auth_result", 1);
                }
                showWaterMark = mEncryptSPUtils.getBoolean("showWaterMark", false);
            } catch (Exception e) {
            }

            Log.d(TAG, "channel: " + mChannel);
            // A non-empty channel matches when it starts with a test prefix or when showWaterMark
            // is set, and the label then goes on the current activity if it is still alive. A
            // non-empty channel that does not match ends the check with no retry.
            if (!TextUtils.isEmpty(mChannel)) {
                for (String ch : TEST_CHANNEL_PREFIXS) {
                    if ((mChannel.startsWith(ch) || showWaterMark)
                            && mCurrentShowActivity != null && mCurrentShowActivity.get() != null) {
                        showTestChannelLabel(mCurrentShowActivity.get());
                        return;
                    }
                }
            } else {
                // No channel yet: run this check again after 3000 ms, repeating until onChannelGet
                // supplies one.
                mUIHandler.postDelayed(this, 3000);
            }
        }
    };

    public Activity getCurrentShowActivity() {
        return mCurrentShowActivity == null ? null : mCurrentShowActivity.get();
    }

    public boolean isAppForeground() {
        // Reads the flag written by onStart and onStop, and returns false if nothing was stored.
        // The store is opened in multi-process mode, so other processes using the same MMKV id see
        // the same value.
        return mKv == null ? false : mKv.decodeBool(MMKV_KEY_LIFECYCLE_FOREGROUND, false);
    }

    /**
     * ProcessLifecycleOwner dispatches this when the first activity of the process starts; it
     * announces the foreground and stores the flag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d(TAG, "Lifecycle.Event.ON_START");
        sendSwitchState(false);
        if (mKv != null) {
            mKv.encode(MMKV_KEY_LIFECYCLE_FOREGROUND, true);
        }
    }

    /**
     * Dispatched after the last activity stops; announces the background and clears the flag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.d(TAG, "Lifecycle.Event.ON_STOP");
        sendSwitchState(true);
        if (mKv != null) {
            mKv.encode(MMKV_KEY_LIFECYCLE_FOREGROUND, false);
        }
    }

    public void registerActivityLifecycleCallbacks(Context context) {
        // 尚无当前 Activity 时手动获取
        if (mCurrentShowActivity == null || mCurrentShowActivity.get() == null) {
            mCurrentShowActivity = new WeakReference<>(ContextHolder.getActivity());
        }
        mUIHandler.removeCallbacks(runnable);
        mUIHandler.post(runnable);
        // Activity callbacks are registered only when the context is an Application; other
        // contexts still get the observer below.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        // The observer is added from a posted runnable because lifecycle observers must be added
        // on the main thread.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(ActivityLifecycleHelper.this);
            }
        });
    }

    public void unregisterActivityLifecycleCallbacks(Context context) {
        // Mirrors registration: the same Application check, with observer removal also posted to
        // the main thread.
        if (context instanceof Application) {
            ((Application) context).unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(ActivityLifecycleHelper.this);
            }
        });
    }

}
