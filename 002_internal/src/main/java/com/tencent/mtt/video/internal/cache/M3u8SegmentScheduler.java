/*
 * Schedules the segment and key downloads of a parsed M3U8 playlist and feeds their data to a
 * reader in playlist order. Downloaders sit in a SparseArray keyed by type: media segments use ids
 * 0, 1, 2… and each key uses -id - 10. fillBuffer reads from currentSegment, or first from
 * keySegment when selectKeySegment finds a key change, and moves on to the next id when a segment
 * runs out. selectSegment picks the next download starting at prioritySegmentId, taking each key
 * before its segment. startDownloader, adjustDownloader and onSegmentFinished keep up to
 * maxThreads downloads in activeSegments. Read results are byte counts or negative codes for the
 * caller.
 */
package com.tencent.mtt.video.internal.cache;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class M3u8SegmentScheduler
  {
  protected ArrayList<CacheRequest> downloaders = new ArrayList();
  private long lastReportTime = 0L;
  /**
   * Key download to read before currentSegment resumes; fillBuffer reads it while it is set, and
   * switchToNextSegment clears it once its data is used up.
   */
  private M3u8SegmentDownloader keySegment;
  public M3u8CacheTask owner;
  /**
   * Segment the reader is positioned on. lastSegment is the one that last delivered bytes, and a
   * difference between the two is how selectKeySegment and hasPendingSeek notice a jump.
   */
  private M3u8SegmentDownloader currentSegment;
  private M3u8SegmentDownloader lastSegment;
  protected int downloadedSegments;
  protected long downloadedSize;
  /**
   * Key ids of -id - 10 sort below every segment id, so keyAt(size() - 1) is always the highest
   * segment id.
   */
  protected SparseArray<M3u8SegmentDownloader> segments = new SparseArray();
  /**
   * Number of concurrent downloads; a value of 1 makes adjustDownloader keep only the priority
   * segment downloading.
   */
  private int maxThreads = 1;
  protected ArrayList<M3u8SegmentDownloader> activeSegments = new ArrayList();
  /**
   * Id where reading starts and where selectSegment begins scanning.
   */
  private int prioritySegmentId = 0;
  /**
   * True between startDownloader and stopAllDownloaders; setMaxThreads only rebalances downloads
   * while it is set.
   */
  private boolean started;

/**
 * All downloaders share one M3u8CacheOwner pointing back to this scheduler; SparseArray.append
 * falls back to sorted insertion when keys arrive out of order, such as 0, -10, 1, -11 from
 * parseSegments.
 */
public M3u8SegmentScheduler(M3u8CacheTask owner, ArrayList<M3u8SegmentDownloader> downloaders) {
      this.owner = owner;
      M3u8CacheOwner cacheOwner = new M3u8CacheOwner(this);
      for (M3u8SegmentDownloader downloader : downloaders) {
    	  downloader.owner = cacheOwner;
    	  segments.append(downloader.type, downloader);
      }
    }

/**
 * Result codes: a positive byte count, 0 for no data yet, -1 after the last segment, -2 for a
 * segment in state 2 that gave nothing, -3 after moving to the next segment, and -6 or -7 when a
 * key has to be read first (-6 if its key string is non-empty).
 */
private int fillSegment(M3u8SegmentDownloader downloader, byte[] targetBuffer, int targetOffset, int length) throws IOException
{
    int i = 0;
    // Before a media segment is read, selectKeySegment checks whether the read position jumped
    // past a key change; if so keySegment is set and nothing is read in this call.
    if ((downloader.type >= 0) && (selectKeySegment())) {
      if (!TextUtils.isEmpty(keySegment.cipher.getKey()))
        i = -6;
      else
        i = -7;
    }
    else
    {
      // The cache is opened on first read, except for a downloader in state 1, which returns 0
      // without opening it.
      if (downloader.cache == null)
      {
        if (downloader.state == 1) {
          return 0;
        } 
        downloader.createCache(this.owner.getCacheOption());
      }
      i = downloader.write(targetBuffer, targetOffset, length);
      if (i > 0) {
        // lastSegment advances only when bytes were actually delivered, and selectKeySegment and
        // hasPendingSeek compare against it.
        lastSegment = currentSegment;
      	return i;
      }
       else if (i == 0)
      {
        if (downloader.state == 2) {
          LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("fillBufferSegment error segId = ").append(downloader.type).toString());
          return -2;
        } else if (downloader.state == 0) {
          LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("fillSegment.status=").append(downloader.state).toString());
          // Nothing to read and the segment is in state 0, so downloads are rebalanced to fetch it
          // and 0 is returned.
          adjustDownloader();
        }
      }
      else if (switchToNextSegment(downloader)) {
      
	        if (owner.running)
	        {
	          owner.onPrimaryOwnerAdded();
	          i = -3;
	       } else {
	        	
	          // When the new current segment is in state 1 or 3, downloads are left as they are;
	          // otherwise they are rebalanced so that it starts.
	          if ((currentSegment.state == 1) || (currentSegment.state == 3)) {
	        	  i = -3;
	        	  return i;
	           }
	          adjustDownloader();
	          i = -3;
	       }
      }
     else {
        LogUtils.d("M3U8WonderCacheTask", "fillBuffer read end");
        i = -1;
      }
    }
   return i;
}

