/*
 * PluginSession forwards each plugin-system event to every registered DownloadCallback, and adds
 * its own stored load error to the finish call.
 */
package com.tencent.mtt.video.internal.media;

import com.tencent.common.plugin.QBPluginItemInfo;

/**
 * Progress of a plugin session's download and preparation.
 */
public interface DownloadCallback {
  void onPrepareStart(String pluginName);

  void onDownloadStart(String pluginName, int size);

  void onDownloadProgress(String pluginName, int current, int total);

  void onPrepareFinished(String pluginName, QBPluginItemInfo info, int errorCode, int state, Throwable error);
}
