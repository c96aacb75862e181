/*
 * Background job for an Mp4WonderCacheTask. It calls mergeSegments until that returns false, then,
 * under the task lock, checks that the task is not stopped and that one unstopped first segment
 * covers the whole content before renaming the cache file. A successful rename reports completion
 * and deletes the task cache directory. A failed rename reports -21011, and an IOException marks
 * the task failed with -21001.
 */
package com.tencent.mtt.video.internal.cache;

import android.text.TextUtils;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;

import java.io.IOException;

class Mp4MergeRunnable
  implements Runnable
{
  Mp4MergeRunnable(Mp4WonderCacheTask task)
  {
    this.task = task;
  }
  
  @Override
  public void run()
  {
    try
    {
      LogUtils.d("Mp4WonderCacheTask", "runMegerThread run:" + this);
      while (this.task.mergeSegments()) {}
      boolean renamed;
      synchronized (this.task)
      {
        if (this.task.getState() == IWonderCacheTask.TaskState.State_Stop)
        {
          LogUtils.d("Mp4WonderCacheTask", "runMegerThread return 1:" + this);
          return;
        }
        // Merging is complete only when the first segment is its own next, is not stopped, and has
        // a cachedLength equal to contentLength (for example 1000000 of 1000000), and the task has
        // a file name.
        if ((this.task.firstSegment.stopped) || (this.task.firstSegment != this.task.firstSegment.next) || (TextUtils.isEmpty(this.task.taskFileName)) || (this.task.firstSegment.cachedLength != this.task.contentLength))
        {
          LogUtils.d("Mp4WonderCacheTask", "runMegerThread return 2:" + this);
          return;
        }
        renamed = this.task.renameCacheFileForDownloader();
        LogUtils.d("Mp4WonderCacheTask", "runMegerThread renameResult:" + this);
      }
      // Completion is reported and the directory deleted outside the task lock.
      if (renamed)
      {
        this.task.notifyCompletion(this.task.contentLength, this.task.contentLength, true);
        FileUtils.deleteQuietly(this.task.taskCacheDir);
      }
      else
      {
        this.task.notifyError(-21011, "");
      }
    }
    catch (IOException e)
    {
      LogUtils.e("Mp4WonderCacheTask", e);
      this.task.setState(IWonderCacheTask.TaskState.State_Failed);
      this.task.notifyError(-21001, "");
    }
    LogUtils.d("Mp4WonderCacheTask", "runMegerThread stop:" + this);
  }
  
  final Mp4WonderCacheTask task;
}