/**
 * Refuses while the task is paused or paused by a network change; otherwise it clears
 * owner.running and adds the downloader to activeSegments before starting it.
 */
private boolean startDownloadSegment(M3u8SegmentDownloader downloader)
    {
      if ((owner.getState() == IWonderCacheTask.TaskState.State_Pause) || (owner.getState() == IWonderCacheTask.TaskState.State_Pause_NETWORKCHANGED))
      {
        LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("startDownloadSegment,cacheTask paused:").append(owner.getState()).toString());
        return false;
      }
      
      if ((downloader != null) && (downloader.uri != null)) {
        owner.running = false;
        if (currentSegment != null)
        {
           LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("startDownloadSegment fillBufferSegment:").append(currentSegment.type).toString());
         }
        activeSegments.add(downloader);
        downloader.startDownload();
        return true;
      }
      return false;
    }

/**
 * Advances from currentSegment, not from the argument: for a media segment with no id current + 1
 * it returns false and closes nothing. A key segment always switches, which only clears keySegment
 * so the next read resumes currentSegment.
 */
private boolean switchToNextSegment(M3u8SegmentDownloader downloadSegment        )
    {
      int myId = currentSegment.type;
      int nextId = currentSegment.type + 1;
      M3u8SegmentDownloader nextSegment = segments.get(nextId);
      if ((downloadSegment.type >= 0) && (nextSegment == null))
      {
        LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("switch2NextSegment: current segment:").append(myId).append("/").append(segments.size()).append(", no next segment").toString());
        return false;
      }
      
      downloadSegment.closeCache();
      // An in-memory downloader goes back to state 0 after its cache is closed, which makes
      // selectSegment able to pick it again.
      if (downloadSegment.inMemory)
      {
        downloadSegment.state = 0;
      }
      if (downloadSegment.type >= 0) {
        currentSegment = nextSegment;
        LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("switch2NextSegment: current segment:").append(myId).append(", next segment status:").append(currentSegment.state).toString());
      
      }
      else {
        keySegment = null;
        LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("switch2NextSegment: current fillsegment:").append(downloadSegment.type).toString());
      }
      return true;
    }

/**
 * Starts one more download; when none can be picked and none is running, the task is finished only
 * if the owner has a primary owner.
 */
private void startNextSegmentDownload()
    {
      LogUtils.d("M3U8WonderCacheTask", "startDownloaderNextSegment");
       
      	M3u8SegmentDownloader segment = selectSegment();
      	if (segment != null)
      	{
    	  	startDownloadSegment(segment);
    	  	LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("Begin to download next segement:").append(segment.type).append(", downloader count:").append(activeSegments.size()).toString());
          
        }
          else if (activeSegments.isEmpty())
            if (owner.hasPrimaryOwner())
            	onAllSegmentsCached();
    }

