/*
 * Keeps the registry of live video cache tasks, keyed by the MD5 of each URL, and maps every URL
 * to an on-disk cache directory named "." plus that MD5 under the host's cache root. Task creation
 * goes through startTask, which reuses a registered task or builds one with createTask, registers
 * it, assigns owners and starts it, all under the lock on the tasks map. When the cache type is
 * unknown, startCacheTask hands the URL to CacheDispatcher for detection and returns null. The
 * rest inspects, moves, measures or deletes cache directories and m3u8 playlists on disk.
 */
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
  /**
   * Keyed by Md5Utils.getMD5(url), not by the URL. Compound steps still synchronize on this map
   * because a lookup, owner assignment and insert must happen together.
   */
  private Map<String, CacheTask> tasks = new ConcurrentHashMap();
  /**
   * Refreshed by each getCacheRoot call. clear() reads only this field, so it does nothing until
   * getCacheRoot has returned a non-empty path.
   */
  private String cacheRoot = null;
  
  @Override
  public long getFreeSpace(String path)
  {
    // An empty or null path reports 0 bytes free instead of querying the file system.
    if (TextUtils.isEmpty(path)) {
      return 0L;
    }
    return FileUtils.getSdcardFreeSpace(path);
  }
  
  @Override
  public CacheRequest createCacheRequest(String url, String referer, long start, long length)
  {
    return new SimpleCacheRequest(url, referer, start, length);
  }
  
  public IWonderCacheTask startCacheTask(String url, String paramString2, String paramString3, Map<String, String> headers, IWonderCacheTaskOwner owner, Bundle paramBundle)
  {
    CacheTask localCacheTask = null;
    // The type comes only from files already on disk; see detectCacheType.
    int cacheType = getCacheTypeForUrl(url);
    LogUtils.d("WonderCacheManager", "videoCacheType:" + cacheType + ", url:" + url);
    if (cacheType != -1)
    {
      ArrayList<IWonderCacheTaskOwner> localArrayList = new ArrayList();
      if (owner != null) {
        localArrayList.add(owner);
      }
      // The known type goes straight to startTask, which returns the existing task when one is
      // registered for this URL.
      localCacheTask = startTask(cacheType, url, paramString2, paramString3, headers, localArrayList, paramBundle, null);
    }
    else
    {
      // no local cache yet: let the dispatcher resolve the type before a task is created
      CacheDispatcher.getInstance().startDetect(url, new OwnerCallback(this, owner), headers, paramString2, paramString3);
    }
    // Null on the detection branch, and also when startTask was not reached; callers must handle a
    // null task.
    return localCacheTask;
  }
  
  public CacheTask startTask(int cacheType, String url, String paramString2, String paramString3, Map<String, String> headers, ArrayList<IWonderCacheTaskOwner> owners, Bundle paramBundle, CacheParams params)
  {
    // findTask takes the same monitor again; Java monitors are reentrant, so this does not
    // deadlock, and it makes lookup and insert one atomic step.
    synchronized (tasks)
    {
      WonderCacheTaskBase localWonderCacheTaskBase = (WonderCacheTaskBase)findTask(url, owners);
      if (paramBundle != null) {
        // Tells the caller whether the returned task was built by this call (true) or reused
        // (false).
        paramBundle.putBoolean("isNewTask", localWonderCacheTaskBase == null);
      }
      if (localWonderCacheTaskBase == null)
      {
        localWonderCacheTaskBase = createTask(url, paramString2, paramString3, cacheType, params);
        // The task is registered and given its owners, headers and settings before startTask runs,
        // so it already has them when it starts.
        putTask(url, localWonderCacheTaskBase);
        assignOwners(localWonderCacheTaskBase, owners);
        localWonderCacheTaskBase.addHeaders(headers);
        localWonderCacheTaskBase.setSettings(params);
        localWonderCacheTaskBase.startTask();
        localWonderCacheTaskBase.notifyTaskCreated();
      }
      return localWonderCacheTaskBase;
    }
  }
  
  public CacheTask startTaskFromParams(CacheParams params)
  {
    String cacheDir;
    // Falls back to the host cache root when the params carry no directory.
    if (TextUtils.isEmpty(params.getCacheDir())) {
      cacheDir = VideoManager.getInstance().getWonderCacheManager().getCacheRoot();
    } else {
      cacheDir = params.getCacheDir();
    }
    Map<String, String> localMap = params.getHeaders();
    ArrayList<IWonderCacheTaskOwner> localArrayList = CacheDispatcher.getInstance().getOwners(params);
    // No bundle is passed, so no isNewTask flag is reported on this path.
    return startTask(params.getCacheType(), params.getUrl(), params.getFileName(), cacheDir, localMap, localArrayList, null, params);
  }
  
  public void putTask(String url, CacheTask task)
  {
    LogUtils.d("WonderCacheManager", "putCacheTask:" + url);
    synchronized (tasks)
    {
      // Inserting a second task for the same URL replaces the earlier entry, because the key is
      // the URL's MD5.
      tasks.put(Md5Utils.getMD5(url), task);
      return;
    }
  }
  
  public CacheTask getTaskForOwner(String url, IWonderCacheTaskOwner owner)
  {
    ArrayList<IWonderCacheTaskOwner> localArrayList = null;
    if (owner != null)
    {
      localArrayList = new ArrayList();
      localArrayList.add(owner);
    }
    // With a null owner, findTask only looks the task up and leaves its owners alone.
    return findTask(url, localArrayList);
  }
  
  public CacheTask findTask(String url, ArrayList<IWonderCacheTaskOwner> owners)
  {
    CacheTask localCacheTask;
    if (url == null)
    {
      // A null URL cannot be hashed into a key, so it reports no task.
      localCacheTask = null;
    }
    else
    {
      synchronized (tasks)
      {
        localCacheTask = tasks.get(Md5Utils.getMD5(url));
        if ((owners != null) && (owners.size() > 0) && (localCacheTask != null))
        {
          // An existing task gains the new owners, then created and status notifications are sent
          // again from the task.
          assignOwners(localCacheTask, owners);
          ((WonderCacheTaskBase)localCacheTask).notifyTaskCreated();
          ((WonderCacheTaskBase)localCacheTask).notifyStatusInfo();
        }
      }
    }
    return localCacheTask;
  }
  
  public CacheTask getTask(String url)
  {
    return getTaskForOwner(url, (IWonderCacheTaskOwner)null);
  }
  
  @Override
  public boolean stopCacheTask(IWonderCacheTask paramIWonderCacheTask, IWonderCacheTaskOwner paramIWonderCacheTaskOwner)
  {
    if (paramIWonderCacheTask == null) {
      return false;
    }
    synchronized (tasks)
    {
      // The map entry is removed only when removeOwner returns true and the task has a key;
      // otherwise the task stays registered.
      boolean bool = ((CacheTask)paramIWonderCacheTask).removeOwner(paramIWonderCacheTaskOwner);
      String taskKey = ((CacheTask)paramIWonderCacheTask).getTaskKey();
      if ((bool) && (taskKey != null)) {
        // getTaskKey is hashed the same way as in putTask, so this matches the entry only if the
        // key equals the URL used at registration.
        tasks.remove(Md5Utils.getMD5(taskKey));
      }
      return bool;
    }
  }
  
  /**
   * Matches a cache directory path against the map by the text after its last dot. For example
   * "/root/.abc" yields "abc", and directories are named "." + MD5(url), the same MD5 that keys
   * the map.
   */
  private boolean isTaskCached(String path)
  {
    int dotIndex = path.lastIndexOf(".");
    // A path with no dot, or ending in a dot, has no key to test and counts as not cached.
    if ((dotIndex >= 0) && (dotIndex < path.length() - 1))
    {
      path = path.substring(dotIndex + 1);
      synchronized (tasks)
      {
        if (tasks.get(path) != null) {
          return true;
        }
      }
    }
    return false;
  }
  
  public boolean isCacheInUse(String url)
  {
    return VideoManager.getInstance().getVideoHost().isCacheUsing(url);
  }
  
  public int getCacheTypeForUrl(String url)
  {
    // The probed directory is <cacheRoot>/.<md5(url)>, the same layout transferCache and
    // isCacheDirDeletable rely on.
    return detectCacheType(new File(getCacheRoot() + "/." + Md5Utils.getMD5(url)));
  }
  
  // 1 = m3u8 cache, 0 = mp4 segment cache, -1 = no usable cache
  private int detectCacheType(File paramFile)
  {
    // A missing path, a plain file or an empty directory all give -1.
    if ((paramFile.exists()) && (paramFile.isDirectory()))
    {
      File[] arrayOfFile = paramFile.listFiles();
      if ((arrayOfFile != null) && (arrayOfFile.length != 0))
      {
        // The first matching file in listing order decides the result. A directory holding both
        // .ts and .seg files returns whichever is listed first.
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
    // Null params, or params without a data stream, give null.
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
  
  private WonderCacheTaskBase createBufferTask(String url, CacheParams params, int bufferSize)
  {
    byte[] arrayOfByte = getStreamBytes(params);
    WonderCacheTaskBase localWonderCacheTaskBase;
    // Non-empty preloaded bytes make a buffer task sized to exactly those bytes. Otherwise an
    // empty buffer task of bufferSize bytes is made, and any preload info is ignored.
    if ((arrayOfByte != null) && (arrayOfByte.length > 0))
    {
      localWonderCacheTaskBase = new BufferCacheTask(this, url, arrayOfByte, arrayOfByte.length);
      if ((params != null) && (!TextUtils.isEmpty(params.getPreloadInfo()))) {
        localWonderCacheTaskBase.setPreloadInfo(params.getPreloadInfo());
      }
    }
    else
    {
      localWonderCacheTaskBase = new BufferCacheTask(this, url, bufferSize);
    }
    return localWonderCacheTaskBase;
  }
  
  private WonderCacheTaskBase createTask(String url, String paramString2, String paramString3, int paramInt, CacheParams params)
  {
    WonderCacheTaskBase localWonderCacheTaskBase;
    // Type -3 and a -1 type with nothing on disk get a 1 MiB (1048576) buffer task. Unlisted types
    // get 4 MiB (4194304).
    if (paramInt == -3)
    {
      localWonderCacheTaskBase = createBufferTask(url, params, 1048576);
    }
    else if (paramInt == 0)
    {
      localWonderCacheTaskBase = new Mp4WonderCacheTask(this, url, paramString2, paramString3);
    }
    else if (paramInt == 1)
    {
      localWonderCacheTaskBase = new M3u8CacheTask(this, url, paramString2, paramString3);
      // Reports an initial progress of -1 right after creating the m3u8 task.
      localWonderCacheTaskBase.notifyProgress(-1, 0L, 0);
    }
    else if (paramInt == -1)
    {
      // Type -1 is resolved here by probing the cache directory on disk, as startCacheTask does.
      int cacheType = getCacheTypeForUrl(url);
      LogUtils.d("WonderCacheManager", "videoCacheType:" + cacheType + ", url:" + url);
      if (cacheType == -1)
      {
        localWonderCacheTaskBase = createBufferTask(url, params, 1048576);
      }
      else if (cacheType == 0)
      {
        localWonderCacheTaskBase = new Mp4WonderCacheTask(this, url, paramString2, paramString3);
      }
      else
      {
        localWonderCacheTaskBase = new M3u8CacheTask(this, url, paramString2, paramString3);
        localWonderCacheTaskBase.notifyProgress(-1, 0L, 0);
      }
    }
    else
    {
      localWonderCacheTaskBase = createBufferTask(url, params, 4194304);
    }
    LogUtils.d("WonderCacheManager", "Craete task:" + localWonderCacheTaskBase + ", for:" + url);
    // Every created task uses this manager as its task manager and storage, whatever its type.
    localWonderCacheTaskBase.taskManager = this;
    localWonderCacheTaskBase.storage = this;
    return localWonderCacheTaskBase;
  }
  
  // adds every owner and attaches the one with the highest priority
  private void assignOwners(CacheTask paramCacheTask, ArrayList<IWonderCacheTaskOwner> paramArrayList)
  {
    IWonderCacheTaskOwner localObject = null;
    // An empty list adds no owner and attaches null. Among equal priorities the earliest owner
    // wins, because only a strictly higher priority replaces it.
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
    // Nothing is sent while no network is available.
    if (EngineConfig.getInstance().isNetAvailable())
    {
      boolean bool = EngineConfig.getInstance().isWifi();
      Map<String, CacheTask> localMap;
      synchronized (tasks)
      {
        // Tasks are copied under the lock and notified outside it, so task callbacks run without
        // holding the map's monitor.
        localMap = new ConcurrentHashMap(tasks);
      }
      for (String key : localMap.keySet()) {
        try
        {
          localMap.get(key).onNetworkChanged(bool);
        }
        catch (Throwable localThrowable)
        {
          // A failure in one task is logged and does not stop the others from being notified.
          LogUtils.e("WonderCacheManager", localThrowable);
        }
      }
    }
  }
  
  public void transferCache(String url, String srcCacheRoot, String destCacheRoot, long position)
  {
    LogUtils.d("WonderCacheManager", "transferCache" + url);
    File localFile1 = new File(destCacheRoot + "/." + Md5Utils.getMD5(url));
    // Copies only when the destination has no usable cache and the source does; an existing
    // destination cache is never overwritten.
    if (detectCacheType(localFile1) == -1)
    {
      File localFile2 = new File(srcCacheRoot + "/." + Md5Utils.getMD5(url));
      int cacheType = detectCacheType(localFile2);
      if (cacheType != -1)
      {
        if ((!localFile1.exists()) && (!localFile1.mkdirs()))
        {
          // The copy is abandoned if the destination directory cannot be created.
          LogUtils.d("WonderCacheManager", "create cachedir failed:" + localFile1.getAbsolutePath());
          return;
        }
        if (cacheType == 0)
        {
          LogUtils.d("WonderCacheManager", "mp4 video cache is existed");
          Mp4WonderCacheTask.transferCache(localFile2, localFile1, position);
          return;
        }
        if (cacheType == 1)
        {
          LogUtils.d("WonderCacheManager", "m3u8 video cache is existed");
          M3u8CacheTask.transferCache(localFile2, localFile1, position);
          return;
        }
      }
    }
  }
  
  public boolean isCacheDirDeletable(File paramFile)
  {
    boolean bool1 = true;
    boolean bool2 = false;
    // Non-directories, null, and directories whose names do not start with "." are never
    // deletable.
    if ((paramFile != null) && (paramFile.isDirectory()) && (paramFile.getName().startsWith(".")))
    {
      // A directory whose MD5 name matches a live task is kept.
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
            // With no config.dat, or one that fails to load, the directory stays deletable.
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
                // Caches marked with inDownloaderModel == 1 are kept even when the player is not
                // using them.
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
    // Reads the directory from the video host on every call and tries to create it. A failed
    // mkdirs is only logged, and the path is still returned.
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
  
  public IWonderCacheTask createCacheTask(int cacheType, String url, String paramString2, String paramString3, Map<String, String> headers, IWonderCacheTaskOwner owner, Bundle paramBundle)
  {
    // The owner is added even when null; assignOwners and findTask then handle a list holding
    // null.
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(owner);
    IWonderCacheTask localIWonderCacheTask;
    if (cacheType == -1)
    {
      WonderCacheTaskBase localWonderCacheTaskBase = (WonderCacheTaskBase)findTask(url, localArrayList);
      localIWonderCacheTask = localWonderCacheTaskBase;
      if (paramBundle != null) {
        paramBundle.putBoolean("isNewTask", localIWonderCacheTask == null);
      }
      // A registered task that has failed, requested by a priority-0 owner, makes the owner
      // receive error code -21056 and gives back null instead of the failed task.
      if ((localIWonderCacheTask != null) && (localWonderCacheTaskBase.getState() == IWonderCacheTask.TaskState.State_Failed) && (owner.getPriority() == 0))
      {
        owner.onCacheError(null, -21056, null);
        localIWonderCacheTask = null;
      }
      else if (localIWonderCacheTask == null)
      {
        // May start asynchronous detection and return null; see startCacheTask.
        localIWonderCacheTask = startCacheTask(url, paramString2, paramString3, headers, owner, paramBundle);
      }
    }
    else
    {
      localIWonderCacheTask = startTask(cacheType, url, paramString2, paramString3, headers, localArrayList, paramBundle, null);
    }
    return localIWonderCacheTask;
  }
  
  public long getCacheFreeSpace()
  {
    return getFreeSpace(getCacheRoot());
  }
  
  // returns the directory of the first local segment path listed in an m3u8 file
  public String resolveM3u8Dir(String filePath)
  {
    String m3u8Dir = null;
    // The extension test ignores case. Paths that are not .m3u8, missing files and non-files give
    // null.
    if ((!TextUtils.isEmpty(filePath)) && (filePath.toLowerCase().endsWith(".m3u8")))
    {
      FileInputStream localFileInputStream = null;
      try
      {
        File localFile = new File(filePath);
        if ((!localFile.exists()) || (!localFile.isFile())) {
          return m3u8Dir;
        }
        localFileInputStream = new FileInputStream(localFile);
        BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localFileInputStream, "UTF-8"));
        String line = localBufferedReader.readLine();
        // The first line must begin with "#EXTM3U", or the file is not treated as a playlist.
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
          // The directory is the text before the last slash, so the example gives "/sdcard/v/.ab".
          // A segment directly under "/" gives index 0 and null.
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
        // Closes the stream on every path, including the early returns and exceptions.
        FileUtils.closeQuietly(localFileInputStream);
      }
    }
    return m3u8Dir;
  }
  
  public void deleteCache(String filePath)
  {
    LogUtils.d("WonderCacheManager", "deleteCache() filePath=" + filePath);
    // Deletes the directory named by the playlist's first local segment, not the playlist file
    // itself.
    String m3u8Dir = resolveM3u8Dir(filePath);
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
    // Unlike clear(), this re-reads the cache root and passes true to startClean.
    new WonderCacheCleaner().startClean(getCacheRoot(), true);
  }
  
  public long getRealFileSize(String filePath)
  {
    // -1 means the size could not be determined: an empty path, a missing file, or an unreadable
    // m3u8 directory or config.
    long l = -1L;
    LogUtils.d("WonderCacheManager", "getRealFileSize() filePath=" + filePath);
    if (!TextUtils.isEmpty(filePath))
    {
      if (!filePath.toLowerCase().endsWith(".m3u8"))
      {
        File localFile = new File(filePath);
        if ((localFile != null) && (localFile.exists()))
        {
          l = localFile.length();
          LogUtils.d("WonderCacheManager", "fileSize=" + l);
        }
      }
      else
      {
        String m3u8Dir = resolveM3u8Dir(filePath);
        if (!TextUtils.isEmpty(m3u8Dir))
        {
          String configFilePath = m3u8Dir + "/config.dat";
          File localFile = new File(configFilePath);
          CacheTaskConfig localCacheTaskConfig = new CacheTaskConfig();
          if (localCacheTaskConfig.loadFromFile(localFile)) {
            // A playlist's size is the totalSize recorded in config.dat beside its segments, not
            // the size of the playlist file.
            l = localCacheTaskConfig.totalSize;
          }
        }
      }
    }
    return l;
  }
}
