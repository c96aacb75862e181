package com.tencent.mtt.video.internal.cache;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskMgr;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskOwner;
import com.tencent.mtt.video.export.basemoduleforexternal.Md5Utils;
import com.tencent.mtt.video.internal.cache.detect.CacheDispatcher;
import com.tencent.mtt.video.internal.cache.detect.CacheParams;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.engine.VideoManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WonderCacheManager implements IWonderCacheTaskMgr, CacheTaskHost, IWonderCacheManager
{
  private Map<String, CacheTask> tasks = new ConcurrentHashMap();
  private String cacheRoot = null;
  
  @Override
  public long getFreeSpace(String paramString)
  {
    if (TextUtils.isEmpty(paramString)) {
      return 0L;
    }
    return FileUtils.getSdcardFreeSpace(paramString);
  }
  
  @Override
  public CacheRequest createCacheRequest(String paramString1, String paramString2, long paramLong1, long paramLong2)
  {
    return new SimpleCacheRequest(paramString1, paramString2, paramLong1, paramLong2);
  }
  
  public IWonderCacheTask startCacheTask(String paramString1, String paramString2, String paramString3, Map<String, String> paramMap, IWonderCacheTaskOwner paramIWonderCacheTaskOwner, Bundle paramBundle)
  {
    CacheTask localCacheTask = null;
    int cacheType = getCacheTypeForUrl(paramString1);
    LogUtils.d("WonderCacheManager", "videoCacheType:" + cacheType + ", url:" + paramString1);
    if (cacheType != -1)
    {
      ArrayList<IWonderCacheTaskOwner> localArrayList = new ArrayList();
      if (paramIWonderCacheTaskOwner != null) {
        localArrayList.add(paramIWonderCacheTaskOwner);
      }
      localCacheTask = startTask(cacheType, paramString1, paramString2, paramString3, paramMap, localArrayList, paramBundle, null);
    }
    else
    {
      // no local cache yet: let the dispatcher resolve the type before a task is created
      CacheDispatcher.getInstance().startDetect(paramString1, new OwnerCallback(this, paramIWonderCacheTaskOwner), paramMap, paramString2, paramString3);
    }
    return localCacheTask;
  }
  
  public CacheTask startTask(int paramInt, String paramString1, String paramString2, String paramString3, Map<String, String> paramMap, ArrayList<IWonderCacheTaskOwner> paramArrayList, Bundle paramBundle, CacheParams paramCacheParams)
  {
    synchronized (tasks)
    {
      WonderCacheTaskBase localWonderCacheTaskBase = (WonderCacheTaskBase)findTask(paramString1, paramArrayList);
      if (paramBundle != null) {
        paramBundle.putBoolean("isNewTask", localWonderCacheTaskBase == null);
      }
      if (localWonderCacheTaskBase == null)
      {
        localWonderCacheTaskBase = createTask(paramString1, paramString2, paramString3, paramInt, paramCacheParams);
        putTask(paramString1, localWonderCacheTaskBase);
        assignOwners(localWonderCacheTaskBase, paramArrayList);
        localWonderCacheTaskBase.addHeaders(paramMap);
        localWonderCacheTaskBase.setSettings(paramCacheParams);
        localWonderCacheTaskBase.startTask();
        localWonderCacheTaskBase.notifyTaskCreated();
      }
      return localWonderCacheTaskBase;
    }
  }
  
  public CacheTask startTaskFromParams(CacheParams paramCacheParams)
  {
    String cacheDir;
    if (TextUtils.isEmpty(paramCacheParams.getCacheDir())) {
      cacheDir = VideoManager.getInstance().getWonderCacheManager().getCacheRoot();
    } else {
      cacheDir = paramCacheParams.getCacheDir();
    }
    Map<String, String> localMap = paramCacheParams.getHeaders();
    ArrayList<IWonderCacheTaskOwner> localArrayList = CacheDispatcher.getInstance().getOwners(paramCacheParams);
    return startTask(paramCacheParams.getCacheType(), paramCacheParams.getUrl(), paramCacheParams.getFileName(), cacheDir, localMap, localArrayList, null, paramCacheParams);
  }
  
  public void putTask(String paramString, CacheTask paramCacheTask)
  {
    LogUtils.d("WonderCacheManager", "putCacheTask:" + paramString);
    synchronized (tasks)
    {
      tasks.put(Md5Utils.getMD5(paramString), paramCacheTask);
      return;
    }
  }
  
  public CacheTask getTaskForOwner(String paramString, IWonderCacheTaskOwner paramIWonderCacheTaskOwner)
  {
    ArrayList<IWonderCacheTaskOwner> localArrayList = null;
    if (paramIWonderCacheTaskOwner != null)
    {
      localArrayList = new ArrayList();
      localArrayList.add(paramIWonderCacheTaskOwner);
    }
    return findTask(paramString, localArrayList);
  }
  
  public CacheTask findTask(String paramString, ArrayList<IWonderCacheTaskOwner> paramArrayList)
  {
    CacheTask localCacheTask;
    if (paramString == null)
    {
      localCacheTask = null;
    }
    else
    {
      synchronized (tasks)
      {
        localCacheTask = tasks.get(Md5Utils.getMD5(paramString));
        if ((paramArrayList != null) && (paramArrayList.size() > 0) && (localCacheTask != null))
        {
          assignOwners(localCacheTask, paramArrayList);
          ((WonderCacheTaskBase)localCacheTask).notifyTaskCreated();
          ((WonderCacheTaskBase)localCacheTask).notifyStatusInfo();
        }
      }
    }
    return localCacheTask;
  }
  
  public CacheTask getTask(String paramString)
  {
    return getTaskForOwner(paramString, (IWonderCacheTaskOwner)null);
  }
  
  @Override
  public boolean stopCacheTask(IWonderCacheTask paramIWonderCacheTask, IWonderCacheTaskOwner paramIWonderCacheTaskOwner)
  {
    if (paramIWonderCacheTask == null) {
      return false;
    }
    synchronized (tasks)
    {
      boolean bool = ((CacheTask)paramIWonderCacheTask).removeOwner(paramIWonderCacheTaskOwner);
      String taskKey = ((CacheTask)paramIWonderCacheTask).getTaskKey();
      if ((bool) && (taskKey != null)) {
        tasks.remove(Md5Utils.getMD5(taskKey));
      }
      return bool;
    }
  }
  
  private boolean isTaskCached(String paramString)
  {
    int dotIndex = paramString.lastIndexOf(".");
    if ((dotIndex >= 0) && (dotIndex < paramString.length() - 1))
    {
      paramString = paramString.substring(dotIndex + 1);
      synchronized (tasks)
      {
        if (tasks.get(paramString) != null) {
          return true;
        }
      }
    }
    return false;
  }
  
  public boolean isCacheInUse(String paramString)
  {
    return VideoManager.getInstance().getVideoHost().isCacheUsing(paramString);
  }
  
  public int getCacheTypeForUrl(String paramString)
  {
    return detectCacheType(new File(getCacheRoot() + "/." + Md5Utils.getMD5(paramString)));
  }
  
  // 1 = m3u8 cache, 0 = mp4 segment cache, -1 = no usable cache
  private int detectCacheType(File paramFile)
  {
    if ((paramFile.exists()) && (paramFile.isDirectory()))
    {
      File[] arrayOfFile = paramFile.listFiles();
      if ((arrayOfFile != null) && (arrayOfFile.length != 0))
      {
        for (File localFile : arrayOfFile)
        {
          if ((localFile.isFile()) && ((localFile.getName().endsWith(".ts")) || (localFile.getName().endsWith(".m3u8")))) {
            return 1;
          }
          if ((localFile.isFile()) && (localFile.getName().endsWith(".seg"))) {
            return 0;
          }
        }
        return -1;
      }
    }
    return -1;
  }
  
  private byte[] getStreamBytes(CacheParams paramCacheParams)
  {
    ByteArrayOutputStream localByteArrayOutputStream;
    if ((paramCacheParams != null) && (paramCacheParams.getDataStream() != null)) {
      localByteArrayOutputStream = paramCacheParams.getDataStream();
    } else {
      localByteArrayOutputStream = null;
    }
    if (localByteArrayOutputStream != null) {
      return localByteArrayOutputStream.toByteArray();
    }
    return null;
  }
  
  private WonderCacheTaskBase createBufferTask(String paramString, CacheParams paramCacheParams, int paramInt)
  {
    byte[] arrayOfByte = getStreamBytes(paramCacheParams);
    WonderCacheTaskBase localWonderCacheTaskBase;
    if ((arrayOfByte != null) && (arrayOfByte.length > 0))
    {
      localWonderCacheTaskBase = new BufferCacheTask(this, paramString, arrayOfByte, arrayOfByte.length);
      if ((paramCacheParams != null) && (!TextUtils.isEmpty(paramCacheParams.getPreloadInfo()))) {
        localWonderCacheTaskBase.setPreloadInfo(paramCacheParams.getPreloadInfo());
      }
    }
    else
    {
      localWonderCacheTaskBase = new BufferCacheTask(this, paramString, paramInt);
    }
    return localWonderCacheTaskBase;
  }
  
  private WonderCacheTaskBase createTask(String paramString1, String paramString2, String paramString3, int paramInt, CacheParams paramCacheParams)
  {
    WonderCacheTaskBase localWonderCacheTaskBase;
    if (paramInt == -3)
    {
      localWonderCacheTaskBase = createBufferTask(paramString1, paramCacheParams, 1048576);
    }
    else if (paramInt == 0)
    {
      localWonderCacheTaskBase = new Mp4WonderCacheTask(this, paramString1, paramString2, paramString3);
    }
    else if (paramInt == 1)
    {
      localWonderCacheTaskBase = new M3u8CacheTask(this, paramString1, paramString2, paramString3);
      localWonderCacheTaskBase.notifyProgress(-1, 0L, 0);
    }
    else if (paramInt == -1)
    {
      int cacheType = getCacheTypeForUrl(paramString1);
      LogUtils.d("WonderCacheManager", "videoCacheType:" + cacheType + ", url:" + paramString1);
      if (cacheType == -1)
      {
        localWonderCacheTaskBase = createBufferTask(paramString1, paramCacheParams, 1048576);
      }
      else if (cacheType == 0)
      {
        localWonderCacheTaskBase = new Mp4WonderCacheTask(this, paramString1, paramString2, paramString3);
      }
      else
      {
        localWonderCacheTaskBase = new M3u8CacheTask(this, paramString1, paramString2, paramString3);
        localWonderCacheTaskBase.notifyProgress(-1, 0L, 0);
      }
    }
    else
    {
      localWonderCacheTaskBase = createBufferTask(paramString1, paramCacheParams, 4194304);
    }
    LogUtils.d("WonderCacheManager", "Craete task:" + localWonderCacheTaskBase + ", for:" + paramString1);
    localWonderCacheTaskBase.taskManager = this;
    localWonderCacheTaskBase.storage = this;
    return localWonderCacheTaskBase;
  }
  
  // adds every owner and attaches the one with the highest priority
  private void assignOwners(CacheTask paramCacheTask, ArrayList<IWonderCacheTaskOwner> paramArrayList)
  {
    IWonderCacheTaskOwner localObject = null;
    for (IWonderCacheTaskOwner localIWonderCacheTaskOwner : paramArrayList)
    {
      if (localObject == null) {
        localObject = localIWonderCacheTaskOwner;
      } else if (localIWonderCacheTaskOwner.getPriority() > localObject.getPriority()) {
        localObject = localIWonderCacheTaskOwner;
      }
      paramCacheTask.addOwner(localIWonderCacheTaskOwner);
    }
    paramCacheTask.attachOwner(localObject);
  }
  
  public void onNetworkChanged()
  {
    LogUtils.d("WonderCacheManager", "networkChanged");
    if (EngineConfig.getInstance().isNetAvailable())
    {
      boolean bool = EngineConfig.getInstance().isWifi();
      Map<String, CacheTask> localMap;
      synchronized (tasks)
      {
        localMap = new ConcurrentHashMap(tasks);
      }
      for (String key : localMap.keySet()) {
        try
        {
          localMap.get(key).onNetworkChanged(bool);
        }
        catch (Throwable localThrowable)
        {
          LogUtils.e("WonderCacheManager", localThrowable);
        }
      }
    }
  }
  
  public void transferCache(String paramString1, String paramString2, String paramString3, long paramLong)
  {
    LogUtils.d("WonderCacheManager", "transferCache" + paramString1);
    File localFile1 = new File(paramString3 + "/." + Md5Utils.getMD5(paramString1));
    if (detectCacheType(localFile1) == -1)
    {
      File localFile2 = new File(paramString2 + "/." + Md5Utils.getMD5(paramString1));
      int cacheType = detectCacheType(localFile2);
      if (cacheType != -1)
      {
        if ((!localFile1.exists()) && (!localFile1.mkdirs()))
        {
          LogUtils.d("WonderCacheManager", "create cachedir failed:" + localFile1.getAbsolutePath());
          return;
        }
        if (cacheType == 0)
        {
          LogUtils.d("WonderCacheManager", "mp4 video cache is existed");
          Mp4WonderCacheTask.transferCache(localFile2, localFile1, paramLong);
          return;
        }
        if (cacheType == 1)
        {
          LogUtils.d("WonderCacheManager", "m3u8 video cache is existed");
          M3u8CacheTask.transferCache(localFile2, localFile1, paramLong);
          return;
        }
      }
    }
  }
  
  public boolean isCacheDirDeletable(File paramFile)
  {
    boolean bool1 = true;
    boolean bool2 = false;
    if ((paramFile != null) && (paramFile.isDirectory()) && (paramFile.getName().startsWith(".")))
    {
      if (isTaskCached(paramFile.getPath()))
      {
        LogUtils.d("WonderCacheManager", "isNeedDelete checkWonderCacheTask = true");
      }
      else
      {
        if (paramFile.isDirectory())
        {
          String configFilePath = paramFile.getPath() + "/config.dat";
          File localFile = new File(configFilePath);
          if ((localFile != null) && (localFile.exists()))
          {
            CacheTaskConfig localCacheTaskConfig = new CacheTaskConfig();
            if (localCacheTaskConfig.loadFromFile(new File(configFilePath)))
            {
              if (!isCacheInUse(localCacheTaskConfig.url)) {
                bool1 = true;
              } else {
                bool1 = false;
              }
              LogUtils.d("WonderCacheManager", "isNeedDelete configFilePath = " + configFilePath + "  isCacheUsing = " + !bool1);
              if (bool1)
              {
                int flagInDownloaderModel = localCacheTaskConfig.inDownloaderModel;
                LogUtils.d("WonderCacheManager", "isNeedDelete flagInDownloaderModel = " + flagInDownloaderModel);
                if (flagInDownloaderModel == 1) {
                  bool1 = false;
                }
              }
            }
          }
        }
        LogUtils.d("WonderCacheManager", "DIR:" + paramFile + ", isNeedDelete ret = " + bool1);
        bool2 = bool1;
      }
    }
    return bool2;
  }
  
  public void shutdown()
  {
    LogUtils.d("WonderCacheManager", "shutdown");
  }
  
  public String getCacheRoot()
  {
    cacheRoot = VideoManager.getInstance().getVideoHost().getVideoCacheDir();
    if (!TextUtils.isEmpty(cacheRoot))
    {
      File localFile = new File(cacheRoot);
      if ((!localFile.exists()) && (!localFile.mkdirs())) {
        LogUtils.d("WonderCacheManager", "root cachedir cannt be created dir: " + cacheRoot);
      }
    }
    return cacheRoot;
  }
  
  public void clear()
  {
    LogUtils.d("WonderCacheManager", "clear");
    WonderCacheCleaner localWonderCacheCleaner = new WonderCacheCleaner();
    if (!TextUtils.isEmpty(cacheRoot)) {
      localWonderCacheCleaner.startClean(cacheRoot, false);
    }
  }
  
  public void clearDir(File paramFile)
  {
    LogUtils.d("WonderCacheManager", "clear");
    new WonderCacheCleaner().cleanDirAsync(paramFile);
  }
  
  public IWonderCacheTask createCacheTask(int paramInt, String paramString1, String paramString2, String paramString3, Map<String, String> paramMap, IWonderCacheTaskOwner paramIWonderCacheTaskOwner, Bundle paramBundle)
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(paramIWonderCacheTaskOwner);
    IWonderCacheTask localIWonderCacheTask;
    if (paramInt == -1)
    {
      WonderCacheTaskBase localWonderCacheTaskBase = (WonderCacheTaskBase)findTask(paramString1, localArrayList);
      localIWonderCacheTask = localWonderCacheTaskBase;
      if (paramBundle != null) {
        paramBundle.putBoolean("isNewTask", localIWonderCacheTask == null);
      }
      if ((localIWonderCacheTask != null) && (localWonderCacheTaskBase.getState() == IWonderCacheTask.TaskState.State_Failed) && (paramIWonderCacheTaskOwner.getPriority() == 0))
      {
        paramIWonderCacheTaskOwner.onCacheError(null, -21056, null);
        localIWonderCacheTask = null;
      }
      else if (localIWonderCacheTask == null)
      {
        localIWonderCacheTask = startCacheTask(paramString1, paramString2, paramString3, paramMap, paramIWonderCacheTaskOwner, paramBundle);
      }
    }
    else
    {
      localIWonderCacheTask = startTask(paramInt, paramString1, paramString2, paramString3, paramMap, localArrayList, paramBundle, null);
    }
    return localIWonderCacheTask;
  }
  
  public long getCacheFreeSpace()
  {
    return getFreeSpace(getCacheRoot());
  }
  
  // returns the directory of the first local segment path listed in an m3u8 file
  public String resolveM3u8Dir(String paramString)
  {
    String m3u8Dir = null;
    if ((!TextUtils.isEmpty(paramString)) && (paramString.toLowerCase().endsWith(".m3u8")))
    {
      FileInputStream localFileInputStream = null;
      try
      {
        File localFile = new File(paramString);
        if ((!localFile.exists()) || (!localFile.isFile())) {
          return m3u8Dir;
        }
        localFileInputStream = new FileInputStream(localFile);
        BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localFileInputStream, "UTF-8"));
        String line = localBufferedReader.readLine();
        if ((line == null) || (!line.startsWith("#EXTM3U"))) {
          return m3u8Dir;
        }
        int hasLocalPath = 0;
        while (line != null)
        {
          System.out.println(line);
          if ((!line.startsWith("file:///")) && (!line.startsWith("/")))
          {
            line = localBufferedReader.readLine();
            continue;
          }
          hasLocalPath = 1;
          if (line.startsWith("file:///")) {
            line = line.substring(7);
          }
          break;
        }
        localBufferedReader.close();
        localFileInputStream.close();
        if (hasLocalPath != 0)
        {
          int slashIndex = line.lastIndexOf("/");
          if (slashIndex > 0) {
            m3u8Dir = line.substring(0, slashIndex);
          }
        }
      }
      catch (Exception localException)
      {
        LogUtils.e("WonderCacheManager", localException);
        LogUtils.d("WonderCacheManager", "deleteCache() delete folder exception");
      }
      finally
      {
        FileUtils.closeQuietly(localFileInputStream);
      }
    }
    return m3u8Dir;
  }
  
  public void deleteCache(String paramString)
  {
    LogUtils.d("WonderCacheManager", "deleteCache() filePath=" + paramString);
    String m3u8Dir = resolveM3u8Dir(paramString);
    if (!TextUtils.isEmpty(m3u8Dir))
    {
      File localFile = new File(m3u8Dir);
      if ((localFile.exists()) && (localFile.isDirectory())) {
        try
        {
          LogUtils.d("WonderCacheManager", "deleteCache() start to delete folder");
          FileUtils.deleteQuietly(localFile);
        }
        catch (Exception localException)
        {
          LogUtils.e("WonderCacheManager", localException);
        }
      }
    }
  }
  
  public void userDeleteCacheFile()
  {
    LogUtils.d("WonderCacheManager", "userDeleteCacheFile");
    new WonderCacheCleaner().startClean(getCacheRoot(), true);
  }
  
  public long getRealFileSize(String paramString)
  {
    long l = -1L;
    LogUtils.d("WonderCacheManager", "getRealFileSize() filePath=" + paramString);
    if (!TextUtils.isEmpty(paramString))
    {
      if (!paramString.toLowerCase().endsWith(".m3u8"))
      {
        File localFile = new File(paramString);
        if ((localFile != null) && (localFile.exists()))
        {
          l = localFile.length();
          LogUtils.d("WonderCacheManager", "fileSize=" + l);
        }
      }
      else
      {
        String m3u8Dir = resolveM3u8Dir(paramString);
        if (!TextUtils.isEmpty(m3u8Dir))
        {
          String configFilePath = m3u8Dir + "/config.dat";
          File localFile = new File(configFilePath);
          CacheTaskConfig localCacheTaskConfig = new CacheTaskConfig();
          if (localCacheTaskConfig.loadFromFile(localFile)) {
            l = localCacheTaskConfig.totalSize;
          }
        }
      }
    }
    return l;
  }
}
