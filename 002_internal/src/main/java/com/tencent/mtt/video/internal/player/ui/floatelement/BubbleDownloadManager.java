/*
 * Starts and tracks downloads of the com.tencent.mtt package from video bubble and menu entries,
 * and reports a statistic key at each stage. One shared instance stores a task id per URL in
 * VideoConfig, keyed by an MD5 of the URL. With that id, addDownloadTask can reuse a finished or
 * running task instead of adding a new one. New downloads go either through DownloadTaskHelper or
 * through the download manager in startDownload2, whose stat keys and bundle come from the ability
 * code. registerAbilityListener stores the pending ability and subscribes to broadcasts,
 * onBroadcastReceived reports a package-added event for the abilities it handles, and release
 * unsubscribes.
 */
package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.StringUtils;
import com.tencent.mtt.video.export.basemoduleforexternal.Md5Utils;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.bubble.BubbleBuryingPoint;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.engine.BroadcastListener;
import com.tencent.mtt.video.internal.engine.BroadcastReceiverManager;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.player.ui.PlayerController;
import com.tencent.tbs.common.download.qb.QBDownloadManager;
import com.tencent.tbs.common.stat.TBSStatManager;

/**
 * Implements BroadcastListener so it can be added to BroadcastReceiverManager while an ability is
 * waiting for the package to be installed.
 */
public class BubbleDownloadManager implements BroadcastListener {

  /**
   * Created lazily by getInstance; isInstanceCreated lets callers check for it without creating
   * it.
   */
  public static BubbleDownloadManager sInstance = null;
  /**
   * Set to true by addDownloadTask for direct URLs and by the first branch of tryAutoDownload, and
   * no line in this class sets it back to false. While it is true, tryAutoDownload does nothing.
   */
  private boolean mDownloadStarted = false;
  /**
   * Bound to the main looper, so hints posted from any thread are shown on the UI thread.
   */
  private Handler mHandler = null;
  /**
   * A value of -1 means no ability is pending, and onBroadcastReceived ignores broadcasts while it
   * holds -1.
   */
  int mAbilityType = -1;

