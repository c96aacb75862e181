package com.tencent.mtt.video.internal.cache;

import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskOwner;

/**
 * A cache task as the players and the manager drive it: owners, download control and reading.
 * Task types: 0 mp4, 1 m3u8, -1 memory buffer.
 */
public interface CacheTask extends IWonderCacheTask {
  String getTaskKey();

  int getTaskType();

  TaskState getState();

  void addOwner(IWonderCacheTaskOwner owner);

  void attachOwner(IWonderCacheTaskOwner owner);

  boolean removeOwner(IWonderCacheTaskOwner owner);

  boolean startTask();

  void pause(boolean byNetwork);

  void resume(boolean byNetwork);

  void stop();

  default void retryIfFailed(boolean restart) {
    resetErrorSegments(restart);
  }

  default boolean isCompleted() {
    return isDownloadComplete();
  }

  default boolean isDownloadComplete() {
    return false;
  }

  default void resetErrorSegments(boolean autoResume) {
  }

  default int getRetryCount() {
    return 0;
  }

  /**
   * The read position in the stream; -1 when the task has none.
   */
  default long getCurrentOffset() {
    return -1;
  }

  /**
   * Connection time is not measured by the tasks.
   */
  default long getConnTime() {
    return -1;
  }

  boolean isUseFileCache();

  /**
   * Reads cached bytes; 0 or an error code when nothing is ready, -1 at the end.
   */
  int read(byte[] buffer, int offset, int length);

  long seek(int segment, long position, int whence);

  int getProgress();

  /**
   * The cached share in percent, by segment.
   */
  default int getSegmentCount() {
    return getBufferPercent();
  }

  default int getBufferPercent() {
    return 0;
  }

  int getSpeed();

  int getAverageSpeed();

  long getCostTime();

  long getCachedSize();

  long getExpectedSize();

  long getFileSize();

  String getFileExtension();

  void onCacheEvent(int bitRate, int minBuffer, int maxBuffer);

  void setFinalCacheFile(String path);

  boolean isSpeedTrackable();

  /**
   * The network came back; a task paused by the network resumes, on wifi or not.
   */
  default void onNetworkChanged(boolean wifi) {
    resume(true);
  }

  /**
   * Bytes left to download; -1 when the task cannot tell.
   */
  default long getRemainingSize() {
    long length = getContentLength();
    return length < 0 ? -1 : Math.max(0, length - getDownloadedSize());
  }
}
