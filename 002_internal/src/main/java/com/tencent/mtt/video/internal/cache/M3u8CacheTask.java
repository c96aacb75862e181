/*
 * Caches an HLS stream on disk. An M3u8FileManager fetches the playlist and hands it back through
 * setM3u8Segments, which builds an M3u8SegmentScheduler to download segments into the task
 * directory. read serves the downloader's playlist buffer when seekTarget is -1, otherwise segment
 * data from the scheduler. Owner changes and buffer-limit checks start or throttle the scheduler,
 * and pause and stop save config.dat so a later task can restore its counters. On completion,
 * writeLocalM3u8 writes a playlist that points at the local files and renames it to the task file
 * name.
 */
package com.tencent.mtt.video.internal.cache;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskOwner;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.cache.m3u8.M3u8Playlist;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class M3u8CacheTask
  extends WonderCacheTaskBase
{
  /**
   * Segment index from the last seek. It starts at 0, so reads go to the scheduler until a seek
   * sets -1.
   */
  private int seekTarget;
  /**
   * Playlist downloader. startTask cancels the previous one and creates a new one.
   */
  private M3u8FileManager downloader;
  /**
   * Null until setM3u8Segments runs. Most getters return a default value until then.
   */
  private M3u8SegmentScheduler segmentManager;
  /**
   * Playlist fetch retries used by onCacheError2. startTask resets it to 0, and it is capped at 3.
   */
  private int retryCount2;
  protected URI m3u8Uri = null;
  /**
   * Target duration taken from the playlist. writeLocalM3u8 truncates it to an int.
   */
  private double targetDuration = -1.0D;
  
  public M3u8CacheTask(CacheTaskHost host, String url, String fileName, String filePath)
  {
    super(host, url, fileName, filePath);
    // If a saved config.dat loads, its counters are restored. Otherwise a config file is written
    // at once.
    if (!findLowestPriorityOwner()) {
      saveConfigFile();
    }
    LogUtils.d("M3U8WonderCacheTask", "new M3U8CacheCacheTask: url=" + url + ", fileName:" + fileName + ", filePath:" + filePath);
    this.m3u8Uri = VideoUtils.createUriSafe(url);
    // An unparseable URL leaves a placeholder URI and puts the task in the failed state.
    if (this.m3u8Uri == null)
    {
      this.m3u8Uri = URI.create("wrong url");
      setState(IWonderCacheTask.TaskState.State_Failed);
    }
  }
  
  /**
   * Uses 3 download threads when the primary owner supports parallel download, otherwise 1.
   */
  private int getDownloadThreadCount()
  {
    IWonderCacheTaskOwner owner = this.primaryOwner;
    if ((owner != null) && (owner.supportParallelDownload())) {
      return 3;
    }
    return 1;
  }
  
  private RandomAccessFile openLocalM3u8File()
    throws IOException
  {
    new File(this.taskCacheDirPath).mkdirs();
    File file = getLocalM3u8File(this.taskCacheDirPath);
    if ((file != null) && (!file.exists())) {
      file.createNewFile();
    }
    return new RandomAccessFile(file, "rw");
  }
  
  /**
   * Adds up the lengths of the directory's direct children only; files inside subdirectories are
   * not counted.
   */
  private long getDirSize(File dir)
  {
    long total = 0L;
    if ((dir != null) && (dir.exists()))
    {
      File[] files = dir.listFiles();
      if (files != null)
      {
        int count = files.length;
        int i = 0;
        while (i < count)
        {
          total = files[i].length() + total;
          i += 1;
        }
      }
    }
    return total;
  }
  
  /**
   * Copies a small part of one cache to another directory: the playlist (named after srcDir minus
   * its first character), 0.ts, and segments position-1 and position. For position 5 these are
   * 4.ts and 5.ts; for position 1 only 1.ts is added; for position 0 neither is. Copies are
   * skipped for files that are empty or 4194304 bytes or larger. The config is saved with its
   * counters zeroed even if copies fail, and nothing happens when config.dat does not load.
   */
  public static void transferCache(File srcDir, File destDir, long position)
  {
    File configFile = new File(srcDir, "config.dat");
    CacheTaskConfig config = new CacheTaskConfig();
    if (config.loadFromFile(configFile))
    {
      config.segmentCount = 0;
      config.downloadedSize = 0L;
      config.downloadedSegments = 0;
      config.costTime = 0L;
      LogUtils.d("M3U8WonderCacheTask", "transferCache m3u8 position: " + position);
      String[] names = { srcDir.getName().substring(1) + ".m3u8", "0.ts", "", "" };
      if (position - 1L > 0L) {
        names[2] = Long.toString(position - 1L) + ".ts";
      }
      if (position > 0L) {
        names[3] = Long.toString(position) + ".ts";
      }
      for (String name : names)
      {
        if (!TextUtils.isEmpty(name))
        {
          File srcFile = new File(srcDir, name);
          File destFile = new File(destDir, name);
          if ((srcFile.exists()) && (srcFile.length() > 0L) && (srcFile.length() < 4194304L))
          {
            if (copyFileRange(srcFile, destFile, 0L, srcFile.length())) {
              LogUtils.d("M3U8WonderCacheTask", "transferCache m3u8 success srcFile: " + srcFile.getAbsolutePath() + ", destFile:" + destFile.getAbsolutePath());
            } else {
              LogUtils.d("M3U8WonderCacheTask", "transferCache m3u8 failed srcFile: " + srcFile.getAbsolutePath() + ", destFile:" + destFile.getAbsolutePath());
            }
          }
        }
      }
      config.saveToFile(new File(destDir, "config.dat"));
    }
  }
  
  public static void writeEndList(RandomAccessFile file)
    throws IOException
  {
    byte[] bytes = "#EXT-X-ENDLIST\n".getBytes("UTF-8");
    file.seek(file.length());
    file.write(bytes);
  }
  
  /**
   * Appends an AES-128 key tag whose URI is the key file's local path. IV is added only when the
   * cipher has a non-empty one.
   */
  public static void writeKeyTag(RandomAccessFile file, M3u8SegmentDownloader segment)
    throws IOException
  {
    LogUtils.d("M3U8WonderCacheTask", "writeKeyTag keyName = " + segment.fileName);
    StringBuilder builder = new StringBuilder();
    builder.append("#EXT-X-KEY:METHOD=AES-128");
    builder.append(",URI=\"file://").append(new File(segment.cacheDir, segment.fileName).getAbsolutePath()).append("\"");
    if ((segment.cipher != null) && (!TextUtils.isEmpty(segment.cipher.getIv()))) {
      builder.append(",IV=").append(segment.cipher.getIv());
    }
    builder.append("\n");
    file.seek(file.length());
    file.write(builder.toString().getBytes("UTF-8"));
  }
  
  /**
   * The header is written at offset 0 and the other writers append at the end, so it must be
   * written first into an empty file.
   */
  public static void writeM3u8Header(RandomAccessFile file)
    throws IOException
  {
    file.seek(0L);
    file.write("#EXTM3U\n".getBytes("UTF-8"));
  }
  
  public static void writeSegmentTag(RandomAccessFile file, M3u8SegmentDownloader segment)
    throws IOException
  {
    String path = new File(segment.cacheDir, segment.fileName).getAbsolutePath();
    StringBuilder builder = new StringBuilder();
    if ((segment.key != null) && (!TextUtils.isEmpty(segment.key))) {
      builder.append("#EXTINF:").append(segment.key).append(",\n");
    } else {
      builder.append("#EXTINF:").append(segment.duration).append(",\n");
    }
    builder.append("file://" + path + "\n");
    file.seek(file.length());
    file.write(builder.toString().getBytes("UTF-8"));
  }
  
  public static void writeTargetDuration(RandomAccessFile file, int duration)
    throws IOException
  {
    String tag = "#EXT-X-TARGETDURATION:" + duration + "\n";
    file.seek(file.length());
    file.write(tag.getBytes("UTF-8"));
  }
  
  /**
   * Whether a segment read back now uses the file cache.
   */
  boolean getCacheOption()
  {
    return isUseFileCache();
  }

  public File getLocalM3u8File(String dirPath)
  {
    return new File(dirPath, "0.lm3u8");
  }
  
  @Override
  public long getCachedSize()
  {
    return -1L;
  }
  
  /**
   * Loads config.dat and restores headers, referer, cookie (only if non-empty), total size,
   * segment counts and cost time. Returns false when the file does not load. Note that
   * config.segmentCount goes to chunkCount and downloadedSegments goes to segmentCount.
   */
  protected boolean findLowestPriorityOwner()
  {
    File configFile = new File(this.taskCacheDirPath, "config.dat");
    CacheTaskConfig config = new CacheTaskConfig();
    if (config.loadFromFile(configFile))
    {
      this.keepHeaders = config.hasReferer;
      this.referer = config.referer;
      if (!TextUtils.isEmpty(config.cookie)) {
        this.cookie = config.cookie;
      }
      this.contentLength = config.totalSize;
      this.chunkCount = config.segmentCount;
      this.segmentCount = config.downloadedSegments;
      this.costTime = config.costTime;
      return true;
    }
    return false;
  }
  
  @Override
  public String getFileExtension()
  {
    if (this.segmentManager != null) {
      return this.segmentManager.getCurrentKey();
    }
    return "";
  }
  
  @Override
  public long getDownloadedSize()
  {
    if (this.segmentManager != null) {
      return this.segmentManager.downloadedSize;
    }
    return 0L;
  }
  
  /**
   * Reports the scheduler's current segment id rather than a byte size, and -1 before segments
   * exist.
   */
  @Override
  public long getExpectedSize()
  {
    if (this.segmentManager != null) {
      return this.segmentManager.getCurrentSegmentId();
    }
    return -1L;
  }
  
  @Override
  public synchronized int getProgress()
  {
    if (this.segmentManager != null) {
      return this.segmentManager.getDownloadedPercent();
    }
    return 0;
  }
  
  /**
   * Returns the scheduler's cached percent.
   */
  @Override
  public synchronized int getSegmentCount()
  {
    if (this.segmentManager != null) {
      return this.segmentManager.getCachedPercent();
    }
    return 0;
  }
  
  @Override
  public final int getTaskType()
  {
    return 1;
  }
  
  public synchronized boolean isBufferFull()
  {
    // Checked at most once per second, and only with no primary owner and when not already
    // throttled; duration holds the time of the last check. Once the prefetched amount, which the
    // log treats as seconds, reaches sizeLimit, running is set as a "stopped by buffer" flag.
    if ((!hasPrimaryOwner()) && (!this.running) && (System.currentTimeMillis() - this.duration >= 1000L))
    {
      this.duration = System.currentTimeMillis();
      if ((this.maxSize > 0L) && (this.sizeLimit > 0L) && (isUseFileCache()) && (this.segmentManager != null))
      {
        int prefetched = this.segmentManager.getPrefetchedSize();
        if (prefetched >= this.sizeLimit)
        {
          LogUtils.d("M3U8WonderCacheTask", "checkBufferSize:" + prefetched + "> " + this.sizeLimit + "s, mStoppedByCheckBuffer = true");
          this.running = true;
          return true;
        }
      }
    }
    return false;
  }
  
  @Override
  public boolean isCompleted()
  {
    return false;
  }
  
  @Override
  protected synchronized void notifyError(int errorCode, String message)
  {
    // Owners are copied first so callbacks can change the owner list during the loop.
    Iterator iterator = new LinkedList(this.owners).iterator();
    while (iterator.hasNext()) {
      ((IWonderCacheTaskOwner)iterator.next()).onCacheError(this, errorCode, message);
    }
  }
  
  protected synchronized void onCacheError2(int errorCode, String message)
  {
    LogUtils.d("M3U8WonderCacheTask", "onCacheError errorCode=" + errorCode + ",msg=" + message);
    LogUtils.d("M3U8WonderCacheTask", "onCacheError tryTimes=" + this.retryCount2);
    // The playlist fetch is retried up to 3 times. Error -21051, which startTask reports when the
    // file cache is off, is not retried.
    if ((this.downloader != null) && (this.retryCount2 < 3) && (errorCode != -21051))
    {
      this.retryCount2 += 1;
      this.downloader.startDownloadM3U8();
      return;
    }
    setState(IWonderCacheTask.TaskState.State_Failed);
    Iterator iterator = new LinkedList(this.owners).iterator();
    while (iterator.hasNext()) {
      ((IWonderCacheTaskOwner)iterator.next()).onCacheError(this, errorCode, message);
    }
  }
  
  @Override
  public void onCacheEvent(int bitRate, int minBuffer, int maxBuffer)
  {
    LogUtils.d("M3U8WonderCacheTask", "setVideoRate:" + bitRate + "bps");
    // Limits fall back to 30 s and 600 s for low values, and the upper limit is at least twice the
    // lower. For example, min 40 and max 50 give a range of 40 to 80; bitRate is only logged.
    if (minBuffer <= 10) {
      minBuffer = 30;
    }
    if (maxBuffer <= 20) {
      maxBuffer = 600;
    }
    int limit = maxBuffer;
    if (maxBuffer < minBuffer * 2) {
      limit = minBuffer * 2;
    }
    this.maxSize = minBuffer;
    this.sizeLimit = limit;
    LogUtils.d("M3U8WonderCacheTask", "setVideoRate:" + bitRate + ", buffer range:" + this.maxSize + "s - " + this.sizeLimit + "s");
  }
  
  public void onSegmentDownloadError()
  {
    LogUtils.d("M3U8WonderCacheTask", "onSegmentDownloadError");
    if (this.downloader != null) {
      this.downloader.clearCache();
    }
  }
  
  @Override
  public synchronized boolean onPrimaryOwnerAdded()
  {
    if (this.segmentManager == null) {
      return false;
    }
    // With a primary owner, the scheduler is always adjusted. Without one, a task throttled by
    // isBufferFull restarts only after the prefetched amount drops below maxSize.
    if (hasPrimaryOwner())
    {
      LogUtils.d("M3U8WonderCacheTask", "checkBufferSize: hasDownloadTaskOwner == true");
      this.segmentManager.adjustDownloader();
      return true;
    }
    if (this.running)
    {
      int prefetched = this.segmentManager.getPrefetchedSize();
      if (prefetched < this.maxSize)
      {
        LogUtils.d("M3U8WonderCacheTask", "checkBufferSize:" + prefetched + "<" + this.maxSize + ", adjustDownloader");
        this.running = false;
        this.segmentManager.adjustDownloader();
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void onOwnerChanged()
  {
    if ((this.primaryOwner != null) && (this.segmentManager != null))
    {
      int threads = getDownloadThreadCount();
      this.segmentManager.setMaxThreads(threads);
    }
  }
  
  @Override
  public synchronized int read(byte[] buffer, int offset, int length)
  {
    int count;
    // -1 routes reads to the playlist downloader; a segment index routes them to the scheduler.
    // Both need the respective object to exist, and the scheduler case returns 0 until segments
    // are set.
    if (this.seekTarget == -1) {
      count = this.downloader.readBuffer(buffer, offset, length);
    } else if (this.segmentManager == null) {
      count = 0;
    } else {
      count = this.segmentManager.fillBuffer(buffer, offset, length);
    }
    // Zero bytes becomes the task's error code.
    if (count == 0) {
      return getErrorCode();
    }
    return count;
  }
  
  @Override
  public synchronized void pause(boolean byUser)
  {
    super.pause(byUser);
    if (this.segmentManager != null) {
      this.segmentManager.stopAllDownloaders();
    }
    // Downloads are stopped before the config is saved, so the saved counters match the stopped
    // state.
    saveConfigFile();
  }
  
  @Override
  public void resume(boolean byUser)
  {
    LogUtils.d("M3U8WonderCacheTask", "resume:" + byUser);
    // Skipped while downloading. The tick time is reset so elapsed time after the pause starts
    // fresh.
    if (getState() != IWonderCacheTask.TaskState.State_Downloading)
    {
      synchronized (this)
      {
        super.resume(byUser);
        this.lastTickTime = System.currentTimeMillis();
        if ((hasPrimaryOwner()) && (this.segmentManager != null)) {
          this.segmentManager.adjustDownloader();
        }
      }
    }
  }
  
  @Override
  public synchronized long seek(int segmentIndex, long segmentPosition, int whence)
  {
    LogUtils.d("M3U8WonderCacheTask", "seek:" + segmentIndex + ", segPos=" + segmentPosition);
    this.seekTarget = segmentIndex;
    // Seeking to -1 resets the downloader's cache. An index of 0 or more makes the scheduler fetch
    // that segment first. The return value is 0 in every case.
    if ((this.seekTarget == -1) && (this.downloader != null)) {
      this.downloader.resetCache();
    }
    if ((this.seekTarget >= 0) && (this.segmentManager != null)) {
      this.segmentManager.setPriorityDownloadSegment(segmentIndex);
    }
    return 0L;
  }
  
  @Override
  public synchronized void retryIfFailed(boolean restart)
  {
    // Acts only while the state is downloading, by resetting the scheduler.
    if ((getState() == IWonderCacheTask.TaskState.State_Downloading) && (this.segmentManager != null)) {
      this.segmentManager.resetState(restart);
    }
  }
  
  @Override
  public void setFinalCacheFile(String path)
  {
    super.setFinalCacheFile(path);
    // If the task has already completed, setting the final file writes the local playlist
    // immediately.
    if (getState() == IWonderCacheTask.TaskState.State_Completed) {
      finishLocalCache();
    }
  }
  
  protected synchronized void setM3u8Segments(M3u8Playlist playlist, ArrayList<M3u8SegmentDownloader> segments)
  {
    LogUtils.d("M3U8WonderCacheTask", "setM3U8Segment");
    this.targetDuration = playlist.targetDuration;
    // The scheduler is built before the content length, thread count and progress are read from
    // it, and it starts last.
    this.segmentManager = new M3u8SegmentScheduler(this, segments);
    this.contentLength = this.segmentManager.getCachedSize();
    int threads = getDownloadThreadCount();
    this.segmentManager.setMaxThreads(threads);
    updateDownloadProgress();
    this.segmentManager.startDownloader();
  }
  
  @Override
  public synchronized boolean startTask()
  {
    boolean started = super.startTask();
    // With the file cache off, owners receive the directory size and error -21051 right away. The
    // playlist is still fetched if the base start succeeded.
    if (!isUseFileCache())
    {
      notifyProgress(0, getDirSize(this.taskCacheDir), 0);
      notifyError(-21051, "");
    }
    if (!started)
    {
      LogUtils.d("M3U8WonderCacheTask", "M3U8CacheCacheTask, start:" + this.m3u8Uri + ", ret:" + started);
      return false;
    }
    // The previous downloader is cancelled before it is replaced, and the retry count starts again
    // from 0.
    if (this.downloader != null) {
      this.downloader.cancel();
    }
    this.downloader = new M3u8FileManager(this, this.m3u8Uri, this.taskCacheDirPath);
    this.retryCount2 = 0;
    this.downloader.startDownloadM3U8();
    return true;
  }
  
  @Override
  public synchronized void stop()
  {
    setState(IWonderCacheTask.TaskState.State_Stop);
    if (this.segmentManager != null) {
      this.segmentManager.stopAllDownloaders();
    }
    saveConfigFile();
  }
  
  protected void updateDownloadProgress()
  {
    long downloaded = this.segmentManager.downloadedSize;
    int downloadedPercent = this.segmentManager.getDownloadedPercent();
    int cachedPercent = this.segmentManager.getCachedPercent();
    LogUtils.d("M3U8WonderCacheTask", "update m3u8 segment download percent:" + downloadedPercent + "," + downloaded + "," + cachedPercent);
    notifyProgress(downloadedPercent, downloaded, cachedPercent);
  }
  
  @Override
  public boolean isSpeedTrackable()
  {
    return (this.segmentManager != null) && (this.segmentManager.activeSegments.size() > 0);
  }
  
  public void finishLocalCache()
  {
    // Runs only when there is a task file name. cacheStatus becomes 1 once the renamed playlist
    // exists in cacheRootDir.
    if (!TextUtils.isEmpty(this.taskFileName))
    {
      saveConfigFile();
      writeLocalM3u8();
      if (new File(this.cacheRootDir, this.taskFileName).exists()) {
        this.cacheStatus = 1;
      }
    }
  }
  
  public synchronized void writeLocalM3u8()
  {
    // contentLength becomes the downloaded size, and any leftover temporary 0.lm3u8 is deleted
    // before it is rewritten.
    this.contentLength = getDownloadedSize();
    File localM3u8File = getLocalM3u8File(this.taskCacheDirPath);
    if (localM3u8File.exists()) {
      localM3u8File.delete();
    }
    RandomAccessFile output = null;
    try
    {
      LogUtils.d("M3U8WonderCacheTask", "writeLocalM3u8() have downloaded all TSs now create localm3u8");
      output = openLocalM3u8File();
      writeM3u8Header(output);
      writeTargetDuration(output, (int)this.targetDuration);
      SparseArray<M3u8SegmentDownloader> segments = this.segmentManager.segments;
      // SparseArray keys are sorted, so the last key is the highest segment index, and the
      // negative key entries sort before it.
      int lastIndex = segments.keyAt(segments.size() - 1);
      for (int i = 0; i <= lastIndex; i++)
      {
        M3u8SegmentDownloader segment = segments.get(i);
        // Only segments in state 3 are written; any other state is logged and left out of the
        // playlist.
        if (segment.state != 3)
        {
          LogUtils.d("M3U8WonderCacheTask", "alex wrong in write M3u8LocalFile !!!!");
        }
        else
        {
          LogUtils.d("M3U8WonderCacheTask", "alex get Discontinuity i=" + i);
          if (segment.discontinuity)
          {
            output.seek(output.length());
            output.write("#EXT-X-DISCONTINUITY\n".getBytes("UTF-8"));
            LogUtils.d("M3U8WonderCacheTask", "alex write a dis");
          }
          if (segment.cipher != null)
          {
            // key entries are stored under the negative index -i - 10
            M3u8SegmentDownloader keySegment = segments.get(-i - 10);
            if (keySegment != null) {
              writeKeyTag(output, keySegment);
            }
          }
          writeSegmentTag(output, segment);
        }
      }
      writeEndList(output);
      File m3u8File = new File(this.cacheRootDir, this.taskFileName);
      // The finished temporary file is moved under the task file name in cacheRootDir.
      localM3u8File.renameTo(m3u8File);
      LogUtils.d("M3U8WonderCacheTask", "renameLocalM3U8 m3u8File = " + m3u8File.getPath());
    }
    catch (IOException e)
    {
      LogUtils.e("M3U8WonderCacheTask", e);
      // After an I/O error the partial temporary file is removed and no rename happens.
      if (localM3u8File.exists()) {
        localM3u8File.delete();
      }
    }
    finally
    {
      FileUtils.closeQuietly(output);
    }
  }
}