  private BubbleDownloadManager() {
    mHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Synchronized, so two first calls made at the same time still create only one instance.
   */
  public static synchronized BubbleDownloadManager getInstance() {
    if (sInstance == null) {
      sInstance = new BubbleDownloadManager();
    }
    return sInstance;
  }

  public static boolean isInstanceCreated() {
    return sInstance != null;
  }

  public int getAbilityType() {
    return mAbilityType;
  }

  public void setAbilityType(int type) {
    mAbilityType = type;
  }

  /**
   * Matches on the prefix only, so any channel_id value after it counts as direct; for example,
   * the ...channel_id=10972 URL used by isDownloadCompleted matches.
   */
  public boolean isDirectDownloadUrl(String url) {

    return (!TextUtils.isEmpty(url) && url.startsWith(
            "http://download.example/d/directdown.jsp?channel_id="));
  }

  // all direct download urls share one task key
  public String getTaskKey(String url) {
    // The MD5 is the key under which VideoConfig stores task ids. Hashing only the bare prefix
    // maps every channel value to the same stored id.
    return isDirectDownloadUrl(url) ? Md5Utils.getMD5("http://download.example/d/directdown.jsp?channel_id=") : Md5Utils.getMD5(url);
  }

  // for stat
  private void reportKeyClickStat(int ability, int type) {

    String key = null;
    // Maps the ability code to its click key. Abilities 4 and 5 also report an extra key with the
    // type suffix, and 15 and 18 report an extra fixed key. For unlisted codes such as 0 or 3 the
    // key stays null and nothing is reported.
    switch(ability) {
      case 1:
        key = "ADTP1";
        break;
      case 2:
        key = "ADTP4";
        break;
      case 4:
        key = "ADTP10";
        TBSStatManager.getInstance().userBehaviorStatistics("ADTP49" + VideoUtils.getSuffixByType(type));
        LogUtils.d("Bubble", "BuryingPoint keyClick: ADTP49" + VideoUtils.getSuffixByType(type));
        break;
      case 5:
        key = "ADTP19";
        TBSStatManager.getInstance().userBehaviorStatistics("ADTP52" + VideoUtils.getSuffixByType(type));
        LogUtils.d("Bubble", "BuryingPoint keyClick: ADTP52" + VideoUtils.getSuffixByType(type));
        break;
      case 6:
        key = "ADTP13";
        break;
      case 7:
        key = "ADTP7";
        break;
      case 8:
        key = "ADTP22";
        break;
      case 9:
        key = "ADTP31";
        break;
      case 10:
        key = "ADTP16";
        break;
      case 11:
        key = "ADTP25";
        break;
      case 12:
        key = "ADTP28";
        break;
      case 13:
        key = "ADTP34";
        break;
      case 14:
        key = "ADTP37";
        break;
      case 15:
        key = "ADTP43_1";
        TBSStatManager.getInstance().userBehaviorStatistics("ADNT169_1");
        break;
      case 16:
        key = "ADTP40" + VideoUtils.getSuffixByType(type);
        break;
      case 17:
        key = "ADTP46" + VideoUtils.getSuffixByType(type);
        break;
      case 18:
        key = "ADTP43_2";
        TBSStatManager.getInstance().userBehaviorStatistics("ADNT169_2");
        break;
      case 19:
      case 20:
        key = "AWTP001";
        break;
    }

    if (!TextUtils.isEmpty(key)) {
      TBSStatManager.getInstance().userBehaviorStatistics(key);
      LogUtils.d("Bubble", "BuryingPoint keyClick: " + key);
    }
  }

  /**
   * Installing-stage stat key for each ability, parallel to reportKeyClickStat and
   * getKeyInstalled. Abilities 16 and 17 get the type suffix, and unlisted codes such as 0 return
   * null.
   */
  private String getKeyInstalling(int ability, int type) {

    String key = null;
    switch (ability) {
      case 1:
        key = "ADTP2";
        break;
      case 2:
        key = "ADTP5";
        break;
      case 4:
        key = "ADTP11";
        break;
      case 5:
        key = "ADTP20";
        break;
      case 6:
        key = "ADTP14";
        break;
      case 7:
        key = "ADTP8";
        break;
      case 8:
        key = "ADTP23";
        break;
      case 9:
        key = "ADTP32";
        break;
      case 10:
        key = "ADTP17";
        break;
      case 11:
        key = "ADTP26";
        break;
      case 12:
        key = "ADTP29";
        break;
      case 13:
        key = "ADTP35";
        break;
      case 14:
        key = "ADTP38";
        break;
      case 15:
        key = "ADTP44_1";
        break;
      case 16:
        key = "ADTP41" + VideoUtils.getSuffixByType(type);
        break;
      case 17:
        key = "ADTP47" + VideoUtils.getSuffixByType(type);
        break;
      case 18:
        key = "ADTP44_2";
        break;
      case 19:
      case 20:
        key = "AWTP002";
        break;
    }

    return key;
  }

  /**
   * Installed-stage counterpart of getKeyInstalling: it covers the same ability codes, adds the
   * suffix for 16 and 17, and returns null for unlisted codes.
   */
  private String getKeyInstalled(int ability, int type) {

    String key = null;
    switch (ability) {
      case 1:
        key = "ADTP3";
        break;
      case 2:
        key = "ADTP6";
        break;
      case 4:
        key = "ADTP12";
        break;
      case 5:
        key = "ADTP21";
        break;
      case 6:
        key = "ADTP15";
        break;
      case 7:
        key = "ADTP9";
        break;
      case 8:
        key = "ADTP24";
        break;
      case 9:
        key = "ADTP33";
        break;
      case 10:
        key = "ADTP18";
        break;
      case 11:
        key = "ADTP27";
        break;
      case 12:
        key = "ADTP30";
        break;
      case 13:
        key = "ADTP36";
        break;
      case 14:
        key = "ADTP39";
        break;
      case 15:
        key = "ADTP45_1";
        break;
      case 16:
        key = "ADTP42" + VideoUtils.getSuffixByType(type);
        break;
      case 17:
        key = "ADTP48" + VideoUtils.getSuffixByType(type);
        break;
      case 18:
        key = "ADTP45_2";
        break;
      case 19:
      case 20:
        key = "AWTP003";
        break;
    }
    return key;
  }

  // internal function
  private long toLong(Object value) {
    long result = -1;
    try {
      if (value instanceof Long) {
        result = value != null ? (long)value : -1;
      } else if (value instanceof String) {
        result = StringUtils.parseLong((String) value, -1);
      } else if (value instanceof Integer) {
        result = value != null ? (Integer) value : -1;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  // public api
  int queryTaskStatus(PlayerController controller, String url) {
    // Returns 0 when no id above 0 is stored or the state query returns null. A state that is not
    // an Integer also leaves 0, because the failed cast is swallowed.
    long downloadTaskId = VideoConfig.getInstance().getDownloadTaskId(getTaskKey(url));
    int task_status = 0;
    if (downloadTaskId > 0) {
      Object status = queryTaskState(controller, downloadTaskId);
      if (status != null) {
        try {
          task_status = status != null ? (int)status : -1;
        } catch (Exception be) {}
      }
    }
    LogUtils.d("addDownloadTask", "task_status:" + task_status);
    return task_status;
  }

  /**
   * Thin delegates to DownloadTaskHelper. Callers here read the state result as an Integer and the
   * install check result as a Boolean.
   */
  public Object queryTaskInfo(PlayerController controller, long taskId) {
    return DownloadTaskHelper.getTaskInfo(controller, taskId);
  }

  public Object queryTaskState(PlayerController controller, long taskId) {
    return DownloadTaskHelper.getTaskStatus(controller, taskId);
  }

  /**
   * Registers for package broadcasts with this ability before the install check, so that a later
   * package-added broadcast is handled with it.
   */
  public Object queryTaskWithAbility(PlayerController controller, long taskID, int ability) {
    registerAbilityListener(ability);
    return DownloadTaskHelper.checkInstalled(controller, taskID);
  }

  // adds a download task for url, or reuses an existing one
  public Object addDownloadTask(PlayerController controller, String url, String fileName, String contentType, int ability, String source) {
    // The reuse path runs only for non-direct URLs with a stored id. State 3 with the package
    // installed, or on an unsupported host, returns the existing id. State 1 posts the hint and
    // returns the existing id. Every other state, including 3 with the package not installed,
    // falls through and adds a new task.
    long downloadTaskId = VideoConfig.getInstance().getDownloadTaskId(getTaskKey(url));
    LogUtils.d("addDownloadTask","existTaskId:" + downloadTaskId);
    if (downloadTaskId > 0 && !isDirectDownloadUrl(url)) {
      Object status = queryTaskState(controller, downloadTaskId);
      LogUtils.d("addDownloadTask", "task_status:" + status);
      if (status != null) {
        int task_status = 0;
        try {
          task_status = status != null ? (int)status : -1;
        } catch (Exception be) {}

        // 3: completed
        if (task_status == 3) {
          Object isInstalledObject = queryTaskWithAbility(controller, downloadTaskId, ability);
          boolean isInstalled = false;
          // On an unsupported host the install result is ignored and the finished task is reused
          // as it is; the listener is already registered by this point.
          if (!BrowserPackageUtils.isSupportedHost()) {
            return downloadTaskId;
          }
          try {
            // A result that is not a Boolean is swallowed and counts as not installed, which leads
            // to a fresh download below.
            isInstalled = isInstalledObject != null ? (boolean)isInstalledObject : false;
          } catch (Exception be) {}

          if (isInstalled) {
            return downloadTaskId;
          }
        }
        // 1: in progress
        if (task_status == 1) {
          postHint(controller, ResourceUtils.getString("video_downloading_qb_text") + "");
          return downloadTaskId;
        }
      }
    }

    // Direct URLs never add a DownloadTaskHelper task. The download goes to startDownload2 with
    // source, not url, as its URL, so whether a launch intent is attached depends on source. -1 is
    // returned because no task id exists.
    if (isDirectDownloadUrl(url)) {
      mDownloadStarted = true;
      VideoConfig.getInstance().setRetryAutoDownload(true);
      postHint(controller, ResourceUtils.getString("video_downloading_qb_text") + "");
      startDownload2(false, source, ability, null, controller.getPlayerScreenMode(), controller.isMiniQb(), controller.getStreamType());
      registerAbilityListener(ability);
      return -1;
    } else {
      // An id of 0 or less means the helper did not add a task. The URL is then opened with an
      // ACTION_VIEW intent and no id is saved, but the listener is still registered and the hint
      // is still shown.
      downloadTaskId = toLong(DownloadTaskHelper.addTask(controller, url, fileName, contentType));
      if (downloadTaskId > 0) {
        VideoConfig.getInstance().saveDownloadTaskId(getTaskKey(url), downloadTaskId);
      } else {
        openUrl(url);
      }
      registerAbilityListener(ability);
      postHint(controller, ResourceUtils.getString("video_downloading_qb_text") + "");
    }
    return downloadTaskId;
  }

  /**
   * Posts a ShowHintTask to the main-thread handler, so callers on any thread can show the hint.
   */
  private void postHint(PlayerController controller, String string) {

    mHandler.post(new ShowHintTask(this, string));
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application context
   * rather than an Activity. A failure such as no matching activity is swallowed.
   */
  private void openUrl(String url) {

    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i.setData(Uri.parse(url));
    try {
      VideoManager.getInstance().getApplicationContext().startActivity(i);
    } catch (Exception e) {}
  }

  /**
   * The latest ability overwrites any earlier pending one, so only the last entry point's install
   * is reported.
   */
  protected void registerAbilityListener(int ability) {
    BroadcastReceiverManager.getInstance().addListener(this);
    setAbilityType(ability);
  }

  /**
   * Hands an already downloaded file to the download manager for installing. It attaches a launch
   * intent for loadUrl, or for the feeds page when loadUrl is empty, pinned to the MainActivity
   * component, and then reports the click stat.
   */
  public void installDownloadedFile(String loadUrl, int ability, int type, boolean isMiniQb, int streamType){

    String key_installing = getKeyInstalling(ability, type);
    String key_installed = getKeyInstalled(ability, type);
    Bundle bundle = buildStatBundle(ability, isMiniQb, streamType);
    String url = "qb://home/feeds?tabId=6&from=1";
    if (!TextUtils.isEmpty(loadUrl)) {
      url = loadUrl;
    }
    Intent intent = BrowserPackageUtils.buildOpenIntent(url, VideoManager.getInstance().getApplicationContext(), BubbleBuryingPoint.getPosId(ability));
    intent.setComponent(new ComponentName("com.tencent.mtt", "com.tencent.mtt.MainActivity"));
    QBDownloadManager.getInstance().installDownloadFile(VideoManager.getInstance().getApplicationContext(), key_installing, key_installed, intent, bundle);
    LogUtils.d("Bubble", "BuryingPoint KeyInstalling: " + key_installing + "  KeyInstalled: " + key_installed);
    reportKeyClickStat(ability, type);
  }

  /**
   * The position id is the stream type in MiniQB mode and "0" otherwise. Function ids are shared
   * by groups of abilities: for example, ability 13 gives "0401" when isMiniQb is true and "1001"
   * when it is false. Unlisted abilities such as 0, 3 or 16 leave the function id out.
   */
  private Bundle buildStatBundle(int ability, boolean isMiniQb,  int streamType) {

    Bundle bundle = new Bundle();
    String positionId = isMiniQb? "" + streamType : "0";
    bundle.putString("param_key_positionid", positionId);
    bundle.putString("param_key_featureid", isMiniQb? "MiniQB" : "video");
    String functionId = null;
    switch (ability) {
      case 1:
      case 13:
      case 17:
        functionId = isMiniQb? "0401" : "1001";
        break;
      case 2:
        functionId = isMiniQb? "0402" : "1002";
        break;
      case 4:
        functionId = isMiniQb? "0403" : "1003";
        break;
      case 5:
        functionId = isMiniQb? "0406" : "1006";
        break;
      case 6:
        functionId =isMiniQb? "0404" : "1004";
        break;
      case 7:
      case 14:
        functionId = isMiniQb? "0407" : "1007";
        break;
      case 8:
        functionId = isMiniQb? "0408" : "1008";
        break;
      case 9:
      case 10:
        functionId = isMiniQb? "0410" : "1010";
        break;
      case 11:
      case 12:
        functionId = isMiniQb? "0409" : "1009";
        break;
      case 15:
      case 18:
        functionId = isMiniQb? "0412" : "1012";
        break;
      case 19:
      case 20:
        functionId = isMiniQb? "0414" : "1014";
        break;
    }

    if (!TextUtils.isEmpty(functionId)) {
      bundle.putString("param_key_functionid", functionId);
      LogUtils.d("Bubble", "BuryingPoint FunctionID " + functionId);
    }

    return bundle;
  }

  /**
   * Returns true if the task stored under the direct-download key reports state 3, or if the
   * download manager reports the package as already downloaded.
   */
  public boolean isDownloadCompleted(PlayerController controller) {
    return queryTaskStatus(controller, "http://download.example/d/directdown.jsp?channel_id=10972") == 3 ||
            QBDownloadManager.getInstance().isQBDownloaded();
  }

  /**
   * Picks one of four paths in order: a silent download; the startDownload overload without an
   * intent when isMttVersionAtLeast541100 passes; a launch intent when useBrowserInstaller holds;
   * otherwise no intent. It returns the manager's result.
   */
  public int startDownload2(boolean isSilent, String url, int ability, String title, int type, boolean isMiniQb, int streamType) {

    String key_installing = getKeyInstalling(ability, type);
    String key_installed = getKeyInstalled(ability, type);

    int result = -1;
    Bundle bundle = buildStatBundle(ability, isMiniQb, streamType);

    LogUtils.d("Bubble", "BuryingPoint KeyInstalling: " + key_installing + "  KeyInstalled: " + key_installed);

    // a launch intent is attached unless the url is a direct download or the ability skips it
    boolean useBrowserInstaller = !isDirectDownloadUrl(url)? true : false;
    useBrowserInstaller = useBrowserInstaller && !AbilityChecker.skipsLaunchIntent(ability);

    if (isSilent) {
      result = QBDownloadManager.getInstance().startSilentDownload(VideoManager.getInstance().getApplicationContext());
    } else if(BrowserPackageUtils.isMttVersionAtLeast541100(VideoManager.getInstance().getApplicationContext())) {
      result = QBDownloadManager.getInstance().startDownload(VideoManager.getInstance().getApplicationContext(), true, key_installing, key_installed,
              title, QBDownloadManager.getInstance().getDefaultQbDownloadListener(VideoManager.getInstance().getApplicationContext()), null, bundle);
    } else if (useBrowserInstaller) {
      // A null or empty url is not a direct URL, so it keeps the intent unless the ability skips
      // it, and then loads the feeds page.
      String  urlToLoad = TextUtils.isEmpty(url) ? "qb://home/feeds?tabId=6&from=1" : url;
      Intent intent = BrowserPackageUtils.buildOpenIntent(urlToLoad, VideoManager.getInstance().getApplicationContext(), BubbleBuryingPoint.getPosId(ability));
      intent.setComponent(new ComponentName("com.tencent.mtt", "com.tencent.mtt.MainActivity"));
      result = QBDownloadManager.getInstance().startDownload(VideoManager.getInstance().getApplicationContext(), key_installing, key_installed, title,
              QBDownloadManager.getInstance().getDefaultQbDownloadListener(VideoManager.getInstance().getApplicationContext()), intent, bundle);
    } else {
      result = QBDownloadManager.getInstance().startDownload(VideoManager.getInstance().getApplicationContext(), key_installing, key_installed,
              title, QBDownloadManager.getInstance().getDefaultQbDownloadListener(VideoManager.getInstance().getApplicationContext()), bundle);
    }

    // Reported on every path. For silent auto downloads with ability 0, reportKeyClickStat finds
    // no key and reports nothing.
    reportKeyClickStat(ability, type);

    return result;
  }

  // silently downloads the browser when auto download applies
  public void tryAutoDownload(PlayerController controller) {
    // The first branch needs no download started, the package not yet downloaded, auto download
    // enabled, isMttVersionAtLeast541100 false and downloads allowed, and it marks the download as
    // started. The second branch is a one-time retry: it clears the retry flag before starting so
    // it runs once per request, and it leaves mDownloadStarted unset.
    boolean needDownload = !isDownloadCompleted(controller);
    boolean isMTTInstalled = BrowserPackageUtils.isMttVersionAtLeast541100(VideoManager.getInstance().getApplicationContext());
    if (!mDownloadStarted && needDownload && VideoConfig.getInstance().isAutoDownloadEnabled() && !isMTTInstalled
            && EngineConfig.getInstance().isDownloadAllowed()) {
      mDownloadStarted = true;
      startDownload2(true, null, 0, null, controller.getPlayerScreenMode(), controller.isMiniQb(), controller.getStreamType());
    } else if (!mDownloadStarted && VideoConfig.getInstance().shouldRetryAutoDownload() && needDownload  && !isMTTInstalled && EngineConfig.getInstance().isDownloadAllowed()) { // 看是否要下载MTT
      VideoConfig.getInstance().setRetryAutoDownload(false);
      startDownload2(true, null, 0, null, controller.getPlayerScreenMode(), controller.isMiniQb(), controller.getStreamType());
    }
  }

  /**
   * If the package is already downloaded, it first records a bubble install for abilities 4, 6 or
   * 8 and a menu install for 9 or 10. Other abilities record nothing. mAbilityType is not reset
   * here.
   */
  public void release() {

    boolean actionValid = false;
    int ability = getAbilityType();
    if(QBDownloadManager.getInstance().isQBDownloaded()) {
      if(ability == 6 || ability == 4 || ability == 8) {
        actionValid = true;
      }

      if(actionValid) {
        VideoConfig.getInstance().onBubbleAbilityInstalled();
      }

      boolean actionValid2 = false;
      if(ability == 9 || ability == 10) {
        actionValid2 = true;
      }

      if(actionValid2) {
        VideoConfig.getInstance().onMenuAbilityInstalled();
      }
    }
    BroadcastReceiverManager.getInstance().removeListener(this);
  }

  @Override
  public void onBroadcastReceived(Intent intent) {

    LogUtils.d("PackageAddReceiver", "onReceive action:" + intent.getAction() + ",mAbilityType = " + mAbilityType);
    // Only package-added broadcasts whose data string contains com.tencent.mtt count, and only
    // while an ability is pending.
    if (mAbilityType != -1 && TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
      String data = intent.getDataString();
      if (!TextUtils.isEmpty(data) && data.contains("com.tencent.mtt")) {

        // Each handled ability reports its own key (19 and 20 report none) and resets mAbilityType
        // to -1, so a repeated broadcast is not counted twice. It then sets the bubble install
        // state (1, 2 and 4 to 8) or the menu install state (9, 10, 15, 16 and 18 to 20) to 0.
        // Abilities 11 to 14 and 17 stay pending.
        if (mAbilityType == 1) {
          TBSStatManager.getInstance().userBehaviorStatistics("ADNT13");
          mAbilityType = -1;
          VideoConfig.getInstance().setBubbleInstallState(0);
        } else if (mAbilityType == 7) {
          TBSStatManager.getInstance().userBehaviorStatistics("ADNT15");
          mAbilityType = -1;
          VideoConfig.getInstance().setBubbleInstallState(0);
        } else if (mAbilityType == 2) {
          TBSStatManager.getInstance().userBehaviorStatistics("ADNT14");
          mAbilityType = -1;
          VideoConfig.getInstance().setBubbleInstallState(0);
        } else if (mAbilityType == 6) {
          TBSStatManager.getInstance().userBehaviorStatistics("ADNT24");
          mAbilityType = -1;
          VideoConfig.getInstance().setBubbleInstallState(0);
        } else if (mAbilityType == 5) {
          TBSStatManager.getInstance().userBehaviorStatistics("ADNT32");
          mAbilityType = -1;
          VideoConfig.getInstance().setBubbleInstallState(0);
        } else if (mAbilityType == 4) {
          TBSStatManager.getInstance().userBehaviorStatistics("ADNT33");
          mAbilityType = -1;
          VideoConfig.getInstance().setBubbleInstallState(0);
        } else if (mAbilityType == 8) {
          TBSStatManager.getInstance().userBehaviorStatistics("ADNT47");
          mAbilityType = -1;
          VideoConfig.getInstance().setBubbleInstallState(0);
        } else if (mAbilityType == 9) {
          TBSStatManager.getInstance().userBehaviorStatistics("ADNT50");
          mAbilityType = -1;
          VideoConfig.getInstance().setMenuInstallState(0);
        } else if(mAbilityType == 10) {
          TBSStatManager.getInstance().userBehaviorStatistics("ADNT31");
          mAbilityType = -1;
          VideoConfig.getInstance().setMenuInstallState(0);
        } else if (mAbilityType == 15  || mAbilityType == 18) {
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT103");
            mAbilityType = -1;
            VideoConfig.getInstance().setMenuInstallState(0);
        } else if (mAbilityType == 16) {
          TBSStatManager.getInstance().userBehaviorStatistics("ADNT152");
          mAbilityType = -1;
          VideoConfig.getInstance().setMenuInstallState(0);
      } else if (mAbilityType == 19) {
            mAbilityType = -1;
            VideoConfig.getInstance().setMenuInstallState(0);
        } else if (mAbilityType == 20) {
            mAbilityType = -1;
            VideoConfig.getInstance().setMenuInstallState(0);
        }
      }
    }
  }
}