/**
 * Picks the pending key in state 0, then the current segment in state 0, then scans from
 * prioritySegmentId upward for the first key or segment not in state 1 or 3, each key before its
 * segment. Only with a primary owner does the scan wrap to lower ids: with priority 5 and ids up
 * to 9 it checks -15, 5, -16, 6 … 9, then -10, 0 … 4.
 */
private M3u8SegmentDownloader selectSegment()
    {
      if ((keySegment != null) && (keySegment.state == 0))
        return keySegment;
      
      if ((currentSegment != null) && (currentSegment.state == 0))
        return currentSegment;
      
      int start = prioritySegmentId;
      int max = segments.keyAt(segments.size() - 1);
      LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("selectSegment priorityDownloadSegment = ").append(prioritySegmentId).append(", maxKey = ").append(max).toString());
      // segments.get(i) is used without a null check, so the loop relies on every id from
      // prioritySegmentId to the maximum being present.
      for (int i = start; i <= max; i++) {
    	  
        M3u8SegmentDownloader segment = segments.get(i);
        // the key of segment i is stored under id -i - 10
        M3u8SegmentDownloader keysegment = segments.get(-i - 10);
        
        if ((keysegment != null) && (keysegment.state != 1) && (keysegment.state != 3))
          return keysegment;
        if ((segment.state != 1) && (segment.state != 3))
          return segment;
        
      }
      LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("selectSegment hasDownloadTaskOwner = ").append(owner.hasPrimaryOwner()).toString());
      if (owner.hasPrimaryOwner()) {
        for (int i = 0; (i < prioritySegmentId) && (i <= max); i++) {
          M3u8SegmentDownloader segment = segments.get(i);
          M3u8SegmentDownloader keysegment = segments.get(-i - 10);
          if ((keysegment != null) && (keysegment.state != 1) && (keysegment.state != 3))
            return keysegment;
          if ((segment.state != 1) && (segment.state != 3))
            return segment;
        }
        return null;
      }
      return null;
    }

private void onAllSegmentsCached()
    {
      LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("onDownloaderCompleted: all segement is cached：").append(owner.m3u8Uri).append(", semgentNum =").append(segments.size()).append(", downloadedSegment = ").append(downloadedSegments).toString());
      owner.finishLocalCache();
      owner.notifyCompletion(downloadedSize, downloadedSize, true);
      
    }

/**
 * Sums cachedLength for ids 0 through size() - 1, casting to int at each step; size() also counts
 * key entries, while negative key ids are never looked up here.
 */
public int getCachedSize()
    {
      int total = 0;
      if (segments != null)
      {
        for (int i = 0; i < segments.size(); i++)
        {
          M3u8SegmentDownloader segment = segments.get(i);
          if ((segment != null) && (segment.cachedLength > 0L))
          {
            total = (int)(total + segment.cachedLength);
          }
        }
      }
      return total;
    }
  
   /**
    * Returns -4 without reading when hasPendingSeek reports a jump across an explicit-IV segment,
    * and -2 on an IOException; otherwise reads from keySegment if one is pending, else from
    * currentSegment.
    */
   public int fillBuffer(byte[] buffer, int offset,int length)
    {

		if(currentSegment!=null)
		{
		try
		    {	
			LogUtils.d("M3U8WonderCacheTask", "fillBufferSegment fillSegId = " + currentSegment.type + ", lastSegId = " + (lastSegment != null ? lastSegment.type : "null"));
		     if (hasPendingSeek())
		     {
		    	// Clearing lastSegment means the next call sees no pending seek, and
		    	// selectKeySegment then treats currentSegment as a fresh start.
		    	lastSegment = null;
		    	return -4;
		     }
		     return fillSegment(keySegment == null ? currentSegment : keySegment, buffer, offset,length);
		   }
		      catch (IOException e)
		    {
		      LogUtils.e("M3U8WonderCacheTask", e);
		    }	
		   	return -2;
		}
		else
		{
			// First call: the reader starts at prioritySegmentId; state 2 gives -2, state 0 starts
			// downloads and gives 0, and any other state recurses into the reading branch.
			currentSegment = segments.get(prioritySegmentId);
			int state = currentSegment.state;
			if (state == 2)
			  return -2;
			else if (state == 0) {
			  adjustDownloader();
			  return 0;
			}
			else return fillBuffer(buffer,offset,length);
		}
	 }

