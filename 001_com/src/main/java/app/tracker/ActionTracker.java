/*
 * Collects analytics events, adds common device and app fields to each, and reports them through
 * BeaconReport. trackAction reports at once when the channel ID and wecar ID are both known.
 * Otherwise the event is buffered, and a delayed message on a private HandlerThread retries every
 * 10000 ms until both are known; it then drains the buffer in order. init must run before any
 * event is tracked, because buffering schedules on the work handler it creates.
 */
package app.tracker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.beacon.event.open.BeaconConfig;
import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.wecarintraspeech.intervrlogic.manager.ContextInfoContainer2;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.util.ThreadPool;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 埋点相关
 */
public class ActionTracker {
    private String mPackageName = "";
    private String mAppVersion = "";
    /**
     * Random per instance; since the tracker is a singleton, it tags every event of one process
     * run.
     */
    private String mLifeCycleId = UUID.randomUUID().toString();
    /**
     * Pending events; a concurrent queue because callers and the work thread both add and poll.
     */
    private ConcurrentLinkedQueue<BufferedAction> mBuffer = new ConcurrentLinkedQueue<>();
    private boolean mNeedAppKey = false;
    private HandlerThread mHandlerThread = new HandlerThread("ActionTracker");
    private Handler mWorkHandler;
    private boolean mInited = false;
    private String mEnv = "";

    /**
     * The instance is created when this holder class is first initialized, that is, on the first
     * getInstance call.
     */
    private static final class SingletonHolder {
        private static final ActionTracker ONCE = new ActionTracker();

        public static ActionTracker get() {
            return ONCE;
        }
    }

    public static final ActionTracker getInstance() {
        return ActionTracker.SingletonHolder.get();
    }

    private static class BufferedAction {
        private String mName = "";
        private HashMap<String, String> mParam = new HashMap<>();

        BufferedAction(final String name, final HashMap<String, String> param) {
            mName = name;
            mParam = param;
        }
    }

    private String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            // On failure the version stays empty and is still sent as fusionAppversion.
            LogHelper.errorWithThrowable("ActionTracker", "getVersionName : ", e);
        }
        return versionName;
    }

    public synchronized void init(Context context, boolean flag) {
        // Only the first call takes effect; later calls with a different flag are ignored.
        if (mInited) {
            return;
        }
        mInited = true;
        mPackageName = context.getPackageName();
        mAppVersion = getVersionName(context);
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 10001 is the only one handled; it reruns scheduleSync on the work
                // thread.
                if (msg.what == 10001) {
                    scheduleSync();
                    return true;
                }
                return false;
            }
        });
        // With flag false, BeaconReport is not started here, and reportEvent attaches the app key
        // to each event instead.
        mNeedAppKey = !flag;
        if (flag) {
            // Starting BeaconReport is deferred by passing 60000 as the delay to the low-priority
            // thread pool.
            ThreadPool.runLowTaskDelay(new Runnable() {
                @Override
                public void run() {
                    BeaconConfig beaconConfig = BeaconConfig.builder().build();
                    BeaconReport beaconReport = BeaconReport.getInstance();
                    beaconReport.setAppVersion(mAppVersion);
                    beaconReport.start(context, "YOUR_BEACON_APP_KEY", beaconConfig);
                }
            }, 60000);
        }
    }

    private static final String sVersion = "1.0.0.10094";

    public void setEnv(String env) {
        mEnv = env;
    }

    public void trackAction(String actionName, HashMap<String, String> extra) {
        LogHelper.debugWithTag("ActionTracker", "onAction action = " + actionName + " extra = " + extra);
        prepareMethod(actionName, extra);
    }

    private void addCommonParams(HashMap<String, String> extra) {
        extra.put("fusionVersion", sVersion);
        // Existing time and elapsedTime values are kept, while the other common fields overwrite
        // any caller value; the caller's map is modified in place.
        if (!extra.containsKey("time")) {
            extra.put("time", String.valueOf(System.currentTimeMillis()));
        }
        if (!extra.containsKey("elapsedTime")) {
            extra.put("elapsedTime", String.valueOf(SystemClock.elapsedRealtime()));
        }
        extra.put("lifecycleid", mLifeCycleId);
        extra.put("fusionPkgname", mPackageName);
        extra.put("fusionAppversion", mAppVersion);

        extra.put("wecarid", ContextInfoContainer2.getInstance().getWecarId());
        extra.put("channelid", ContextInfoContainer2.getInstance().getChannelId());
        extra.put("deviceid", ContextInfoContainer2.getInstance().getDeviceId());
        extra.put("userid", ContextInfoContainer2.getInstance().getUserId());
        extra.put("env", mEnv);
    }

    public void reportEvent(String name, HashMap<String, String> extra) {
        LogHelper.debugWithTag("ActionTracker", "reportInner eventCode = " + name);
        BeaconEvent.Builder builder = BeaconEvent.builder().withCode(name).withParams(extra);
        if (mNeedAppKey) {
            builder.withAppKey("YOUR_BEACON_APP_KEY");
        }
        BeaconReport.getInstance().report(builder.build());
    }

    private void scheduleSync() {
        if (!this.isPreConditionReady()) {
            // Only one pending retry is kept: while 10001 is queued, further calls add nothing, so
            // many buffered events still cause one check per 10000 ms.
            if (!this.mWorkHandler.hasMessages(10001)) {
                this.mWorkHandler.sendEmptyMessageDelayed(10001, 10000);
            }
        } else {
            this.syncBuffer();
        }

    }

    private boolean isPreConditionReady() {
        return !TextUtils.isEmpty(ContextInfoContainer2.getInstance().getChannelId()) && !TextUtils.isEmpty(ContextInfoContainer2.getInstance().getWecarId());
    }

    private void syncBuffer() {
        LogHelper.debugWithTag("ActionTracker","syncBuffer start, size = " + mBuffer.size());
        while(!mBuffer.isEmpty()) {
            // Conditions can be lost mid-drain; the loop then reschedules and leaves the remaining
            // events queued in order.
            if (!this.isPreConditionReady()) {
                this.scheduleSync();
                break;
            }

            BufferedAction tempAction = mBuffer.poll();
            if (tempAction == null) {
                break;
            }
            prepareMethod(tempAction.mName, tempAction.mParam);
        }
        LogHelper.debugWithTag("ActionTracker","syncBuffer end, size = " + mBuffer.size());
    }

    private void prepareMethod(String actionName, HashMap<String, String> extra) {
        if (this.isPreConditionReady()) {
            this.addCommonParams(extra);
            this.reportEvent(actionName, extra);
        } else {
            // The oldest event is dropped once more than 500 are queued: at 501, one is polled
            // before adding, so the queue holds at most 501.
            if (this.mBuffer.size() > 500) {
                this.mBuffer.poll();
            }

            BufferedAction action = new BufferedAction(actionName, extra);
            this.mBuffer.offer(action);
            this.scheduleSync();
        }
    }
}
