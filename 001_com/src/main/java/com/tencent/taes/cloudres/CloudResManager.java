/*
 * Schedules repeated cloud-resource upgrade checks on its own background HandlerThread and reacts
 * to each result. init runs once: it loads ConfigManager, ResManager, the interval config,
 * storage, networking and the event bus, starts the thread, wires the session listeners, and posts
 * the first check after mFirstCheckDelay. Each check runs CheckUpgradeSession.startSession through
 * mRunnable. The session's Listener always books the next run: after mErrorCheckDelay on error, or
 * after mCheckInterval on completion, first showing a notification for post-action type 1 or
 * rebooting after 5 seconds for type 2. Upgrade results are passed to the caller's
 * ICloudResUpgradeListener when one is set.
 */
package com.tencent.taes.cloudres;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Keep;

import com.tencent.mmkv.MMKV;
import com.tencent.taes.cloudres.bean.PostActionBean;
import com.tencent.taes.cloudres.broadcast.CloudResEventBus;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.cloudres.notification.PostNotificationManager;
import com.tencent.taes.cloudres.resmgr.ResManager;
import com.tencent.taes.cloudres.retrofit.CloudResRetrofitHelper;
import com.tencent.taes.cloudres.tools.ActivityLifecycleHelper;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.taes.cloudres.tools.ClientInfoCollector;
import com.tencent.taeslog.ThreadUtils;

/**
 * 资源管理类
 */
@Keep
public class CloudResManager {

  private static final String TAG = "CloudResManager";

  private static final long DEFAULT_CHECK_INTERVAL = 7200000L; // 2个小时检测一次
  private static final long FIRST_CHECK_DELAY = 20000L; // 首次20秒后检测
  private static final long ERROR_CHECK_INTERVAL = 300000L; // 出错5分钟后重新检测
  /**
   * Unlike the millisecond delays above, this default gets no unit conversion: initConfig stores
   * the configured value as read and getCloudTaskPullInterval returns it unchanged.
   */
  private static final long DEFAULT_CLOUD_TASK_PULL_INTERVAL = 600L;

  /**
   * Working copies of the delays, in milliseconds; initConfig may overwrite them during init, and
   * each reschedule reads the value current at the time it posts.
   */
  private long mCheckInterval = DEFAULT_CHECK_INTERVAL;
  private long mFirstCheckDelay = FIRST_CHECK_DELAY;
  private long mErrorCheckDelay = ERROR_CHECK_INTERVAL;

  private long mCloudTaskPullInterval = DEFAULT_CLOUD_TASK_PULL_INTERVAL;

  /**
   * Null until init builds it on mNetworkThread's looper; until then postNextLoadEvent does
   * nothing.
   */
  private Handler mBackHandler;

  /**
   * Created with the manager but started only inside init, so no check can run before init.
   */
  private HandlerThread mNetworkThread = new HandlerThread("CloudCenter_thread");

  private CheckUpgradeSession mCheckUpgradeSession = new CheckUpgradeSession();

  /**
   * May stay null; mUpgradeListener reads it on every completion, so it can be set before or after
   * init.
   */
  private ICloudResUpgradeListener mCloudResUpgradeListener = null;

  /**
   * Passes session upgrade results to the caller's listener, with the retry count given as the
   * code argument.
   */
  private CheckUpgradeSession.IUpgradeListener mUpgradeListener =
      new CheckUpgradeSession.IUpgradeListener() {
        @Override
        public void onUpgradeComplete(boolean success, int retryCount) {
          if (mCloudResUpgradeListener != null) {
            LogUtils.d(TAG, "onUpgradeComplete success = " + success + " count = " + retryCount);
            mCloudResUpgradeListener.onUpgradeComplete(success, retryCount);
          } else {
            LogUtils.d(
                TAG,
                "onUpgradeComplete success = "
                    + success
                    + " count = "
                    + retryCount
                    + " mCloudResUpgradeListener = null");
          }
        }
      };

  /**
   * A single shared instance, so removeCallbacks in postNextLoadEvent can find and cancel a check
   * that is already scheduled.
   */
  private Runnable mRunnable =
      new Runnable() {
        @Override
        public void run() {
          LogUtils.d(TAG, "startSession");
          mCheckUpgradeSession.startSession();
        }
      };

