/*
 * Streams a URL into a fixed-size memory buffer instead of a cache file, and serves reads from
 * that buffer. startTask either adopts a prepared request that is already connected or opens a new
 * one at seekOffset + downloadedBytes. The request then calls back onProgress when it connects,
 * onWriteData for each chunk, and onDownloadCompleted or onDownloadError at the end. mConnection,
 * downloadedBytes and the buffer are shared between these callbacks and the reader, so most entry
 * points lock the task. seek, stop and pause cancel the current request before the field is
 * cleared or replaced.
 */
package com.tencent.mtt.video.internal.cache;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;

import java.io.IOException;

public class BufferCacheTask
  extends WonderCacheTaskBase
  implements CacheRequest.DownloadListener
{
  /**
   * Request currently feeding the buffer. startTask replaces it; seek, stop and pause cancel it
   * and set it to null.
   */
  private CacheRequest mConnection;
  /**
   * Resource offset chosen by the last seek. A new request starts at this offset plus
   * downloadedBytes.
   */
  private long seekOffset;
  /**
   * Bytes written since the current request connected. It is reset to 0 by seek and by onProgress.
   */
  private long downloadedBytes = 0L;
  /**
   * downloadedBytes at the last progress report, used to space reports more than 409600 bytes
   * apart.
   */
  private long mDownloadLastSavedSize = 0L;
  /**
   * Copied from the settings in startTask. When true, contentLength is cleared to 0 after the
   * request is set up.
   */
  private boolean needReset = false;
  private MemoryBuffer memoryBuffer;
  
  public BufferCacheTask(CacheTaskHost host, String url, int bufferSize)
  {
    super(host, url);
    // The memory buffer is this task's only store; the file cache is switched off.
    this.useFileCache = false;
    this.memoryBuffer = new MemoryBuffer(bufferSize);
  }
  
  public BufferCacheTask(CacheTaskHost host, String url, byte[] data, int length)
  {
    // Preloaded-data constructor: a 2097152-byte buffer is created first and then filled. Both
    // downloaded and content length take the count that write reports, not the requested length.
    this(host, url, 2097152);
    int written = this.memoryBuffer.write(data, 0, length);
    this.downloadedBytes = written;
    this.contentLength = written;
    LogUtils.d("MemoryWonderCacheTask", "MemoryWonderCacheTask onDownloadCompleted:");
    // The task is completed at once, so startTask returns false and read returns -1 once the
    // buffer is drained.
    setState(IWonderCacheTask.TaskState.State_Completed);
  }
  
  @Override
  public int onReceive(CacheRequest request, byte[] data, int offset, int length, long position)
    throws IOException
  {
    return -1;
  }
  
  @Override
  public synchronized int read(byte[] buffer, int offset, int length)
  {
    int count = this.memoryBuffer.read(buffer, offset, length);
    // A zero-byte read means end of stream only after completion. Before that, the task's error
    // code is returned instead of 0.
    if ((count == 0) && (getState() == IWonderCacheTask.TaskState.State_Completed)) {
      return -1;
    }
    if (count == 0) {
      return getErrorCode();
    }
    return count;
  }
  
  @Override
  public synchronized long seek(int segmentIndex, long offset, int whence)
  {
    LogUtils.d("MemoryWonderCacheTask", "Seek:" + offset + ", whence=" + whence);
    // Negative offsets are returned unchanged and leave the download alone; whence is only logged.
    // For a valid offset, downloadedBytes is reset before startTask, so the new request begins
    // exactly at offset.
    if (offset >= 0L)
    {
      if (this.mConnection != null)
      {
        this.mConnection.cancel();
        this.mConnection = null;
      }
      this.seekOffset = offset;
      this.downloadedBytes = 0L;
      startTask();
    }
    return offset;
  }
  
  @Override
  public void onMessage(int code, String message, Bundle extras)
  {
    setStatusInfo(code, message, extras);
  }
  
  @Override
  public synchronized void onDownloadCompleted(CacheRequest request)
  {
    LogUtils.d("MemoryWonderCacheTask", "onDownloadCompleted:");
    setState(IWonderCacheTask.TaskState.State_Completed);
    notifyCompletion(this.downloadedBytes, this.contentLength, false);
  }
  
  @Override
  public void onDownloadError(CacheRequest request, int errorCode, String message)
  {
    synchronized (this)
    {
      // Errors from a cancelled (STOPPED) request are dropped, so the cancels in seek, stop and
      // startTask do not fail the task.
      if (request.getState() == CacheRequest.State.STOPPED) {
        return;
      }
      LogUtils.d("MemoryWonderCacheTask", "onError:" + errorCode + ", msg=" + message);
      setState(IWonderCacheTask.TaskState.State_Failed);
    }
    // Owners are notified outside the lock.
    notifyError(errorCode, message);
  }
  
  @Override
  public synchronized void onProgress(CacheRequest request, long size, String extra)
  {
    this.fileSize = size;
    // A size of -2 only updates fileSize. Any other size is handled as a connection: the byte
    // count is reset and status, length, resume support and redirect target are copied from the
    // request. startTask also calls this directly for an adopted request.
    if (size != -2L)
    {
      LogUtils.d("MemoryWonderCacheTask", "onConnected");
      this.downloadedBytes = 0L;
      this.httpStatus = request.getHttpStatus();
      this.contentLength = request.getContentLength();
      // Resume support is inferred from the presence of the header alone, whatever its value.
      this.supportResume = request.getHeader("Accept-Ranges") != null;
      this.jumpUrl = request.getJumpUrl();
      this.fileSize = size;
      notifyTaskInfo();
    }
  }
  
  @Override
  public void retryIfFailed(boolean restart)
  {
    // Only a failed task is revived. With restart false, the state becomes downloading but no
    // request is opened.
    if (getState() == IWonderCacheTask.TaskState.State_Failed)
    {
      setState(IWonderCacheTask.TaskState.State_Downloading);
      if (restart) {
        startTask();
      }
    }
  }
  
  @Override
  public boolean findLowestPriorityOwner()
  {
    return false;
  }
  
  @Override
  public int getTaskType()
  {
    return -1;
  }
  
  @Override
  public synchronized int onWriteData(CacheRequest request, byte[] data, int offset, int length, long position)
  {
    // Chunks that arrive from a cancelled request are refused with -1.
    if (request.getState() == CacheRequest.State.STOPPED) {
      return -1;
    }
    int written = this.memoryBuffer.write(data, offset, length);
    this.downloadedBytes += written;
    int percent = 0;
    if (this.contentLength > 0L) {
      // Integer percent, for example 150000 of 600000 bytes gives 25. It stays 0 while the length
      // is unknown.
      percent = (int)(this.downloadedBytes * 100L / this.contentLength);
    }
    if (this.downloadedBytes - this.mDownloadLastSavedSize > 409600L)
    {
      notifyProgress(percent, this.downloadedBytes, percent);
      this.mDownloadLastSavedSize = this.downloadedBytes;
    }
    // Owners hear about new data only when the buffer accepted at least one byte.
    if (written > 0) {
      notifyDataReceived(written);
    }
    return written;
  }
  
  @Override
  public int getSegmentCount()
  {
    return 0;
  }
  
  @Override
  public long getDownloadedSize()
  {
    return this.downloadedBytes;
  }
  
  @Override
  public long getCachedSize()
  {
    return 0L;
  }
  
  @Override
  public boolean isCompleted()
  {
    return getState() == IWonderCacheTask.TaskState.State_Completed;
  }
  
  @Override
  public synchronized void stop()
  {
    LogUtils.d("MemoryWonderCacheTask", "stop");
    setState(IWonderCacheTask.TaskState.State_Stop);
    if (this.mConnection != null)
    {
      this.mConnection.cancel();
      this.mConnection = null;
    }
  }
  
  @Override
  public synchronized boolean startTask()
  {
    boolean newRequest = false;
    // A completed task, such as one built from preloaded data, is not restarted.
    if (getState() == IWonderCacheTask.TaskState.State_Completed) {
      return false;
    }
    LogUtils.d("MemoryWonderCacheTask", "start url:" + this.taskKey + ", seekOffset=" + this.seekOffset);
    setState(IWonderCacheTask.TaskState.State_Downloading);
    long offset;
    CacheRequest request;
    // The settings are used once and cleared, so later calls, for example from seek, open a fresh
    // request.
    if (this.settings != null)
    {
      CacheRequest pending = this.settings.getPreparedRequest();
      // reuse an already connected request only when starting from the beginning of the same url
      if ((this.seekOffset + this.downloadedBytes == 0L) && (pending != null) && (TextUtils.equals(pending.getUrl(), this.taskKey)) && (pending.getState() == CacheRequest.State.CONNECTED)) {
        request = pending;
      } else {
        request = null;
      }
      offset = this.settings.getTotalSize();
      this.needReset = this.settings.isNeedReset();
      this.settings = null;
    }
    else
    {
      offset = 0L;
      request = null;
    }
    if (request == null)
    {
      // A fresh request starts from an emptied buffer after the old connection is cancelled. It
      // asks for data from seekOffset + downloadedBytes, with -1 as the last argument.
      this.memoryBuffer.reset();
      if (this.mConnection != null)
      {
        this.mConnection.cancel();
        this.mConnection = null;
      }
      request = MemoryCacheSegment.createRequest(this.taskKey, this.jumpUrl, this.seekOffset + this.downloadedBytes, -1L);
      newRequest = true;
    }
    this.mConnection = request;
    this.mConnection.setDownloadListener(this);
    this.mConnection.setHeaders(this.headers);
    // Only a new request is started. An adopted request is already connected, so onProgress runs
    // the connect bookkeeping with the settings' total size.
    if (newRequest) {
      this.mConnection.start();
    } else {
      onProgress(this.mConnection, offset, null);
    }
    // Applied after onProgress, so it overrides the content length that onProgress just copied.
    if (this.needReset) {
      this.contentLength = 0L;
    }
    return true;
  }
  
  @Override
  public void pause(boolean byUser)
  {
    LogUtils.d("MemoryWonderCacheTask", "pause:" + byUser);
    super.pause(byUser);
    if (this.mConnection != null)
    {
      this.mConnection.cancel();
      this.mConnection = null;
    }
  }
  
  @Override
  public boolean isSpeedTrackable()
  {
    boolean trackable = false;
    // If querying the state throws, the task is reported as not trackable.
    if (this.mConnection != null)
    {
      try
      {
        if (this.mConnection.getState() == CacheRequest.State.CONNECTED) {
          trackable = true;
        }
      }
      catch (Exception e) {}
    }
    return trackable;
  }
  
  @Override
  public synchronized void resume(boolean byUser)
  {
    LogUtils.d("MemoryWonderCacheTask", "resume:" + byUser);
    // Only a task paused by the user or by a network change resumes, and resuming opens a new
    // request.
    if ((getState() == IWonderCacheTask.TaskState.State_Pause) || (getState() == IWonderCacheTask.TaskState.State_Pause_NETWORKCHANGED))
    {
      super.resume(byUser);
      startTask();
    }
  }
}