public void setMaxThreads(int maxtheads)
    {
      LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("setMaxDownloadThread:").append(maxtheads).toString());
      if (maxThreads != maxtheads) {
        maxThreads = maxtheads;
        if (started)
          adjustDownloader();
      }
    }

/**
 * The owner is told of every segment error, but the task error is raised only when no downloads
 * are active.
 */
public void onDownloadError(M3u8SegmentDownloader downloadSegment, int error, String message)
    {
      owner.onSegmentDownloadError();
      if (activeSegments.isEmpty())
        owner.notifyError(error, message);
      
    }

/**
 * In file-cache mode every finished download is counted, capped at segments.size(), which includes
 * key entries; its bytes are added only when completed is true.
 */
public void onSegmentFinished(M3u8SegmentDownloader downloadSegment, boolean completed)
    {
      if (owner.isUseFileCache())
      {
        downloadedSegments += 1;
        if (downloadedSegments > segments.size())
          downloadedSegments = segments.size();
        
        if (completed)
        {
          downloadedSize += downloadSegment.cachedLength;
        }
      }
      activeSegments.remove(downloadSegment);
      // A segment still being read, as current or key segment, keeps its cache open for
      // fillSegment.
      if ((downloadSegment != currentSegment) && (downloadSegment != keySegment))
        downloadSegment.closeCache();
      
      owner.updateDownloadProgress();

      // In file-cache mode each finished download starts the next one unless the owner's buffer is
      // full.
      if ((owner.isUseFileCache()) && (!owner.isBufferFull()))
        startNextSegmentDownload();
      
    }

/**
 * Segments in state 2 are closed and set to state 0 so selectSegment can pick them again; with
 * reload, downloading restarts only if nothing is active.
 */
public void resetState(boolean reload)
    {
      LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("resetState:").append(reload).toString());
      int segSize = segments.size();
      for (int i = 0; i < segSize; i++) {
        M3u8SegmentDownloader downloader = segments.valueAt(i);
        if (downloader.state == 2) {
          downloader.closeCache();
          downloader.state = 0;
        }
      }
      if ((reload) && (activeSegments.isEmpty()))
        startDownloader();
      
    }
    
    public void adjustDownloader()
{
 LogUtils.d("M3U8WonderCacheTask", "adjustDownloader");
  if ((owner.getState() == IWonderCacheTask.TaskState.State_Pause) || (owner.getState() == IWonderCacheTask.TaskState.State_Pause_NETWORKCHANGED))
  {
    LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("adjustDownloader, cacheTask paused:").append(owner.getState()).toString());
    return;
  }

  if (owner.isUseFileCache())
  {
    // With several threads, free slots are filled from selectSegment until it returns null or a
    // start is refused.
    if (maxThreads != 1)
    {
      while (activeSegments.size() < maxThreads)
      {
        M3u8SegmentDownloader segment = selectSegment();
        if ((segment == null) || (!startDownloadSegment(segment)))
        {
          return;
        }
      }
      return;
    }
    else
    {
      Iterator itr = activeSegments.iterator();

      while (itr.hasNext())
      {
        M3u8SegmentDownloader downloader = (M3u8SegmentDownloader)itr.next();
        // With one thread, downloads other than the priority segment are cancelled unless the
        // priority segment is already in state 3; startDownloader then fills the free slot.
        if ((downloader.type != prioritySegmentId) && (segments.get(prioritySegmentId).state != 3))
        {
          LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("adjustDownloader stop downloader of segment:").append(downloader.type).toString());
          downloader.cancelDownload();
          itr.remove();
        }
      }
      startDownloader();
    }
  }
  else
  {
    // Without file caching only the data being read is downloaded: every active download is
    // cancelled, then the pending key, or else currentSegment, is started.
    Iterator itr = activeSegments.iterator();

    while (itr.hasNext())
    {
      M3u8SegmentDownloader downloader = (M3u8SegmentDownloader)itr.next();
      LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("adjustDownloader stop downloader of segment:").append(downloader.type).toString());
      downloader.cancelDownload();
      itr.remove();
    }
    startDownloadSegment(keySegment == null ? currentSegment : keySegment);
  }
}