  /**
   * LazyHolder's static field is built on the first call; JVM class initialization guarantees a
   * single instance even when first calls happen concurrently.
   */
  public static CloudResManager getInstance() {
    return LazyHolder.mInstance;
  }

  /**
   * Set only after the handler exists; an exception thrown earlier in init leaves it false.
   */
  private boolean mInited = false;

  /**
   * Both outcomes reschedule, so checks repeat for as long as the process lives.
   */
  private CheckUpgradeSession.Listener mListener =
      new CheckUpgradeSession.Listener() {

        /** if check fail, retry after the error delay */
        @Override
        public void onError(Throwable e) {
          postNextLoadEvent(mErrorCheckDelay);
        }

        /** if check success, show a dialog or reboot when the post action type is 1 or 2 */
        @Override
        public void onComplete(PostActionBean cloudTaskReport) {

          // A null report skips both post-actions but still reaches the regular reschedule below.
          if (cloudTaskReport != null) {
            LogUtils.d(TAG, "onComplete postAction = " + cloudTaskReport.getType());
            if (cloudTaskReport.getType() == 1) {
              PostNotificationManager.getInstance()
                  .showNotification(
                      ApplicationHelper.getContext().getString(R.string.notification_dialog_title),
                      cloudTaskReport.getAlertMsg(),
                      ApplicationHelper.getContext().getString(R.string.notification_dialog_ok),
                      ApplicationHelper.getContext().getString(R.string.notification_dialog_cancel));
            } else if (cloudTaskReport.getType() == 2) {
              // The reboot is deferred by 5000 ms; any type other than 1 or 2 triggers no action.
              ThreadUtils.runOnBackThread(
                  new Runnable() {
                    @Override
                    public void run() {
                      ApplicationHelper.rebootApp();
                    }
                  },
                  5000L);
            }
          }

          postNextLoadEvent(mCheckInterval);
        }
      };

  private ActivityLifecycleHelper mActivityLifecycle = new ActivityLifecycleHelper();

  /**
   * Runs on the first getInstance, so ApplicationHelper must already supply a context by then;
   * getCurrentActivity reads the lifecycle tracking set up here.
   */
  private CloudResManager() {
    mActivityLifecycle.registerActivityLifecycleCallbacks(ApplicationHelper.getContext());
  }

  public static class LazyHolder {
    private static final CloudResManager mInstance = new CloudResManager();

    private LazyHolder() {}
  }

  /**
   * Without cloud_res.cfg the built-in defaults stay. Example: firstCheckInterval 30 becomes 30000
   * ms; if the key is absent, the default 20000 / 1000 = 20 is read back and scaled to 20000
   * again.
   */
  private void initConfig() {
    JsonConfig jsonConfig = ConfigManager.getInstance().getConfig("cloud_res.cfg");

    if (jsonConfig != null) {
      // Config values are read as seconds and turned into milliseconds; the defaults are passed in
      // as seconds, so a missing key keeps its default in milliseconds. The task pull interval is
      // kept as read, with no scaling.
      mCheckInterval =
          jsonConfig.getConfig("checkInterval", Long.class, mCheckInterval / 1000L).longValue()
              * 1000L;
      mFirstCheckDelay =
          jsonConfig.getConfig("firstCheckInterval", Long.class, mFirstCheckDelay / 1000L)
              .longValue()
              * 1000L;
      mErrorCheckDelay =
          jsonConfig.getConfig("errorRetryInterval", Long.class, mErrorCheckDelay / 1000L)
              .longValue()
              * 1000L;
      mCloudTaskPullInterval =
          jsonConfig.getConfig("cloudTaskPullInterval", Long.class, mCloudTaskPullInterval)
              .longValue();

      LogUtils.d(
          TAG,
          "mCheckInterval = "
              + mCheckInterval
              + " mFirstCheckDelay = "
              + mFirstCheckDelay
              + "mErrorCheckDelay = "
              + mErrorCheckDelay
              + " mCloudTaskPullInterval ="
              + mCloudTaskPullInterval);
    }
  }

