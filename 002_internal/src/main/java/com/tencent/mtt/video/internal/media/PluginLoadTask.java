/*
 * Scans the plugin's unzip directory for .dex, .jar and .apk files, builds a class loader over
 * them with PluginDecoderLoader.createDexLoader and stores it on the loader. The outcome is posted
 * to the loader's uiHandler, where loaded is cleared and every callback gets code 0 on success or
 * -1 with the caught Throwable.
 */
package com.tencent.mtt.video.internal.media;

import com.tencent.common.plugin.QBPluginItemInfo;
import com.tencent.common.utils.LogUtils;

import java.io.File;

/**
 * Builds the class loader over the dex files of a prepared plugin, then wakes the callbacks.
 */
class PluginLoadTask implements Runnable {
  final PluginDecoderLoader loader;
  final QBPluginItemInfo info;

  PluginLoadTask(PluginDecoderLoader loader, QBPluginItemInfo info) {
    this.loader = loader;
    this.info = info;
  }

  @Override
  public void run() {
    Throwable error = null;
    try {
      File dir = new File(info.mUnzipDir);
      File[] dexFiles = dir.listFiles((d, name) -> name.endsWith(".dex") || name.endsWith(".jar") || name.endsWith(".apk"));
      // An empty or unlistable directory leaves classLoader unchanged, and because error stays
      // null the callbacks receive code 0.
      if (dexFiles != null && dexFiles.length > 0) {
        String[] paths = new String[dexFiles.length];
        for (int i = 0; i < dexFiles.length; i++)
          paths[i] = dexFiles[i].getAbsolutePath();
        loader.classLoader = PluginDecoderLoader.createDexLoader(loader.mContext, paths, loader.mContext.getDir("dex", 0).getAbsolutePath(), info.mUnzipDir, getClass().getClassLoader());
      }
    } catch (Throwable t) {
      LogUtils.e("PluginLoadTask", t);
      error = t;
    }
    // Copied into a final local because the lambda below cannot capture the reassigned error
    // variable.
    final Throwable result = error;
    loader.uiHandler.post(() -> {
      loader.loaded = false;
      loader.notifyAllCallbacks(result, result == null ? 0 : -1, 0);
    });
  }
}
