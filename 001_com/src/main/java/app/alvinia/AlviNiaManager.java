/*
 * Wires up network probing: init copies the caller's identity values into one shared HttpManager,
 * hands it to the config loader and the reporter, applies a config cached in alvinia.json, then
 * starts a background fetch. Each loaded or refreshed config reaches configListener, which passes
 * it to scheduleDetect. scheduleDetect replaces any running Timer with one that runs an
 * AlviNiaTask. Each timer run calls detectAndReport, which probes the configured hosts with
 * HostProber and gives the reports to the uploader.
 */
package app.alvinia;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.util.FileUtils;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taeslog.ThreadUtils;

import java.util.List;
import java.util.Timer;

import app.net.Config2;
import app.net.Report;
import app.net.Settings2;
import app.cyrivik.ConfigFetchTask;
import app.cyrivik.AlviNiaConfigManager;
import app.network.HttpManager;
import helper.PushHelper;
import net.melvirex.AlviNiaLog;
import alvinia.AlviNiaReporter;

/**
 * 网络拨测
 * 拉取配置
 * 拨测结果的收集、上报
 */
public class AlviNiaManager {
  //host ip detect
  public HostProber prober = new HostProber();

  //config loader
  public AlviNiaConfigManager configLoader = new AlviNiaConfigManager();

  //for http upload
  public HttpManager deviceInfo = new HttpManager();

  /**
   * The last non-null config passed to either listener callback; it stays null until one arrives.
   */
  public Config2 currentConfig = null;

  //report upload
  public AlviNiaReporter uploader = new AlviNiaReporter();

  //timer
  public Timer refreshTimer = null;

  /**
   * Loads the cached config synchronously on the calling thread, so the probe timer can start
   * before the background fetch in ConfigFetchTask returns.
   */
  public void init(Context context,
                   String wecarId,
                   String channel,
                   String pkgName,
                   String appVersion,
                   String virtualPkgName,
                   String virtualAppVersion,
                   boolean isSdk,
                   PushHelper pushHelper) {
    String s = "init wecarId = " + wecarId
            + " channel = " + channel
            + " pkgName = " + pkgName
            + " appVersion = " + appVersion
            + " virtualPkgName = " + virtualPkgName
            + " virtualAppVersion = " + virtualAppVersion
            + " isSdk = " + isSdk;
    AlviNiaLog.LOG.d("AlviNiaManager", s);
    deviceInfo.deviceId = wecarId;
    deviceInfo.channel = channel;
    deviceInfo.appId = pkgName;
    deviceInfo.appVersion = appVersion;
    deviceInfo.sign = virtualPkgName;
    deviceInfo.timestamp = virtualAppVersion;


    TaaHttpRequest.init();
    deviceInfo.httpClient = new TaaHttpRequest();

    // The loader and, further down, the uploader both get this same HttpManager instance, so they
    // see the identity fields set above.
    configLoader.requestInfo = deviceInfo;
    configLoader.listener = configListener;
    //read cached config
    configLoader.appContext = context;
    String config = "";
    // Without a context the cache read is skipped and config stays empty, so only the background
    // fetch can supply a config.
    if (configLoader.appContext != null) {
      try {
        // Reads alvinia.json from the app's private files directory; a missing or unreadable file
        // is logged and leaves config empty.
        StringBuilder text = FileUtils.readFile(configLoader.appContext.getFilesDir().getPath() + "/alvinia.json", "utf-8");
        if (text != null) {
          config = text.toString();
        }
      } catch (Throwable e) {
        String msg = e.getMessage();
        AlviNiaLog.LOG.e("AlviNiaConfigManager", msg);
      }
    }
    String s1 = "config = " + config;
    AlviNiaLog.LOG.d("AlviNiaConfigManager", s1);
    if (!TextUtils.isEmpty(config)) {
      Config2 fromConfig = GsonUtils.fromJson(config, Config2.class);
      // A cached config that fails to parse or is not enabled is ignored. Otherwise it is kept as
      // lastConfigJson and applied at once through the listener.
      if (fromConfig != null && fromConfig.isEnabled()) {
        configLoader.lastConfigJson = config;
        configLoader.listener.onConfigLoaded(fromConfig);
      }
    }
    //start load config
    ThreadUtils.runOnBackThread(new ConfigFetchTask(configLoader));

    // This is assigned after the fetch task has been queued on the background thread.
    uploader.client = deviceInfo;
  }

  public void onMessage(String msg) {

  }

  //read or refresh, schedule detect refresh timer
  public AlviNiaConfigManager.ConfigListener configListener = new AlviNiaConfigManager.ConfigListener() {
    @Override
    public void onConfigLoaded(Config2 config2) {
      String t = "onConfigLoaded " + config2;
      AlviNiaLog.LOG.d("AlviNiaManager", t);
      if (config2 != null) {
        currentConfig = config2;
        // connectTimeout is passed as the timer's first delay and limit as its repeat period, so a
        // limit of 0 or less gives a single probe run.
        scheduleDetect(AlviNiaManager.this, config2.entries, config2.connectTimeout, config2.limit);
      }
    }

    @Override
    public void onConfigRefresh(Config2 config2) {
      String t = "onConfigRefresh " + config2;
      AlviNiaLog.LOG.d("AlviNiaManager", t);
      if (config2 != null) {
        currentConfig = config2;
        scheduleDetect(AlviNiaManager.this, config2.entries, config2.connectTimeout, config2.limit);
      }
    }
  };

  /**
   * Returns without probing or uploading when there are no settings; otherwise every report from
   * this run goes to the uploader in one reportWithRetry call.
   */
  public void detectAndReport(List<Settings2> settings) {
    if (settings == null || settings.isEmpty()) {
      return;
    }
    List<Report> reports = prober.probe(settings);
    uploader.reportWithRetry(reports, 0);
  }

  /**
   * The old Timer is cancelled first because each call creates a new Timer thread, and this keeps
   * only one probe schedule alive. With duration > 0 the task repeats: startTime 3000 and duration
   * 60000 run it at 3 s, 63 s, 123 s and so on. Otherwise it runs once after startTime. A negative
   * startTime makes Timer.schedule throw IllegalArgumentException.
   */
  public static void scheduleDetect(AlviNiaManager mgr, List<Settings2> setting, long startTime, long duration) {
    if (mgr.refreshTimer != null) {
      mgr.refreshTimer.cancel();
    }
    Timer newTimer = new Timer();
    mgr.refreshTimer = newTimer;
    AlviNiaTask task = new AlviNiaTask(mgr, setting);
    if (duration > 0) {
      newTimer.schedule(task, startTime, duration);
    } else {
      newTimer.schedule(task, startTime);
    }
  }
}