  /**
   * Synchronized because it is reached from session callbacks and from startUpgradeImmediately on
   * caller threads. Cancelling before posting keeps at most one check pending, so a new delay
   * replaces the old one instead of adding another run.
   */
  private synchronized void postNextLoadEvent(long delay) {
    if (mBackHandler != null) {
      mBackHandler.removeCallbacks(mRunnable);
      mBackHandler.postDelayed(mRunnable, delay);
    }
  }

  /**
   * 拉取任务的间隔时间
   */
  public long getCloudTaskPullInterval() {
    // Returns the configured value unscaled, unlike the check delays.
    return mCloudTaskPullInterval;
  }

  /**
   * get the foreground activity
   */
  public Activity getCurrentActivity() {
    if (mActivityLifecycle != null) {
      return mActivityLifecycle.getCurrentShowActivity();
    }

    return null;
  }

  /** init the CloudResManager */
  public void init(String wecarId, String deviceId, String channel) {
    // A second call, even with different arguments, is ignored once init has succeeded.
    if (mInited) {
      LogUtils.d(TAG, "already initialized, return");
      return;
    }

    try {
      // ConfigManager must be initialized before initConfig, which reads cloud_res.cfg through it.
      ConfigManager.getInstance().init(channel);
      ResManager.getInstance().init(channel);

      initConfig();

      LogUtils.d(
          TAG,
          "start init CloudResManager, wecarId = "
              + wecarId
              + " deviceId = "
              + deviceId
              + " channel = "
              + channel
              + " cloudres version = 1.0");
      // MMKV requires initialize before any MMKV instance is opened.
      MMKV.initialize(ApplicationHelper.getContext());
      CloudResRetrofitHelper.init();
      CloudResEventBus.getInstance().init();
      // The thread is started before getLooper, which waits for the looper and returns null for a
      // thread that was never started.
      mNetworkThread.start();
      mBackHandler = new Handler(mNetworkThread.getLooper());
      ClientInfoCollector.init();
      // The identifiers go to ClientInfoCollector only after its init above.
      setWecarId(wecarId);
      setDeviceId(deviceId);
      setChannel(channel);
      CloudResRetrofitHelper.init();
      mInited = true;
      mCheckUpgradeSession.init();
      // Listeners are attached before the first post, so the first check's result already drives
      // rescheduling.
      mCheckUpgradeSession.setListener(mListener);
      mCheckUpgradeSession.setUpgradeListener(mUpgradeListener);
      postNextLoadEvent(mFirstCheckDelay);
    } catch (Throwable e) {
      LogUtils.e(TAG, "init fail " + e.getMessage(), e);
    }
  }

  public boolean isInited() {
    return mInited;
  }
  /**
   * set channel
   */
  public void setChannel(String channel) {
    ClientInfoCollector.setChannel(channel);
  }

  /**
   * set CloudResUpgradeListener
   */
  public void setCloudResUpgradeListener(ICloudResUpgradeListener listener) {
    LogUtils.d(TAG, "setCloudResUpgradeListener = " + listener);
    mCloudResUpgradeListener = listener;
  }

  /**
   * set deviceId
   */
  public void setDeviceId(String deviceId) {
    ClientInfoCollector.setDeviceId(deviceId);
  }

  /**
   * set whether print exception
   */
  public void setEnablePrintException(boolean enable) {
    LogUtils.setEnablePrintException(enable);
  }

  /**
   * set userId
   */
  public void setUserId(String userId) {
    ClientInfoCollector.setUserId(userId);
  }

  /**
   * set weCarId
   */
  public void setWecarId(String wecarId) {
    LogUtils.d(TAG, "setWeCarId = " + wecarId);
    ClientInfoCollector.setWecarId(wecarId);
  }

  /**
   * 立即启动升级检查请求
   */
  public void startUpgradeImmediately() {
    LogUtils.d(TAG, "startUpgradeImmediately");
    // A zero delay replaces any pending timed check with an immediate one; the session listener
    // then restores the normal cycle. Before init this has no effect.
    postNextLoadEvent(0);
  }

  /**
   * Cloud-res-upgrade listener
   */
  public interface ICloudResUpgradeListener {

    /**
     * Called when an upgrade session reports its result.
     */
    void onUpgradeComplete(boolean success, int code);
  }
}
