/*
 * Wraps one named plugin of the host plugin system. loadPlugin asks QBPluginSystem for it
 * asynchronously with this session as listener, and the system's events update the status and are
 * relayed to every registered DownloadCallback. Status goes to PREPARING on a request, DOWNLOADING
 * when a download starts, and READY or back to IDLE on finish. The status fields are guarded by
 * the session's monitor, and the callback list by its own lock.
 */
package com.tencent.mtt.video.internal.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.common.plugin.QBPluginItemInfo;
import com.tencent.common.plugin.QBPluginSystem;

import java.util.ArrayList;

/**
 * One plugin of the host's plugin system: asks for it, and relays its download and preparation
 * to the registered callbacks.
 */
public abstract class PluginSession implements QBPluginSystem.PluginListener
{
  public static final int STATUS_IDLE = 0;
  public static final int STATUS_PREPARING = 1;
  public static final int STATUS_DOWNLOADING = 2;
  public static final int STATUS_NEED_DOWNLOAD = 3;
  public static final int STATUS_READY = 4;

  protected Context mContext;
  protected QBPluginSystem pluginManager;
  protected QBPluginItemInfo pluginInfo;
  protected Handler uiHandler = new Handler(Looper.getMainLooper());
  /**
   * Never assigned in this class; onPrepareFinished passes whatever a subclass stored in it to
   * each callback.
   */
  protected Throwable loadError;
  private final ArrayList<DownloadCallback> callbacks = new ArrayList<>();
  private int status = STATUS_IDLE;
  private int downloadSize;

  public PluginSession(Context paramContext)
  {
    this.mContext = paramContext;
    this.pluginManager = QBPluginSystem.getInstance(paramContext);
  }

  protected abstract String getPluginName();

  public synchronized int getStatus()
  {
    // NEED_DOWNLOAD is derived, not stored. It is reported only while idle with no plugin info and
    // when isPluginNeedDownload returns 1.
    if ((this.status == STATUS_IDLE) && (this.pluginInfo == null) && (this.pluginManager.isPluginNeedDownload(getPluginName(), 1, 2) == 1))
      return STATUS_NEED_DOWNLOAD;
    return this.status;
  }

  public int getDownloadSize()
  {
    return this.downloadSize;
  }

  /**
   * Asks the plugin system for the plugin; with download false an absent plugin is not fetched.
   */
  public void loadPlugin(boolean download)
  {
    synchronized (this)
    {
      // Status is set before the async request, so a getStatus during the request already sees
      // PREPARING.
      this.status = STATUS_PREPARING;
    }
    this.pluginManager.usePluginAsync(getPluginName(), 2, this, download);
  }

  public void requestPlugin(DownloadCallback callback, boolean download)
  {
    synchronized (this.callbacks)
    {
      // Null and already registered callbacks are ignored, so each callback is told of an event
      // once however often it requests.
      if ((callback != null) && (!this.callbacks.contains(callback)))
        this.callbacks.add(callback);
    }
    // The load starts even when the callback was already registered, so each call issues a new
    // request.
    loadPlugin(download);
  }

  public void prepare(DownloadCallback callback, boolean download)
  {
    requestPlugin(callback, download);
  }

  public void startDownload(DownloadCallback callback, boolean download)
  {
    requestPlugin(callback, download);
  }

  public void unregisterListener(DownloadCallback callback)
  {
    synchronized (this.callbacks)
    {
      this.callbacks.remove(callback);
    }
  }

  /**
   * With stop true the plugin system's running task is stopped as well.
   */
  public void removeCallback(DownloadCallback callback, boolean stop)
  {
    unregisterListener(callback);
    if (stop)
      this.pluginManager.stopPluginTask(getPluginName(), 2);
  }

  /**
   * Copies the list under its lock, so relays iterate without holding it and a callback may
   * unregister itself while being notified.
   */
  private ArrayList<DownloadCallback> snapshot()
  {
    synchronized (this.callbacks)
    {
      return new ArrayList<>(this.callbacks);
    }
  }

  @Override
  public void onPrepareStart(String name)
  {
    for (DownloadCallback cb : snapshot())
      cb.onPrepareStart(name);
  }

  @Override
  public void onDownloadStart(String name, int size)
  {
    synchronized (this)
    {
      this.status = STATUS_DOWNLOADING;
      this.downloadSize = size;
    }
    for (DownloadCallback cb : snapshot())
      cb.onDownloadStart(name, size);
  }

  @Override
  public void onDownloadProgress(String name, int current, int total)
  {
    for (DownloadCallback cb : snapshot())
      cb.onDownloadProgress(name, current, total);
  }

  /**
   * Error code 0 means the plugin is ready; the session keeps its info.
   */
  @Override
  public void onPrepareFinished(String name, QBPluginItemInfo info, int errorCode, int state)
  {
    synchronized (this)
    {
      if (info != null)
        this.pluginInfo = info;
      // A null info keeps any info stored earlier. Error code 0 gives READY, while any other code,
      // for example 3, returns the session to IDLE.
      this.status = errorCode == 0 ? STATUS_READY : STATUS_IDLE;
    }
    for (DownloadCallback cb : snapshot())
      cb.onPrepareFinished(name, info, errorCode, state, this.loadError);
  }
}
