/*
 * Turns a bundled or downloaded decoder folder into a plugin instance for every waiting
 * DecoderCallback. requestInstance queues the callback and then takes one of three paths. It can
 * copy the local decoder folder and report preparation finished, it can call loadPlugin, or, when
 * a class loader already exists, it delivers to the queue at once. onPrepareFinished, on a zero
 * status, sets loaded and runs a PluginLoadTask on the background executor, and on a nonzero
 * status it posts a PluginErrorTask to uiHandler. notifyAllCallbacks drains the queue under its
 * lock and delivers to each callback on the main thread, calling the subclass's
 * createPluginInstance only when classLoader is set.
 */
package com.tencent.mtt.video.internal.media;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.common.plugin.QBPluginItemInfo;
import com.tencent.common.utils.FileUtils;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.engine.BackgroundExecutor;
import com.tencent.mtt.video.internal.engine.VideoManager;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public abstract class PluginDecoderLoader extends PluginSession
{
  /**
   * Null until a loader is set; while it is null, notifyCallback passes a null instance and
   * requestInstance keeps taking the load paths.
   */
  protected DexClassLoader classLoader;
  /**
   * Set before the background load is queued, so repeated successful onPrepareFinished calls start
   * at most one PluginLoadTask; once it is true, requestInstance only queues callbacks.
   */
  protected boolean loaded;
  /**
   * Guarded by its own monitor: requestInstance adds to it, and notifyAllCallbacks copies and then
   * clears it.
   */
  protected ArrayList<DecoderCallback> pendingCallbacks = new ArrayList<>();

  public PluginDecoderLoader(Context paramContext)
  {
    super(paramContext);
  }

  /**
   * Loads the named class through the given loader and invokes the public constructor that matches
   * the parameter types; any reflection failure propagates to the caller.
   */
  protected static Object newPluginInstance(DexClassLoader paramDexClassLoader, String paramString, Class<?>[] paramArrayOfClass, Object... paramArrayOfObject)
    throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException
  {
    return paramDexClassLoader.loadClass(paramString).getConstructor(paramArrayOfClass).newInstance(paramArrayOfObject);
  }

  void notifyAllCallbacks(Throwable paramThrowable, int paramInt1, int paramInt2)
  {
    ArrayList<DecoderCallback> localArrayList;
    // Copying and clearing under the lock means each queued callback is taken once, and the
    // callbacks then run without the lock held.
    synchronized (this.pendingCallbacks)
    {
      localArrayList = new ArrayList<>(this.pendingCallbacks);
      this.pendingCallbacks.clear();
    }
    for (DecoderCallback localObject : localArrayList)
    {
      if (VideoUtils.isMainThread())
      {
        notifyCallback(paramThrowable, paramInt1, paramInt2, localObject);
        continue;
      }
      // Off the main thread, delivery is handed to uiHandler in a CallbackNotifyTask instead of
      // being made here, so it happens after this method returns.
      this.uiHandler.post(new CallbackNotifyTask(this, paramThrowable, paramInt1, paramInt2, localObject));
    }
  }

  void notifyCallback(Throwable paramThrowable, int paramInt1, int paramInt2, DecoderCallback paramDecoderCallback)
  {
    Object localObject = null;
    if (this.classLoader != null)
    {
      try
      {
        localObject = createPluginInstance(paramDecoderCallback);
      }
      catch (Throwable localThrowable)
      {
        // An error that was passed in takes precedence; the creation failure is only reported when
        // none was given.
        if (paramThrowable == null)
          paramThrowable = localThrowable;
        localThrowable.printStackTrace();
        localObject = null;
      }
    }
    // The callback gets exactly one call, with a null instance when there is no class loader or
    // when creation threw.
    paramDecoderCallback.onInstanceCreated(localObject, paramThrowable, paramInt1, -22007);
  }

  /**
   * The native search path is the app's nativeLibraryDir, plus paramString2 joined by the path
   * separator when it is non-empty; paramString1 is the optimized-dex directory. Returns the
   * loader for the last dex path, or null for an empty array.
   */
  static DexClassLoader createDexLoader(Context paramContext, String[] paramArrayOfString, String paramString1, String paramString2, ClassLoader paramClassLoader)
  {
    DexClassLoader localDexClassLoader = null;
    String str = paramContext.getApplicationInfo().nativeLibraryDir;
    if (!TextUtils.isEmpty(paramString2))
      str = str + File.pathSeparator + paramString2;
    // each dex loader uses the previous one as its parent
    int i = 0;
    while (i < paramArrayOfString.length)
    {
      localDexClassLoader = new DexClassLoader(paramArrayOfString[i], paramString1, str, paramClassLoader);
      i += 1;
      paramClassLoader = localDexClassLoader;
    }
    return localDexClassLoader;
  }

  protected abstract Object createPluginInstance(DecoderCallback paramDecoderCallback)
    throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException;

  /**
   * The base class returns null; prepareLocalPlugin uses this value as the folder it copies from.
   */
  protected String getDecoderPath()
  {
    return null;
  }

  protected abstract String getPluginClassName();

  protected abstract boolean isDecoderNeeded();

  @Override
  public void onPrepareFinished(String paramString, QBPluginItemInfo paramQBPluginItemInfo, int paramInt1, int paramInt2)
  {
    if (paramQBPluginItemInfo != null)
      this.pluginInfo = paramQBPluginItemInfo;
    // Does nothing once a class loader exists; a nonzero paramInt2 counts as failure and is
    // reported through uiHandler.
    if (this.classLoader == null)
      if (paramInt2 == 0)
      {
        if (!this.loaded)
        {
          this.loaded = true;
          BackgroundExecutor.getInstance().execute(new PluginLoadTask(this, paramQBPluginItemInfo));
        }
      }
      else
        this.uiHandler.post(new PluginErrorTask(this, paramInt2, paramInt1));
  }

  protected void prepareLocalPlugin()
  {
    FileUtils.getPublicFilesDir();
    QBPluginItemInfo localObject1 = new QBPluginItemInfo();
    // The target is plugins/<plugin name> under the app's files dir; the item info built here
    // carries only this unzip dir.
    localObject1.mUnzipDir = (VideoManager.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + "/plugins/" + getPluginName());
    File localObject2 = new File(localObject1.mUnzipDir);
    if (!localObject2.exists())
      localObject2.mkdir();
    File localObject3 = new File(getDecoderPath());
    // When the source folder is missing, nothing is reported here, so queued callbacks stay
    // pending.
    if (localObject3.exists())
    {
      FileUtils.copyFolder(localObject3.getAbsolutePath(), localObject2.getAbsolutePath());
      // Reports success synchronously; with no class loader yet, onPrepareFinished then queues the
      // background load.
      onPrepareFinished(getPluginName(), localObject1, 0, 0);
    }
  }

  public void requestInstance(DecoderCallback paramDecoderCallback)
  {
    synchronized (this.pendingCallbacks)
    {
      if ((paramDecoderCallback != null) && (!this.pendingCallbacks.contains(paramDecoderCallback)))
        this.pendingCallbacks.add(paramDecoderCallback);
    }
    // Once loaded is true, the callback just waits in the queue to be notified later.
    if (!this.loaded)
    {
      // Decoder needed and no loader means the local folder is copied; no loader otherwise means
      // loadPlugin(false); an existing loader means every queued callback is notified at once with
      // no error.
      if ((isDecoderNeeded()) && (this.classLoader == null))
        prepareLocalPlugin();
      else if (this.classLoader == null)
        loadPlugin(false);
      else
        notifyAllCallbacks(null, 0, 0);
    }
  }
}