/**
 * The old current segment, unless in state 1, has its cache closed and, unless in state 3, is set
 * back to state 0. lastSegment is kept, so the next fill can notice the jump.
 */
public void setPriorityDownloadSegment(int priorityDownloadSegmentId)
{
  LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("setPriorityDonwloadSegment:").append(priorityDownloadSegmentId).append("/").append(segments.keyAt(segments.size() - 1)).toString());
  if ((currentSegment != null) && (currentSegment.state != 1))
  {
    currentSegment.closeCache();
    if (currentSegment.state != 3)
      currentSegment.state = 0;
  }
  prioritySegmentId = priorityDownloadSegmentId;
  currentSegment = segments.get(prioritySegmentId);

}

/**
 * Sums the durations, each truncated to int, of the consecutive state-3 segments after the current
 * one; durations 4.5 and 4.5 give 8.
 */
public int getPrefetchedSize()
    {
      int fetchedSize = 0;
      if (currentSegment != null)
      {
        int start = currentSegment.type + 1;
        int maxKey = segments.keyAt(segments.size() - 1);
        for (int i = start; i <= maxKey; i++) {
          M3u8SegmentDownloader segment = segments.get(i);
          if (segment.state != 3) {
            break;
          }
          fetchedSize += (int) segment.duration;

        }

      }

      return fetchedSize;
    }

/**
 * The highest segment id plus one is the segment count; 3 downloaded out of ids 0 to 9 gives 3 *
 * 100 / 10 = 30.
 */
public int getDownloadedPercent()
    {
      int maxKey = segments.keyAt(segments.size() - 1);
      int maxSegmentNum = maxKey + 1;
      return downloadedSegments * 100 / maxSegmentNum;
    }

/**
 * Computed only when nothing is being read or the current segment is in state 3, else 0. It finds
 * the run of state-3 segments from prioritySegmentId and counts every id up to its end: with
 * priority 4, segments 4 to 6 in state 3 and ids up to 9, the result is 100 * 7 / 10 = 70.
 */
public int getCachedPercent()
    {
      if ((currentSegment == null) || (currentSegment.state == 3)) {
        int maxKey = segments.keyAt(segments.size() - 1);
        int nCachedMaxId = -1;
        for (int i = prioritySegmentId; i <= maxKey; i++)
        {
          M3u8SegmentDownloader segment = segments.get(i);
          if (segment.state != 3)
          {
            break;
          }
          nCachedMaxId = segment.type;
        }
        

        int percent = (nCachedMaxId >= 0) ? 100 * (nCachedMaxId + 1) / (maxKey + 1) : 0;
        if (percent > 100) {
          percent = 100;
        }
        return percent;
      }
      return 0;
    }

public void startDownloader()
    {
      LogUtils.d("M3U8WonderCacheTask", "startDownloader");
      if ((owner.getState() == IWonderCacheTask.TaskState.State_Pause) || (owner.getState() == IWonderCacheTask.TaskState.State_Pause_NETWORKCHANGED))
      {
        LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("startDownloader, cacheTask paused:").append(owner.getState()).toString());
        return;
      }
      
      started = true;
      while (activeSegments.size() < maxThreads)
      {
        M3u8SegmentDownloader segment = selectSegment();
        if ((segment == null) || (!startDownloadSegment(segment)))
          break;
      }
      // When nothing could be started and the owner has a primary owner, the task counts as fully
      // cached.
      if ((activeSegments.isEmpty()) && (owner.hasPrimaryOwner()))
        onAllSegmentsCached();
      
    }

