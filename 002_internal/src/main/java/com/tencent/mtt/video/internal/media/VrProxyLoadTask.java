/*
 * Runs in the background to load the VR proxy from the installed plugin and publish it through the
 * static VideoFrameExtractor.vrProxy field; every failure leaves that field as it was.
 */
package com.tencent.mtt.video.internal.media;

import com.tencent.common.plugin.QBPluginItemInfo;
import com.tencent.common.plugin.QBPluginSystem;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.vr.interfaces.IVideoVRProxy;

import dalvik.system.DexClassLoader;

import java.io.File;

/**
 * Loads the VR plugin's proxy, used to guess whether a frame is panoramic.
 */
class VrProxyLoadTask implements Runnable {
  static final String VR_PLUGIN = "com.tencent.qb.plugin.vr";
  static final String VR_PROXY_CLASS = "com.tencent.mtt.video.vr.VideoVRProxy";

  @Override
  public void run() {
    try {
      android.content.Context context = VideoManager.getInstance().getApplicationContext();
      QBPluginItemInfo info = QBPluginSystem.getInstance(context).getPluginInfo(VR_PLUGIN, 2);
      // Without plugin info or an unzip directory, nothing is loaded.
      if (info == null || info.mUnzipDir == null)
        return;
      File dex = new File(info.mUnzipDir, "vr.dex");
      if (!dex.exists())
        return;
      // Optimized dex goes to the app's private dex directory, and native libraries are searched
      // in the unzip directory. This class's loader is the parent, so the proxy interface resolves
      // to the same type.
      DexClassLoader loader = new DexClassLoader(dex.getAbsolutePath(), context.getDir("dex", 0).getAbsolutePath(), info.mUnzipDir, getClass().getClassLoader());
      VideoFrameExtractor.vrProxy = (IVideoVRProxy) loader.loadClass(VR_PROXY_CLASS).getDeclaredConstructor().newInstance();
    } catch (Throwable t) {
      LogUtils.e("VrProxyLoadTask", t);
    }
  }
}
