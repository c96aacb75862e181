/*
 * Relays cloud-resource change events (config or resource, plain or flavor, delete or upgrade) as
 * broadcasts inside the app and fans them out to registered listeners. Each notify method wraps a
 * non-empty list of file names in an Intent under KEY_FILE_NAMES and sends it limited to the app's
 * own package. init registers one receiver for all eight actions. On receipt, the receiver hands
 * the work to ThreadUtils.runOnBackThread, picks the dispatch method for the action, and that
 * method calls each listener once per file name. Plain and flavor events use separate listener
 * lists. Notifications sent before init still go out, but no receiver of this class hears them.
 */
package com.tencent.taes.cloudres.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.Keep;

import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taeslog.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class CloudResEventBus {

  private static final String TAG = "CloudResEventBus";

  /**
   * Extra key for the ArrayList<String> of file names that every notify method sends and the
   * receiver reads back.
   */
  public static final String KEY_FILE_NAMES = "filenames";

  /**
   * Each action string is both an outgoing Intent action and an entry in the receiver's filter, so
   * a new action needs a notify method, a filter entry in init and a case in the receiver's
   * switch.
   */
  public static final String ACTION_CONFIG_DELETE = "CLOUD_RES_CONFIG_DELETE";
  public static final String ACTION_CONFIG_UPGRADE = "CLOUD_RES_CONFIG_UPGRADE";
  public static final String ACTION_RES_UPGRADE = "CLOUD_RES_RES_UPGRADE";
  public static final String ACTION_RES_DELETE = "CLOUD_RES_RES_DELETE";

  public static final String ACTION_FLAVOR_CONFIG_DELETE = "CLOUD_RES_FLAVOR_CONFIG_DELETE";
  public static final String ACTION_FLAVOR_CONFIG_UPGRADE = "CLOUD_RES_FLAVOR_CONFIG_UPGRADE";
  public static final String ACTION_FLAVOR_RES_UPGRADE = "CLOUD_RES_FLAVOR_RES_UPGRADE";
  public static final String ACTION_FLAVOR_RES_DELETE = "CLOUD_RES_FLAVOR_RES_DELETE";

  /**
   * Each method is called once per file name in a broadcast, from inside the Runnable given to
   * ThreadUtils.runOnBackThread rather than from onReceive itself.
   */
  @Keep
  public interface OnCloudResUpgradeListener {
    void onConfigDelete(String fileName);
    void onConfigUpgrade(String fileName);
    void onResUpgrade(String fileName);
    void onResDelete(String fileName);
  }

  /**
   * Separate callbacks for the flavor actions, called only through mFlavorListeners.
   */
  @Keep
  public interface OnFlavorResUpgradeListener {
    void onFlavorConfigDelete(String fileName);
    void onFlavorConfigUpgrade(String fileName);
    void onFlavorResUpgrade(String fileName);
    void onFlavorResDelete(String fileName);
  }

  /**
   * Copy-on-write lists let a dispatch loop over a snapshot, so listeners registered or removed
   * meanwhile take effect from the next dispatch.
   */
  private List<OnCloudResUpgradeListener> mListeners = new CopyOnWriteArrayList<>();
  private List<OnFlavorResUpgradeListener> mFlavorListeners = new CopyOnWriteArrayList<>();

  public static class LazyHolder {
    private static final CloudResEventBus sInstance = new CloudResEventBus();

    private LazyHolder() {}
  }

  /**
   * Keeps init from registering the receiver a second time.
   */
  private boolean mInited =false;
  /**
   * Empty until init fills it with the application's package name.
   */
  private String mPackageName = "";

  public static CloudResEventBus getInstance() {
    return LazyHolder.sInstance;
  }

  private CloudResEventBus() {
  }

  /**
   * Limits delivery to this application's own package before sending; the log reads the file list
   * from the extra, so callers must add the extra first.
   */
  private void sendBroadcast(Intent intent) {
    LogUtils.d(
        TAG, "sendBroadcast, action = " + intent.getAction() + " data = " + intent.getStringArrayListExtra(KEY_FILE_NAMES));
    Context context = ApplicationHelper.getContext();
    intent.setPackage(context.getPackageName());
    context.sendBroadcast(intent);
  }

  /**
   * Must run before any broadcast can reach the listeners. On API 33 and later the receiver is
   * registered with RECEIVER_NOT_EXPORTED, so other apps cannot deliver these actions to it.
   */
  public void init() {
    if(mInited){
      return ;
    }
    mInited = true;
    mPackageName = ApplicationHelper.getContext().getPackageName();

    IntentFilter filter = new IntentFilter();
    filter.addAction(ACTION_CONFIG_DELETE);
    filter.addAction(ACTION_CONFIG_UPGRADE);
    filter.addAction(ACTION_RES_DELETE);
    filter.addAction(ACTION_RES_UPGRADE);

    filter.addAction(ACTION_FLAVOR_CONFIG_DELETE);
    filter.addAction(ACTION_FLAVOR_CONFIG_UPGRADE);
    filter.addAction(ACTION_FLAVOR_RES_DELETE);
    filter.addAction(ACTION_FLAVOR_RES_UPGRADE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      ApplicationHelper.getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      ApplicationHelper.getContext().registerReceiver(receiver, filter);
    }
  }

  /**
   * A null or empty list sends nothing. The list is copied into a new ArrayList because the Intent
   * extra needs that type, so later changes to the caller's list do not alter this broadcast.
   */
  public void notifyConfigDelete(List<String> fileNames) {
    if (fileNames != null && fileNames.size() > 0) {
      Intent intent = new Intent(ACTION_CONFIG_DELETE);
      intent.putStringArrayListExtra(KEY_FILE_NAMES, new ArrayList<>(fileNames));
      sendBroadcast(intent);
    }
  }

  public void notifyConfigUpgrade(List<String> fileNames) {
    if (fileNames != null && fileNames.size() > 0) {
      Intent intent = new Intent(ACTION_CONFIG_UPGRADE);
      intent.putStringArrayListExtra(KEY_FILE_NAMES, new ArrayList<>(fileNames));
      sendBroadcast(intent);
    }
  }

  public void notifyFlavorConfigDelete(List<String> fileNames) {
    if (fileNames != null && fileNames.size() > 0) {
      Intent intent = new Intent(ACTION_FLAVOR_CONFIG_DELETE);
      intent.putStringArrayListExtra(KEY_FILE_NAMES, new ArrayList<>(fileNames));
      sendBroadcast(intent);
    }
  }

  public void notifyFlavorConfigUpgrade(List<String> fileNames) {
    if (fileNames != null && fileNames.size() > 0) {
      Intent intent = new Intent(ACTION_FLAVOR_CONFIG_UPGRADE);
      intent.putStringArrayListExtra(KEY_FILE_NAMES, new ArrayList<>(fileNames));
      sendBroadcast(intent);
    }
  }

  /**
   * Same pattern as the other notify methods; the package set here is replaced in sendBroadcast by
   * the context's package name.
   */
  public void notifyFlavorResDelete(List<String> fileNames) {
    if (fileNames != null && fileNames.size() > 0) {
      Intent intent = new Intent(ACTION_FLAVOR_RES_DELETE);
      intent.putStringArrayListExtra(KEY_FILE_NAMES, new ArrayList<>(fileNames));
      intent.setPackage(mPackageName);
      sendBroadcast(intent);
    }
  }

  public void notifyFlavorResUpgrade(List<String> fileNames) {
    if (fileNames != null && fileNames.size() > 0) {
      Intent intent = new Intent(ACTION_FLAVOR_RES_UPGRADE);
      intent.putStringArrayListExtra(KEY_FILE_NAMES, new ArrayList<>(fileNames));
      sendBroadcast(intent);
    }
  }

  public void notifyResDelete(List<String> fileNames) {
    if (fileNames != null && fileNames.size() > 0) {
      Intent intent = new Intent(ACTION_RES_DELETE);
      intent.putStringArrayListExtra(KEY_FILE_NAMES, new ArrayList<>(fileNames));
      intent.setPackage(mPackageName);
      sendBroadcast(intent);
    }
  }

  public void notifyResUpgrade(List<String> fileNames) {
    if (fileNames != null && fileNames.size() > 0) {
      Intent intent = new Intent(ACTION_RES_UPGRADE);
      intent.putStringArrayListExtra(KEY_FILE_NAMES, new ArrayList<>(fileNames));
      sendBroadcast(intent);
    }
  }

  /**
   * Duplicates, judged by equals through contains, are ignored, so one listener is not called
   * twice for the same file.
   */
  public void registerFlavorListener(OnFlavorResUpgradeListener listener) {
    if (mFlavorListeners.contains(listener)) {
      return;
    }

    mFlavorListeners.add(listener);
  }

  public void registerListener(OnCloudResUpgradeListener listener) {
    if (mListeners.contains(listener)) {
      return;
    }
    mListeners.add(listener);
  }

  /**
   * Removing a listener that was never registered does nothing.
   */
  public void unregisterFlavorListener(OnFlavorResUpgradeListener listener) {
    if (mFlavorListeners.contains(listener)) {
      mFlavorListeners.remove(listener);
    }
  }

  public void unregisterListener(OnCloudResUpgradeListener listener) {
    if (mListeners.contains(listener)) {
      mListeners.remove(listener);
    }
  }

  /**
   * File names drive the outer loop: for files [a, b] and listeners L1, L2 the calls run L1(a),
   * L2(a), L1(b), L2(b). An exception from a listener ends the rest of this dispatch.
   */
  private void dispatchConfigDelete(List<String> fileNames){
    for (String fileName : fileNames) {
      for (OnCloudResUpgradeListener listener : mListeners) {
        listener.onConfigDelete(fileName);
      }
    }
  }

  private void dispatchConfigUpgrade(List<String> fileNames){
    for (String fileName : fileNames) {
      for (OnCloudResUpgradeListener listener : mListeners) {
        listener.onConfigUpgrade(fileName);
      }
    }
  }
  private void dispatchResDelete(List<String> fileNames){
    for (String fileName : fileNames) {
      for (OnCloudResUpgradeListener listener : mListeners) {
        listener.onResDelete(fileName);
      }
    }
  }

  private void dispatchResUpgrade(List<String> fileNames){
    for (String fileName : fileNames) {
      for (OnCloudResUpgradeListener listener : mListeners) {
        listener.onResUpgrade(fileName);
      }
    }
  }

  private void dispatchFlavorConfigDelete(List<String> fileNames){
    for (String fileName : fileNames) {
      for (OnFlavorResUpgradeListener listener : mFlavorListeners) {
        listener.onFlavorConfigDelete(fileName);
      }
    }
  }

  private void dispatchFlavorConfigUpgrade(List<String> fileNames){
    for (String fileName : fileNames) {
      for (OnFlavorResUpgradeListener listener : mFlavorListeners) {
        listener.onFlavorConfigUpgrade(fileName);
      }
    }
  }
  private void dispatchFlavorResDelete(List<String> fileNames){
    for (String fileName : fileNames) {
      for (OnFlavorResUpgradeListener listener : mFlavorListeners) {
        listener.onFlavorResDelete(fileName);
      }
    }
  }

  /**
   * Same file-then-listener order as the other dispatchers, but only mFlavorListeners are called.
   */
  private void dispatchFlavorResUpgrade(List<String> fileNames){
    for (String fileName : fileNames) {
      for (OnFlavorResUpgradeListener listener : mFlavorListeners) {
        listener.onFlavorResUpgrade(fileName);
      }
    }
  }

  /**
   * Broadcasts that lack an action or the file-name extra are dropped after logging.
   */
  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      List<String> fileNames = intent.getStringArrayListExtra(KEY_FILE_NAMES);
      if (action == null || fileNames == null) {
        LogUtils.d(TAG, "onReceive action = " + action + " names = " + fileNames + ", return");
        return;
      }

      // Logging and dispatch run off onReceive's thread, so slow listeners do not hold up the
      // receiver; the action and list are captured from the received Intent.
      ThreadUtils.runOnBackThread(new Runnable() {
        @Override
        public void run() {
          try {
            // 日志序列化出错时不影响后续分发
            LogUtils.d(TAG, "onReceive action = " + action + " names = " + GsonUtils.toJson(fileNames));
          } catch (Exception e) {
            LogUtils.e(TAG, "onReceive error : " + e.getMessage(), e);
          }
          // Each action reaches exactly one dispatch method; any other action falls to default and
          // is ignored.
          switch (action) {
            case ACTION_CONFIG_DELETE:
              dispatchConfigDelete(fileNames);
              break;
            case ACTION_CONFIG_UPGRADE:
              dispatchConfigUpgrade(fileNames);
              break;
            case ACTION_RES_UPGRADE:
              dispatchResUpgrade(fileNames);
              break;
            case ACTION_RES_DELETE:
              dispatchResDelete(fileNames);
              break;
            case ACTION_FLAVOR_CONFIG_DELETE:
              dispatchFlavorConfigDelete(fileNames);
              break;
            case ACTION_FLAVOR_CONFIG_UPGRADE:
              dispatchFlavorConfigUpgrade(fileNames);
              break;
            case ACTION_FLAVOR_RES_UPGRADE:
              dispatchFlavorResUpgrade(fileNames);
              break;
            case ACTION_FLAVOR_RES_DELETE:
              dispatchFlavorResDelete(fileNames);
              break;
            default:
              break;
          }
        }
      });
    }
  };
}