public void stopAllDownloaders()
    {
      LogUtils.d("M3U8WonderCacheTask", "Stop all downloaders");
      // Clearing started keeps setMaxThreads from restarting downloads until startDownloader runs
      // again.
      started = false;
      Iterator localIterator = activeSegments.iterator();
      while (localIterator.hasNext())
      {
        M3u8SegmentDownloader segment = (M3u8SegmentDownloader)localIterator.next();
        segment.cancelDownload();
        LogUtils.d("M3U8WonderCacheTask", new StringBuilder().append("Stop segmentDownloader:").append(segment.type).toString());
      }
      
      activeSegments.clear();
    }

public int getCurrentSegmentId()
    {
      return currentSegment != null ? currentSegment.type : -1;
    }

public String getCurrentKey()
    {
      if ((keySegment != null) && (keySegment.cipher != null))
        return keySegment.cipher.getKey();
      
      return "";
    }

/**
 * A move from lastSegment to currentSegment counts as a pending seek if any segment crossed has an
 * explicit IV: going from 2 to 5 checks 3, 4 and 5, and going from 5 to 2 checks 5, 4 and 3.
 */
public boolean hasPendingSeek()
    {
      if ((currentSegment != null) && (lastSegment != null) && (currentSegment.type != lastSegment.type)) {
        int i;
        if (currentSegment.type > lastSegment.type) {
          for (i = lastSegment.type + 1; i <= currentSegment.type; i++) {
            M3u8SegmentDownloader segment = segments.get(i);
            if ((segment != null) && (segment.explicitIv)) {
              return true;
            }

          }

        } else {
          for (i = lastSegment.type; i > currentSegment.type; i--) {
            M3u8SegmentDownloader segment = segments.get(i);
            if ((segment != null) && (segment.explicitIv)) {
              return true;
            }

          }

        }

      }

      return false;
    }

/**
 * Decides whether a key must be read before currentSegment and sets keySegment to it. No move
 * means no key; with no lastSegment, the current segment's own key is used if it has a cipher.
 */
public boolean selectKeySegment()
    {
      if (currentSegment == lastSegment)
        return false;
      if (lastSegment == null)
      {
        if (currentSegment.cipher == null)
          return false;
        keySegment = segments.get(-currentSegment.type - 10);
        return true;
      }
      M3u8SegmentDownloader segment;
      // Forward move: the ciphered segment nearest to current in (last, current] supplies the key,
      // so going from 2 to 5 with a cipher only on 4 selects id -14.
      if (currentSegment.type > lastSegment.type) {
        for (int i = currentSegment.type; i > lastSegment.type; i--) {
          segment = segments.get(i);
          if ((segment != null) && (segment.cipher != null))
          {
            keySegment = segments.get(-i - 10);
            return true;
          }
        }
      } else if (currentSegment.type < lastSegment.type) {
        for (int i = lastSegment.type; i > currentSegment.type; i--) {
          segment = segments.get(i);
          if ((segment != null) && (segment.cipher != null)) {
             for (int j = currentSegment.type; j >= 0; j--)
              {
                M3u8SegmentDownloader segment2 = segments.get(j);
                if ((segment2 != null) && (segment2.cipher != null))
                {
                  keySegment = segments.get(-j - 10);
                  return true;
                }
              }
             return false;
          }
              
          }
        }
      
      return false;
    }

public void reportProgress() {
      // Reports at most once per second, and a cached percentage of 100 is sent as 99.
      if (System.currentTimeMillis() - lastReportTime > 1000L)
      {
        lastReportTime = System.currentTimeMillis();
        int playedPercent = getDownloadedPercent();
        int cachedPercent = getCachedPercent();
        if (cachedPercent == 100)
          cachedPercent = 99;
        owner.notifyProgress(playedPercent, downloadedSize, cachedPercent);
      }
    }

	
  }
