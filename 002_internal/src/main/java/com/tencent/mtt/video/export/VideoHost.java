package com.tencent.mtt.video.export;

import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.common.utils.IntentUtils;
import com.tencent.common.utils.MttLoader;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.tbs.common.utils.DBHelper;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * What the library asks of the app that hosts it. This default serves a plain app: cache in the
 * app's cache folder, no cookies, no account, no browser of its own. Host type 0 is a plain app;
 * 3 is the browser.
 */
public class VideoHost {
  protected final Context context;

  public VideoHost(Context context) {
    this.context = context;
  }

  public int getVideoHostType() {
    return 0;
  }

  public String getUa() {
    return System.getProperty("http.agent");
  }

  public String getCookie(String url, boolean send) {
    return null;
  }

  public Bundle getAccountInfo() {
    return null;
  }

  public boolean isIncognito() {
    return false;
  }

  public String getVideoCacheDir() {
    return new File(context.getCacheDir(), "video_cache").getAbsolutePath();
  }

  /**
   * The cache folder of a sub process; null is this process.
   */
  public String getCacheDirBySubProcess(String processName) {
    if (TextUtils.isEmpty(processName))
      return getVideoCacheDir();
    return new File(context.getCacheDir(), processName + "_video_cache").getAbsolutePath();
  }

  /**
   * Whether the host still shows a cached video; nothing is, by default.
   */
  public boolean isCacheUsing(String url) {
    return false;
  }

  /**
   * The host's database helper; null lets the library open its own.
   */
  public DBHelper getDbHelper() {
    return null;
  }

  public int getStatusBarHeight() {
    int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
  }

  public String getLocalIp() {
    try {
      for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
          if (!addr.isLoopbackAddress() && addr instanceof Inet4Address)
            return addr.getHostAddress();
        }
      }
    } catch (Exception ignored) {
    }
    return null;
  }

  public void showToast(String text, int duration) {
    Toast.makeText(context, text, duration).show();
  }

  /**
   * Opens a page in the browser.
   */
  public void openUrl(String url, boolean newWindow) {
    if (!TextUtils.isEmpty(url))
      context.startActivity(MttLoader.getIntent(context, url));
  }

  /**
   * A web view for the player's pages (recommendations, ads); a plain app has none.
   */
  public IVideoWebViewProxy createWebViewProxy(Context context) {
    return null;
  }

  /**
   * Host-specific calls by name; a plain app knows none and returns null.
   */
  public Bundle callMiscMethod(String method, Bundle args, Context caller) {
    return null;
  }

  /**
   * The process name without the package part, "" for the main process.
   */
  public static String getSubProcessName(Context context) {
    String name = IntentUtils.getCurProcessName(context);
    if (name == null)
      return "";
    int colon = name.indexOf(':');
    return colon >= 0 ? name.substring(colon + 1) : "";
  }
}
