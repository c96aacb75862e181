/*
 * Caches one single-file MP4 download as a ring of CacheSegment nodes, where each node covers a
 * byte range [start, start + length) of the resource and holds cachedLength bytes in a file or in
 * memory. Player reads go through readingSegment and move forward along the ring, and a seek into
 * uncached data either restarts a memory segment or splits a file segment at the target so a
 * download can begin there. CacheRequest callbacks (onProgress, onWriteData, onDownloadCompleted,
 * onDownloadError) update segment state, counters and config.dat. onOwnerChanged chooses what to
 * download next, starting new downloads only while fewer than three are active when parallel
 * download is supported. Background merging joins neighbouring cached file segments, and
 * saveConfigFile/loadConfigFile persist the layout so the ring can be rebuilt; most methods lock
 * the task instance, which guards the ring, readingSegment and the counters.
 */
package com.tencent.mtt.video.internal.cache;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.common.utils.FileUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskOwner;
import com.tencent.mtt.video.internal.engine.BackgroundExecutor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the download listener for its own requests: startSegmentDownload tags each CacheRequest
 * with the segment it fills, so every callback recovers that segment through req.getTag().
 */
public class Mp4WonderCacheTask extends WonderCacheTaskBase implements CacheRequest.DownloadListener
{
    /**
     * Time of the last progress notification sent from onWriteData, so that path reports progress
     * at most once per second.
     */
    private long lastProgressTime;
    /**
     * Bytes cached in file-backed segments. It starts from getCachedSize and grows in onWriteData
     * only while the file cache is in use; getProgress, getRemainingSize and isDownloadComplete
     * all derive from it.
     */
    private long downloadedSize;
    
    /**
     * Limits saveConfigFile calls from onWriteData to one per 5 seconds; starting at 0 makes the
     * first written chunk trigger a save.
     */
    private long lastConfigWriteTime = 0;
    
    /**
     * Segment the player is reading from. Its readOffset is relative to its own start, so the
     * absolute stream position is start + readOffset, as getCurrentOffset returns; it stays null
     * until a seek, a read path or onOwnerChanged assigns it.
     */
    private CacheSegment readingSegment;
    
    // 分段组成的环形链表的头节点
    CacheSegment firstSegment;
    
    /**
     * Rebuilds the ring from config.dat when possible; otherwise creates one segment from offset 0
     * whose length Integer.MAX_VALUE stands for an unknown size. The task starts paused, so
     * nothing downloads until startTask runs.
     */
    public Mp4WonderCacheTask(CacheTaskHost host, String url, String cacheDirName, String taskSaveFileName)
    {
        super(host, url, cacheDirName, taskSaveFileName);
        
        LogUtils.d("Mp4WonderCacheTask", "New  dirName:" + taskCacheDirPath + ", url:" + url
            + ", fileName:" + cacheDirName + ", filePath:" + taskSaveFileName);
        
        // 尝试读取配置文件
        loadConfigFile();
        // loadConfigFile leaves firstSegment null when config.dat is unreadable, has no version,
        // or lists no segment file that still exists.
        if (firstSegment == null) {
            if (isUseFileCache()) {
                File cacheFile = new File(taskCacheDir, "0.seg");
                // The placeholder length is replaced by updateSegmentSizes once onProgress or
                // startTask learns the content length.
                firstSegment = new FileCacheSegment(url, 0, Integer.MAX_VALUE, cacheFile);
            } else {
                firstSegment = new MemoryCacheSegment(url, 0, Integer.MAX_VALUE);
            }
            // A single node points to itself, so every do/while walk over the ring visits it
            // exactly once.
            firstSegment.next = firstSegment;
        }
        setState(IWonderCacheTask.TaskState.State_Pause);
        
        // Computed after the ring exists so that segments reloaded from config.dat count as
        // already downloaded.
        downloadedSize = getCachedSize();
        logSegments();
    }
    
    /**
     * Walks the ring once from firstSegment with a do/while, which needs firstSegment to be
     * non-null.
     */
    private void logSegments()
    {
        CacheSegment seg = firstSegment;
        int count = 0;
        LogUtils.d("Mp4WonderCacheTask", "Begin-----------------------------------------------------------");
        do {
            LogUtils.d("Mp4WonderCacheTask", seg.toString() + ", next offset=" + seg.next.start);
            count++;
            seg = seg.next;
        } while (seg != firstSegment);
        
        LogUtils.d("Mp4WonderCacheTask", "Segmeng size=" + count
            + "--------------------------------------------------------End");
    }
    
    /**
     * Used by onDownloadError so a failing segment is only reported when no other segment is still
     * downloading.
     */
    private int countDownloadingSegments()
    {
        int ret = 0;
        CacheSegment seg = firstSegment;
        do {
            if (seg.state == CacheSegment.SegmentState.DOWNLOADING) {
                ret++;
            }
            seg = seg.next;
        } while (seg != firstSegment);
        
        return ret;
    }
    
    /**
     * Runs at most once per second, sharing the duration timestamp with onPrimaryOwnerAdded. With
     * no primary owner and downloads not already halted, it stops every downloader once the
     * buffered data ahead of the reader exceeds sizeLimit, and sets running so onPrimaryOwnerAdded
     * can resume when the buffer drops below maxSize. Example: reader at 1,000,000, current
     * segment start 0 with 9,000,000 cached gives 8,000,000 ahead; with sizeLimit 7,680,000 all
     * downloads stop.
     */
    private synchronized void checkBufferSize()
    {
        if (!hasPrimaryOwner() && !running
            && System.currentTimeMillis() - duration >= 1000L) {
            duration = System.currentTimeMillis();
            if (maxSize > 0L && sizeLimit > 0L && isUseFileCache()
                && readingSegment != null) {
                CacheSegment cur = getCurrentSegment();
                if (cur != null) {
                    // End of the contiguous cached run found by getCurrentSegment minus the
                    // reader's absolute position.
                    long remainingSize = cur.start + cur.cachedLength
                        - (readingSegment.start + readingSegment.readOffset);
                    if (remainingSize > sizeLimit) {
                        LogUtils.d("Mp4WonderCacheTask", "checkBufferSize:" + remainingSize + "> "
                            + sizeLimit + ", stopAllDownloader");

                        super.notifyProgress(getProgress(), downloadedSize, getBufferPercent());
                        stopAllDownloaders();
                        // Marks downloads as halted for buffer size; onOwnerChanged clears it when
                        // it plans downloads again.
                        running = true;
                    }
                }
            }
        }
    }

    /**
     * Finds the first pair of neighbouring CACHED segments and folds the second into the first,
     * returning true after one merge so repeated calls can merge further pairs. It returns false
     * when the task is stopped, no pair exists, or either segment is in memory. A pair sharing one
     * file needs only bookkeeping; otherwise the second segment's bytes are copied after the
     * first's outside the lock and the ring is relinked under the lock afterwards.
     */
    final boolean mergeSegments() throws IOException {
        FileCacheSegment seg1 = null;
        FileCacheSegment seg2 = null;
        RandomAccessFile seg1RadomFile = null;
        RandomAccessFile seg2RadomFile = null;
        synchronized (this) {
            if (getState() == IWonderCacheTask.TaskState.State_Stop) {
                return false;
            }

            CacheSegment mergeToSeg = null;
            CacheSegment seg = firstSegment;
            do {
                if (seg.state == CacheSegment.SegmentState.CACHED) {
                    // The check against firstSegment keeps the last segment from being paired with
                    // the first, which the ring link would otherwise allow.
                    if (seg.next != firstSegment
                            && seg.next.state == CacheSegment.SegmentState.CACHED) {
                        long timeBegin = System.currentTimeMillis();
                        LogUtils.d("Mp4WonderCacheTask", "megerSegment done, time: "
                                + (System.currentTimeMillis() - timeBegin) + ", " + seg);
                        mergeToSeg = seg;
                        break;
                    }
                }
                seg = seg.next;
            } while (seg != firstSegment);
            if (mergeToSeg == null) {
                return false;
            }

            // Memory segments have no backing file, and the casts below need FileCacheSegment.
            if (mergeToSeg.inMemory || mergeToSeg.next.inMemory) {
                return false;
            }

            seg1 = (FileCacheSegment) mergeToSeg;
            seg2 = (FileCacheSegment) mergeToSeg.next;

            // These assertions are only checked when the runtime has assertions enabled.
            assert seg1 != seg2;
            assert seg1.state == CacheSegment.SegmentState.CACHED
                    && seg2.state == CacheSegment.SegmentState.CACHED;
            assert seg1.cachedLength == seg1.length;
            assert seg2.cachedLength == seg2.length;
            assert seg1.start + mergeToSeg.length == seg2.start;

            LogUtils.d("Mp4WonderCacheTask", "megerSegment:" + seg1 + "<<<<" + seg2);
            // A segment split off into the same file writes at fileOffset + length of its
            // predecessor, so the second segment's bytes already follow the first's and only
            // lengths and links change.
            if (seg1.file.equals(seg2.file)) {
                // Both segments are fully cached, so the merged length and cachedLength are the
                // sum of the two.
                seg1.length = seg1.cachedLength = seg1.length + seg2.length;
                // 连接到下下 个节点
                seg1.next = seg2.next;
                // readOffset is relative to the segment start, so it is rebased. Example:
                // seg1.start 0, seg2.start 5,000,000 and readOffset 100 in seg2 becomes readOffset
                // 5,000,100 in seg1.
                if (seg2 == readingSegment) { // 假设正在读的是seg2，偏移量需要重新计算
                    readingSegment = seg1;
                    readingSegment.readOffset = seg2.readOffset + seg2.start
                            - seg1.start;
                }
                seg1.close();
                seg2.close();
                LogUtils.d("Mp4WonderCacheTask", "megerSegment done");
                return true;
            }
        } // end of synchronized(this)

        // The copy runs without holding the task lock, so reads and download callbacks are not
        // blocked during a long copy; seg1 and seg2 were captured while the lock was held.
        try {
            seg1RadomFile = new RandomAccessFile(seg1.file, "rw");
            seg2RadomFile = new RandomAccessFile(seg2.file, "rw");
            // Writes at seg1.fileOffset + cachedLength, the end of seg1's data in its file.
            copySegmentData(seg1RadomFile, seg1.fileOffset + seg1.cachedLength,
                    seg2RadomFile, seg2.fileOffset, seg2.cachedLength);
        } catch (IOException e) {
            LogUtils.d("Mp4WonderCacheTask", "Seg1 file:" + seg1.file + ", Seg2 file:"
                    + seg2.file);
            // The exception is rethrown after logging; the finally block still closes both files.
            throw e;
        } finally {
            FileUtils.closeQuietly(seg1RadomFile);
            FileUtils.closeQuietly(seg2RadomFile);
        }

        // The lock is taken again to relink the ring and update lengths after the copy.
        synchronized (this) {
            seg1.cachedLength += seg2.cachedLength;
            seg1.length = seg1.cachedLength;
            seg1.state = CacheSegment.SegmentState.CACHED;

            // 连接到下下个节点
            seg1.next = seg2.next;
            if (readingSegment == seg2) { // 假设正在读的是seg2，偏移量需要重新计算
                readingSegment = seg1;
                readingSegment.readOffset = seg2.readOffset + seg2.start
                        - seg1.start;
            }

            seg1.close();
            seg2.close();

            // seg2's file is deleted unless the segment after seg2 is a file segment still using
            // that same file.
            if (seg2.next == null || seg2.next.inMemory
                    || !((FileCacheSegment) seg2.next).file.equals(seg2.file)) {
                seg2.file.delete();
            }

            return true;
        }
    }
    
    /**
     * Queues an Mp4MergeRunnable for this task on BackgroundExecutor, but only when the file cache
     * is in use and taskFileName is set. startTask, onDownloadCompleted and setFinalCacheFile call
     * it.
     */
    private synchronized void runMergeThread()
    {
        LogUtils.d("Mp4WonderCacheTask", "runMegerThread try");
        if (!isUseFileCache() || taskFileName == null) {
            LogUtils.d("Mp4WonderCacheTask", "runMegerThread try and return!");
            return;
        }
        BackgroundExecutor.getInstance().execute(new Mp4MergeRunnable(Mp4WonderCacheTask.this));
        LogUtils.d("Mp4WonderCacheTask", "runMegerThread start");
    }
    
    /**
     * Moves the first segment's file to its final location named taskFileName and marks that
     * segment CACHED. Any exception, including a failed cast of firstSegment to FileCacheSegment
     * or a failed rename, sets State_Failed and returns false.
     */
    final synchronized boolean renameCacheFileForDownloader()
    {
        boolean ret = false;
        try {
            long timeBegin = System.currentTimeMillis();
            LogUtils.d("Mp4WonderCacheTask", "Begin renameCacheFileForDownloader");
            
            FileCacheSegment lastSeg = (FileCacheSegment) firstSegment;
            String name = taskFileName;
            // 如果未设置新缓存路径，使用原缓存路径
            String newpath = TextUtils.isEmpty(finalCacheFolder) ? cacheRootDir : finalCacheFolder;

            File dstFile = new File(newpath, name);
            
            // 新旧文件路径相同，无需重命名
            if (lastSeg.file.equals(dstFile)) {
                return true;
            }
            
            // On a name clash a counter goes before the extension until a free name is found, and
            // taskFileName keeps the chosen name. Example: with "a.mp4" taken, "a(1).mp4" is
            // tried, then "a(2).mp4", and so on.
            if (dstFile.exists()) {
                int i = 1;// 自动重命名，避免文件名冲突
                String fileName = taskFileName;
                int index = fileName.lastIndexOf(".");
                String suffix="";
                // index > 0 leaves a name whose only dot is its first character without a separate
                // suffix.
                if (index>0&&index<taskFileName.length()) {
                    suffix=taskFileName.substring(index,taskFileName.length());
                    fileName=taskFileName.substring(0, index);
                }
                while (true) {
                    dstFile = new File(newpath, taskFileName);
                    if (dstFile.exists()) {
                        taskFileName = fileName+"("+i+")"+suffix;
                    } else {
                        break;
                    }
                    i++;
                }
            }
            // The segment is closed first so no open handle refers to the file being renamed.
            lastSeg.close();
            // 重命名
            ret = lastSeg.file.renameTo(dstFile);
            
            // 等待重命名后的文件出现，最多30秒
            for (int retry = 0; ret && retry < 60 && !dstFile.exists(); retry++) {
                Thread.sleep(500);
            }
            LogUtils.d("Mp4WonderCacheTask", "renameCacheFileForDownloader duration=" + (System.currentTimeMillis() - timeBegin));
            
            // On success the segment refers to the renamed file; a failed rename is turned into an
            // IOException so the catch block marks the task failed.
            if (ret) {
                lastSeg.file = dstFile;
                firstSegment.state = CacheSegment.SegmentState.CACHED;
            } else {
                throw new IOException("renameCacheFileForDownloader file error");
            }
            
        } catch (Exception fe) {
            LogUtils.e("Mp4WonderCacheTask", fe);
            setState(IWonderCacheTask.TaskState.State_Failed);
            ret = false;
        }
        return ret;
    }
    
    /**
     * Copies part of a finished cache from sourceDir into destDir: the first 2,097,152 bytes and,
     * when positionSec exceeds 2,097,152, up to 1,048,576 bytes before positionSec, never starting
     * before 2,097,152. positionSec is compared directly with byte offsets. Each copied piece
     * becomes its own "<offset>.seg" file, and a new config.dat in destDir lists only those
     * pieces.
     */
    public static void transferCache(File sourceDir, File destDir, long positionSec)
    {
        File sourceConfigFile = new File(sourceDir, "config.dat");
        CacheTaskConfig sourceConfigItem = new CacheTaskConfig();

        // Nothing is written to destDir when the source config cannot be read or has no version.
        if (!sourceConfigItem.loadFromFile(sourceConfigFile) || !sourceConfigItem.hasVersion) {
            return;
        }
        
        // 两个区间：文件开头和当前播放位置之前的一段
        long []offsetArray = {-1L, -1L, -1L, -1L};
        LogUtils.d("Mp4WonderCacheTask", "transferCache mp4 position: "+positionSec);
        // offsetArray holds two [from, to) byte ranges. Example: positionSec 5,000,000 gives [0,
        // 2,097,152) and [3,951,424, 5,000,000), while positionSec 2,500,000 gives a second range
        // of [2,097,152, 2,500,000).
        offsetArray[0] = 0L;
        offsetArray[1] = offsetArray[0] + 2097152L;
        // When the test fails, the second range stays at -1, -1 and never overlaps a segment
        // because its upper bound is negative.
        if (positionSec > 2097152L) {
            long begin = positionSec - 1048576L;
            begin = Math.max(2097152L, begin);
            offsetArray[2] = begin;
            offsetArray[3] = positionSec;
        }
        
        List<CacheTaskConfig.SegmentInfo> newSegInfos = new LinkedList<CacheTaskConfig.SegmentInfo>();
        // The counters are rebuilt from the copied pieces, while other fields such as the total
        // size and version carry over from the source config.
        sourceConfigItem.segmentCount = 0;
        sourceConfigItem.downloadedSize = 0;
        sourceConfigItem.downloadedSegments = 0;
        sourceConfigItem.costTime = 0;
        
        // In SegmentInfo, as saveConfigFile writes it, name is the file name, start the offset
        // inside that file, end the stream offset, and duration the cached byte count.
        for (CacheTaskConfig.SegmentInfo segInfo : sourceConfigItem.segments) {
            File srcFile = new File(sourceDir, segInfo.name);
            if (!srcFile.exists()) {
                continue;
            }
            
            LogUtils.d("Mp4WonderCacheTask", "transferCache segInfo configItem name : "+segInfo.name + "  videoOffset = "+segInfo.end);
            LogUtils.d("Mp4WonderCacheTask", "transferCache segInfo fileOffset: "+segInfo.start + "   dataSize:"+segInfo.duration);
            // Tests whether range [a, b) overlaps the segment's stream range [end, end +
            // duration).
            for (int i = 0; i < offsetArray.length; i += 2) {
                if (offsetArray[i] < segInfo.end+segInfo.duration && offsetArray[i+1] > segInfo.end) {
                    // The piece starts at the later of the range start and the segment start, and
                    // its new file holds the data from file offset 0.
                    long tmp = Math.max(offsetArray[i], segInfo.end);
                    CacheTaskConfig.SegmentInfo newSegInfo =new CacheTaskConfig.SegmentInfo();
                    newSegInfo.name = tmp+".seg";
                    newSegInfo.end = tmp;
                    newSegInfo.duration = Math.min(offsetArray[i+1],segInfo.end+segInfo.duration) - newSegInfo.end;
                    newSegInfo.start = 0;
                    
                    // The source offset is the segment's file offset plus the distance into the
                    // segment. Example: segment end 0, start 0, duration 3,000,000 with range [0,
                    // 2,097,152) copies 2,097,152 bytes from offset 0 into "0.seg".
                    boolean ret = copyFileRange(srcFile, new File(destDir, newSegInfo.name), segInfo.start+tmp-segInfo.end, newSegInfo.duration);
                    // Pieces that fail to copy are left out of the new config and counters.
                    if (ret) {
                        LogUtils.d("Mp4WonderCacheTask", "transferCache srcOffset : " + (segInfo.start+tmp-segInfo.end));
                        LogUtils.d("Mp4WonderCacheTask", "transferCache dataSize : " + newSegInfo.duration);
                        newSegInfos.add(newSegInfo);
                        sourceConfigItem.segmentCount++;
                        sourceConfigItem.downloadedSize+=newSegInfo.duration;
                        sourceConfigItem.downloadedSegments++;
                    }
                    else {
                        LogUtils.d("Mp4WonderCacheTask", "transferOneSeg ret : " + ret);
                    }
                }     
            }
        }
        sourceConfigItem.segments = newSegInfos;
        File destFile = new File(destDir, "config.dat");
        sourceConfigItem.saveToFile(destFile);
    }
    
    /**
     * Copies len2 bytes from seg2 at seek2 onto seg1 at seek1 in 16 KB chunks. It stops once at
     * least len2 bytes have been copied or the source returns no more data, and sleeps 1 ms
     * between chunks.
     */
    private void copySegmentData(RandomAccessFile seg1, long seek1, RandomAccessFile seg2,
            long seek2, long len2) throws IOException {
        // Returning early also keeps the progress percentage below from dividing by zero.
        if (len2 == 0) {
            return;
        }

        byte[] buf = new byte[16 * 1024];
        int currentProgress = 0;
        long segmentSize2 = 0;

        seg1.seek(seek1);
        seg2.seek(seek2);

        int append;
        long timeBegin = System.currentTimeMillis();
        while ((append = seg2.read(buf)) > 0) {
            seg1.write(buf, 0, append);
            segmentSize2 += append;
            // Percent copied; for example 16,384 of 163,840 bytes gives 10, and a log line appears
            // only when the value passes the last logged one by more than 10.
            int pro = (int) (100 * segmentSize2 / len2);
            if (pro > currentProgress + 10) {
                LogUtils.d("Mp4WonderCacheTask", "meger progress:" + pro);
                currentProgress = pro;
            }
            if (segmentSize2 >= len2) {
                break;
            }

            // 延迟1ms，让出CPU
            try {
                Thread.sleep(1);
            } catch (Exception e) {
            }
        }

        LogUtils.d("Mp4WonderCacheTask", "megerSegment size:" + len2 / 1024 / 1024
                + "M, time:" + (System.currentTimeMillis() - timeBegin));
    }

    /**
     * Recomputes each segment's length as the distance to the next segment's start, and gives the
     * last segment everything up to from. A segment whose cachedLength reaches its new length
     * becomes CACHED and is clipped to it. Example: a single segment at 0 with from = 10,000,000
     * ends with length 10,000,000. Callers hold the task lock.
     */
    private void updateSegmentSizes(long from)
    {
        // For a one-node ring the loop below is skipped and the final step overwrites this value
        // with from - start.
        firstSegment.length = contentLength;
        
        CacheSegment seg = firstSegment;
        while (seg.next != firstSegment) {
            seg.length = seg.next.start - seg.start;
            if (seg.length <= seg.cachedLength) {
                seg.state = CacheSegment.SegmentState.CACHED;
                seg.cachedLength = seg.length;
            }
            seg = seg.next;
        }
        
        seg.length = from - seg.start;
        if (seg.length <= seg.cachedLength) {
            seg.state = CacheSegment.SegmentState.CACHED;
            seg.cachedLength = seg.length;
        }
        logSegments();
    }
    
    /**
     * Stops every segment except seg that has started downloading or finished, so the sequential
     * planner in onOwnerChanged keeps a single download active.
     */
    private synchronized void pauseOtherSegments(CacheSegment seg)
    {
        CacheSegment s = firstSegment;
        do {
            if (seg != s && s.state != CacheSegment.SegmentState.NOT_DOWNLOAD) {
                s.stopDownload();
            }
            s = s.next;
        } while (s != firstSegment);
    }
    
    /**
     * Called from onWriteData under the lock after a file write fails. The config is saved first,
     * because saveConfigFile does nothing once the file cache is off. The failing segment is then
     * stopped, closed and split at its cached end, so the remaining range becomes a memory
     * segment.
     */
    private void switchMemoryCache(CacheSegment seg)
    {
        LogUtils.d("Mp4WonderCacheTask", "switchMemoryCache");
        saveConfigFile();
        
        setUseFileCache(false);
        seg.stopDownload();
        seg.close();
        CacheSegment newSeg = splitSegment(seg, seg.start + seg.cachedLength);

        CacheSegment next = newSeg.next;
        // A memory segment that follows and is not the ring head is absorbed: the combined range
        // is reset to an empty NOT_DOWNLOAD segment.
        if (newSeg.inMemory && next.inMemory && next != firstSegment) {
            next.stopDownload();
            // 合并内存节点
            newSeg.next = next.next;
            newSeg.length += next.length;
            newSeg.readOffset = 0L;
            newSeg.cachedLength = 0;
            newSeg.state = CacheSegment.SegmentState.NOT_DOWNLOAD;
        }
        logSegments();
        // If the reader's segment starts inside the new segment's range, reading moves to it at
        // the same absolute position and downloads are planned again.
        if (readingSegment != null 
                && readingSegment.start >= newSeg.start && readingSegment.start < newSeg.start + newSeg.length
                ) {
            newSeg.seekTo(readingSegment.readOffset + readingSegment.start);
            readingSegment = newSeg;
            onOwnerChanged();
        }
    }
    
    /**
     * Returns true only when a walk from firstSegment finds every node CACHED all the way back
     * round to the start.
     */
    private synchronized boolean isAllSegmentsCached(CacheSegment seg)
    {
        CacheSegment s = firstSegment;
        while (s.state == CacheSegment.SegmentState.CACHED) {
            s = s.next;
            if (s == firstSegment) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Stops each segment that is not NOT_DOWNLOAD; its callers in this class all hold the task
     * lock when they call it.
     */
    private void stopAllDownloaders()
    {
        CacheSegment s = firstSegment;
        do {
            if (s.state != CacheSegment.SegmentState.NOT_DOWNLOAD) {
                s.stopDownload();
            }
            s = s.next;
        } while (s != firstSegment);
    }
    
    /**
     * Sums cachedLength over file-backed segments only, because memory segments do not survive the
     * task.
     */
    public final long getCachedSize()
    {
        long size = 0;
        CacheSegment s = firstSegment;
        do {
            if (!s.inMemory) {
                size += s.cachedLength;
            }
            s = s.next;
        } while (s != firstSegment);
        
        return size;
    }

    /**
     * Finds the segment containing position and returns 0, or returns -1 when none does. At a
     * segment start or in cached data it only moves the reader. In an uncached memory segment it
     * restarts that segment's download from position. In an uncached file segment it splits there
     * and lets onOwnerChanged download the new part. Example: [0, 10,000,000) with 1,000,000
     * cached, seek 6,000,000 gives segments [0, 6,000,000) and [6,000,000, 10,000,000), with the
     * reader on the second.
     */
    public synchronized int seekToPosition(long position)
    {
        CacheSegment segment = firstSegment;
        do {
            if (segment.contains(position)) {
                // The previous reading segment is closed when reading moves to a different
                // segment.
                if (readingSegment != null && readingSegment != segment) {
                    readingSegment.close();
                }
                
                LogUtils.d("Mp4WonderCacheTask", "Seek position in " + segment + ", position=" + position);
                if (segment.start == position || segment.isCached(position)) {
                    readingSegment = segment;
                    readingSegment.seekTo(position);
                    if (segment.state == CacheSegment.SegmentState.DOWNLOADING || segment.state == CacheSegment.SegmentState.CACHED) {
                        LogUtils.d("Mp4WonderCacheTask", "The segment is downloading or cached, nothing todo");
                    } else {
                        LogUtils.d("Mp4WonderCacheTask", "seek but not To download the " + segment);
                    }
                } else {
                    if (segment.inMemory) {
                        stopAllDownloaders();
                        int ret = segment.seekTo(position);
                        startSegmentDownload(segment);
                        readingSegment = segment;
                        LogUtils.d("Mp4WonderCacheTask", "seek memorycache:" + segment + ", ret=" + ret);
                    } else {
                        LogUtils.d("Mp4WonderCacheTask", "splitSegment: position:" + position);
                        CacheSegment newSeg = splitSegment(segment, position);
                        readingSegment = newSeg;
                        
                        logSegments();
                        onOwnerChanged();
                    }
                }
                
                notifyProgress(getProgress(), downloadedSize, getBufferPercent());
                return 0;
            }
            
            segment = segment.next;
        } while (segment != firstSegment);
        
        // 位置不在任何分段内，释放当前读取的分段
        if (readingSegment != null && position > 0) {
            readingSegment.close();
            readingSegment = null;
        }
        
        return -1;
    }

    /**
     * Always returns -1 here; downloaded bytes are stored through onWriteData instead.
     */
    @Override
    public int onReceive(CacheRequest request, byte[] data, int offset, int len,
            long offsetInStream) throws IOException {
        return -1;
    }
    
    @Override
    public synchronized int read(byte[] buf, int offset, int size)
    {
        if (readingSegment != null) {
            LogUtils.d("Mp4WonderCacheTask", "fillBuffer MP4CacheTask, contentLength = " + contentLength + "readSegment.status :" + readingSegment.state);
            // While the content length is still unknown, nothing is read from a segment that is
            // downloading.
            if (contentLength < 0 && readingSegment.state == CacheSegment.SegmentState.DOWNLOADING) {
                return getErrorCode(); // Content length unknown, return immediately
            }
            
            int cnt = readingSegment.read(buf, offset, size);
            // A count of 0 means no cached bytes exist at the read position yet; an idle segment
            // is restarted so data arrives.
            if (cnt == 0) {
                if (readingSegment.state == CacheSegment.SegmentState.ERROR) {
                    return -2;
                }
                if (readingSegment.state != CacheSegment.SegmentState.DOWNLOADING
                        && readingSegment.state != CacheSegment.SegmentState.CACHED) {
                    startSegmentDownload(readingSegment);
                }
                return getErrorCode();
            } else if (cnt == -1) { // End-of-seg
                if (readingSegment.next == firstSegment) {
                    LogUtils.d("Mp4WonderCacheTask", "read end, current" + readingSegment);
                    return -1;
                }
                
                LogUtils.d("Mp4WonderCacheTask", "switch segment:" + readingSegment);
                readingSegment.close();
                readingSegment = readingSegment.next;
                // The next segment is read from its own start, which is readOffset 0.
                readingSegment.seekTo(readingSegment.start);
                LogUtils.d("Mp4WonderCacheTask", "read nextsegment:" + readingSegment);
                
                // When the next segment is neither cached nor downloading, downloads are planned
                // again so it gets fetched.
                if (readingSegment.state != CacheSegment.SegmentState.CACHED && readingSegment.state != CacheSegment.SegmentState.DOWNLOADING) {
                    onOwnerChanged();
                }
                return getErrorCode();
            } else if (cnt == -2) {
                LogUtils.d("Mp4WonderCacheTask", "read segment error");
                return -2;
            }

            // Each successful read lets onPrimaryOwnerAdded recheck the buffer, which it does at
            // most once per second.
            onPrimaryOwnerAdded();
            return cnt;
        }
        
        return -1;
    }
    
    @Override
    public synchronized long seek(int stream_index, long timestamp, int flags)
    {
        LogUtils.d("Mp4WonderCacheTask", "seek: segNum=" + stream_index + ", segPos=" + timestamp);
        return seekToPosition(timestamp);
    }

    /**
     * 分割一个分段，从position处生成一个新分段
     * 
     * @param segment 需要拆分的分段
     * @param position 新分段的起始位置
     * @return 新的分段，已连接到链表里
     */
    public CacheSegment splitSegment(CacheSegment segment, long position)
    {
        // This assertion only runs when assertions are enabled; the memory-cache branch below can
        // still receive any segment.
        assert !segment.inMemory;
        // In memory-cache mode with nothing cached, the whole segment is replaced in place by a
        // fresh MemoryCacheSegment of the same range, and position is not used; the predecessor
        // search relies on segment being in the ring.
        if (segment.cachedLength == 0 && !isUseFileCache()) {
            CacheSegment preSegment = this.firstSegment;
            while(preSegment.next != segment){
                preSegment = preSegment.next;
            }
            CacheSegment newSegment = new MemoryCacheSegment(segment.url, segment.start, segment.length);
            preSegment.next =  newSegment;
            newSegment.next = segment.next;
            
            if (this.firstSegment == segment) {
                this.firstSegment = newSegment;
            }
            LogUtils.d("Mp4WonderCacheTask", "create a new SegmentCacheMemory:" + segment.start);
            return newSegment;
        }
        // The remaining paths treat the segment as file-backed.
        FileCacheSegment seg = (FileCacheSegment) segment;
        CacheSegment newSegment;

        // Example: segment start 1,000,000, length 9,000,000 split at 4,000,000 keeps length
        // 3,000,000 and gives the new segment 6,000,000.
        long segLen = segment.length + segment.start - position;
        segment.length = position - segment.start;
        // If the old part is already filled up to position, it becomes CACHED; cachedLength itself
        // is not clipped here.
        if (segment.length <= segment.cachedLength) {
            segment.state = CacheSegment.SegmentState.CACHED;
        }

        if (isUseFileCache()) {
            long pos = position - seg.start;
            // The new segment shares the old file when position lies less than 4 MiB past the data
            // stored after fileOffset. Example: file length 2,000,000, fileOffset 0, split
            // 3,000,000 bytes in, shares the file and writes from file offset 3,000,000; otherwise
            // a file named "<position>.seg" is used.
            if (seg.file.length() - seg.fileOffset + 4 * 1024 * 1024 > pos) {
                // 距离不远时与原分段共用同一个文件
                FileCacheSegment newFileSegment = new FileCacheSegment(taskKey, position, segLen, seg.file);
                newSegment = newFileSegment;
                newFileSegment.fileOffset = seg.fileOffset + segment.length;
                newFileSegment.cachedLength = 0;
                LogUtils.d("Mp4WonderCacheTask", "create a new segment:" + seg.file + ", offset:"
                        + newFileSegment.fileOffset);
            } else {
                File cacheFile = new File(taskCacheDir, position + ".seg");
                newSegment = new FileCacheSegment(taskKey, position, segLen, cacheFile);
                LogUtils.d("Mp4WonderCacheTask", "create a new segment file:" + cacheFile);
            }
        } else {
            newSegment = new MemoryCacheSegment(taskKey, position, segLen);
        }
        // The new segment is linked directly after the one it was split from.
        newSegment.next = segment.next;
        segment.next = newSegment;
        LogUtils.d("Mp4WonderCacheTask", "splitSegment:" + segment);
        LogUtils.d("Mp4WonderCacheTask", "newSegment:" + newSegment);
        
        return newSegment;
    }
    
    @Override
    public void onCacheEvent(int rate, int minBufferTime, int maxBufferTime)
    {
        LogUtils.d("Mp4WonderCacheTask", "setVideoRate:" + rate + "bps");
        if (rate < 50 * 1024) {
            rate = 50 * 1024;
        }

        int bytesPerSecond = rate / 8;

        // Buffer times of 10 or less and 20 or less fall back to 30 and 600 seconds, and the
        // maximum is kept at least twice the minimum.
        minBufferTime = minBufferTime > 10 ? minBufferTime : 30;
        maxBufferTime = maxBufferTime > 20 ? maxBufferTime : 600;
        maxBufferTime =  maxBufferTime < minBufferTime * 2 ? minBufferTime * 2 : maxBufferTime;

        maxSize = minBufferTime * bytesPerSecond;
        sizeLimit = maxBufferTime * bytesPerSecond;
        LogUtils.d("Mp4WonderCacheTask", "setVideoRate:" + rate + ", buffer range:" + (maxSize / 1024)
                + "KB - " + (sizeLimit / 1024) + "KB");
    }

    @Override
    public void onMessage(int event, String msg, Bundle args) {
        setStatusInfo(event, msg, args);
    }
    
    @Override
    public synchronized void onDownloadCompleted(CacheRequest req)
    {
        if (getState() == IWonderCacheTask.TaskState.State_Stop) {
            LogUtils.d("Mp4WonderCacheTask", "onDownloadCompleted of segment State_Stop");
            return;
        }
        CacheSegment seg = (CacheSegment) req.getTag();
        LogUtils.d("Mp4WonderCacheTask", "onDownloadCompleted of " + seg);

        seg.stopDownload();
        // A segment of unknown length takes the received byte count as its length.
        if (seg.length == Integer.MAX_VALUE) { // 视频总长未知，检测设置
            seg.length = seg.cachedLength;
        }
        seg.state = CacheSegment.SegmentState.CACHED;
        if (seg.start + seg.cachedLength != seg.length) {
            seg.length = seg.cachedLength;
        }

        // When the last segment ends somewhere other than contentLength, its end becomes the new
        // contentLength.
        if (seg.next == firstSegment // 最后一节
                && seg.start + seg.length != contentLength) {
            contentLength = seg.start + seg.cachedLength;
            LogUtils.d("Mp4WonderCacheTask", "set contentLength:" + contentLength);
        }
        // The reader's segment stays open so reading can continue without reopening it.
        if (seg != readingSegment) {
            seg.close();
        }

        saveConfigFile();

        // Completion holds when downloadedSize reaches contentLength or every segment in the ring
        // is CACHED.
        if (isDownloadComplete() || isAllSegmentsCached(seg)) {
            notifyCompletion(downloadedSize, contentLength, false);
        } else {
            if (isUseFileCache()){
               onOwnerChanged();
            }
        }
        
        runMergeThread();
    }
    
    @Override
    public void onDownloadError(CacheRequest req, int errorType, String msg)
    {
        synchronized (this) {
            if (req.getState() == CacheRequest.State.STOPPED) {
                return;
            }

            LogUtils.d("Mp4WonderCacheTask", "onError:" + errorType + ", msg=" + msg);

            CacheSegment seg = (CacheSegment) req.getTag();
            seg.stopDownload();
            seg.state = CacheSegment.SegmentState.ERROR;
            seg.request = null;

            if (countDownloadingSegments() != 0) {
                return;
            }
        }
        notifyError(errorType, msg);
    }
    
    @Override
    public synchronized void onProgress(CacheRequest req, long totalSize, String redirectUrl)
    {
        fileSize = totalSize;
        if (totalSize == -2L) {
            return;
        }
        
        CacheSegment seg = (CacheSegment) req.getTag();
        seg.state = CacheSegment.SegmentState.DOWNLOADING;
        httpStatus = req.getHttpStatus();
        jumpUrl = req.getJumpUrl();
        // This local shadows the field; this.contentLength below is the task's value.
        long contentLength = req.getContentLength();
        LogUtils.d("Mp4WonderCacheTask", "onConnected contentLength:" + contentLength);
        if (contentLength > 0 && contentLength != this.contentLength) {
            supportResume = true;
            this.contentLength = contentLength;
            updateSegmentSizes(this.contentLength);
            saveConfigFile();

            // seg.next == seg means the ring has one node, so a first download may be split into
            // parallel downloads once the length is known.
            if (primaryOwner.supportParallelDownload() && firstSegment == seg
                    && seg.next == seg) {
                if (!seg.inMemory) {
                    onOwnerChanged();
                    logSegments();
                }
            }
        }
        notifyTaskInfo();
        return;
    }
    
    /**
     * 下载一个Segment
     * 
     * @param seg
     */
    public void startSegmentDownload(CacheSegment seg)
    {
        // Nothing starts while the task is paused; onOwnerChanged or resume planning runs again
        // later.
        if (getState() == IWonderCacheTask.TaskState.State_Pause || getState() == IWonderCacheTask.TaskState.State_Pause_NETWORKCHANGED) {
            return;
        }

        CacheRequest req = null;
        assert seg.request == null;
        // from is the next byte to fetch, and len is -1 for an unknown length. Example: start
        // 4,000,000, length 6,000,000, cached 1,000,000 gives from 5,000,000 and len 5,000,000.
        long from = seg.start + seg.cachedLength;
        long len = seg.length == Integer.MAX_VALUE ? -1 : seg.length - seg.cachedLength;

        long offset = 0;
        boolean hasReadyReq = false;
        
        // settings is used once and then cleared, so only the first download after it is set can
        // reuse the prepared request; its total size is passed to onProgress.
        if (settings != null) {
            // 只有从头下载整个文件时才复用已连接的请求
            req = settings.getPreparedRequest();
            hasReadyReq = from == 0
                    && len == -1
                    && req != null
                    && TextUtils.equals(req.getUrl(), taskKey)
                    && req.getState() == CacheRequest.State.CONNECTED;
            if (!hasReadyReq) {
                req = null;
            }
            offset = settings.getTotalSize();

            this.settings = null;
        }

        // The owner supplies a jump URL only when none has been recorded yet.
        jumpUrl = jumpUrl == null ? primaryOwner.getJumpUrl(taskKey): jumpUrl;

        boolean needStart = false;
        if (req == null) {
            req = MemoryCacheSegment.createRequest(taskKey, jumpUrl, from, len);
            needStart = true;
        }

        // The tag is what every callback uses to find the segment this request fills.
        req.setTag(seg); // 绑定 Request和Segment
        req.setDownloadListener(this); // 监听进度
        req.setHeaders(this.headers);
        seg.state = CacheSegment.SegmentState.DOWNLOADING;
        seg.request = req;
        LogUtils.d("Mp4WonderCacheTask", "Begin download " + seg + ", " + req);

        LogUtils.d("Mp4WonderCacheTask", "download url[" + taskKey + "," + from + "-" + len + "]");
        // A reused request is already connected, so instead of starting it, onProgress is run
        // directly to apply the connection handling.
        if (!needStart) {
            onProgress(req, offset, null);
        } else {
            req.start();
        }
    }

    @Override
    public synchronized void resetErrorSegments(boolean autoResume)
    {
        IWonderCacheTask.TaskState state = getState();
        if (state != IWonderCacheTask.TaskState.State_Downloading) {
            return;
        }
        CacheSegment seg = firstSegment;
        do {
            if (seg.state == CacheSegment.SegmentState.ERROR) {
                seg.state = CacheSegment.SegmentState.NOT_DOWNLOAD;
            }
            seg = seg.next;
        } while (seg != firstSegment);

        if (autoResume) {
            onOwnerChanged();
        }
    }

    @Override
    public boolean shouldRetry() {
        return false;
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public int onWriteData(CacheRequest req, byte[] data, int offset, int dataLen,
            long offsetInStream) throws IOException {
        long size;
        int ret;
        CacheSegment segment = (CacheSegment) req.getTag();
        synchronized (this) {
            if (req.getState() == CacheRequest.State.STOPPED) {
                LogUtils.d("Mp4WonderCacheTask", "downloader stop:" + req);
                return -1;
            }
            
            // Example: length 1,000,000 with 990,000 cached and a 16,384-byte chunk writes only
            // 10,000 bytes. A segment shortened by a split in onOwnerChanged reaches 0 here, which
            // stops its request at the split point.
            long ramingSize = segment.length - segment.cachedLength;
            if (ramingSize <= 0) {
                LogUtils.d("Mp4WonderCacheTask", "ramingSize <= 0 ,ON_PROGRESS_ABORT_DOWNLOAD");
                return -1;
            }

            size = dataLen < ramingSize ? dataLen : ramingSize;
            // size never exceeds dataLen, so the cast to int keeps its value.
            ret = segment.writeData(data, offset, (int)size);
            if (ret == -1) { // Seg2CacheRetCode.READ_DATA_END
                LogUtils.d("Mp4WonderCacheTask", "Seg2CacheRetCode.READ_DATA_END ,ON_PROGRESS_ABORT_DOWNLOAD");
                return -1;
            } 

            if (ret == -2) {
                LogUtils.d("Mp4WonderCacheTask", "onDownloadProgress ret=-2:");
                req.cancel();
                
                // 写文件失败，改用内存缓存
                switchMemoryCache(segment);
            } 
            
        }

        if (ret == -2) {
            notifyError(-21051, "");
            LogUtils.d("Mp4WonderCacheTask", "READ_DATA_IO_ERROR ,ON_PROGRESS_ABORT_DOWNLOAD");
            return -1;
        }
        
        int progress = 0;
        // Bytes in memory segments are not counted, matching getCachedSize.
        if (isUseFileCache()) {
            synchronized (this) {
                downloadedSize += ret;
            }
        }
        long currentTickcount = System.currentTimeMillis();
        if (currentTickcount - lastProgressTime > 1000){
            lastProgressTime = currentTickcount;
            progress = getBufferPercent();
            super.notifyProgress(getProgress(), downloadedSize, progress);
        }
            
        // This may stop every downloader, including the request that delivered this chunk.
        checkBufferSize();
        if (currentTickcount - lastConfigWriteTime > 5000) {
            saveConfigFile();
            lastConfigWriteTime = currentTickcount;
        }
        if (ret > 0) {
            notifyDataReceived(ret);
        }
        
        return ret;
    }

    @Override
    public synchronized long getCurrentOffset() {        
        return readingSegment != null ? (readingSegment.start + readingSegment.readOffset) : -1;
    }
    
    @Override
    protected boolean saveConfigFile()
    {
        if (!isUseFileCache()) {
            return false;
        }
        updateCostTime();
        CacheTaskConfig configItem = createConfigFile();
        synchronized (this) {
            CacheSegment seg = firstSegment;
            do {
                if (seg instanceof FileCacheSegment) {
                    FileCacheSegment fseq = (FileCacheSegment) seg;
                    CacheTaskConfig.SegmentInfo segInfo = new CacheTaskConfig.SegmentInfo();
                    segInfo.name = fseq.file.getName();
                    segInfo.start = fseq.fileOffset;
                    segInfo.end = fseq.start;
                    segInfo.duration = fseq.cachedLength;
                    configItem.segments.add(segInfo);
                }
                
                seg = seg.next;
            } while (seg != firstSegment);
        }
        
        LogUtils.d("Mp4WonderCacheTask", "writeConfigFile2 costTime ="+costTime/1000+"s");
        File file = new File(taskCacheDirPath , "config.dat");
        if (taskCacheDir.exists()) {
            return configItem.saveToFile(file);
        }
        
        return false;
    }

    @Override
    public synchronized int getBufferPercent() {
        if (contentLength > 0 ) {
            CacheSegment seg = getCurrentSegment();
            if (seg != null) {
                return (int)(100 * (seg.start + seg.cachedLength) / contentLength);
            }
        }
        return 0;
    }
    
    @Override
    public long getDownloadedSize() {
        return downloadedSize;
    }

    @Override
    public int getProgress() {
        if (contentLength > 0) {
            return (int)(downloadedSize * 100 / contentLength);
        }
        return 0;
    }

    @Override
    public long getRemainingSize() {
        if (contentLength > 0){
            return contentLength - downloadedSize;
        }
        return -1;
    }

    @Override
    public synchronized boolean isDownloadComplete() {
        return downloadedSize >= contentLength;
    }

    @Override
    public synchronized void stop() {
        LogUtils.d("Mp4WonderCacheTask", "stop task:" + taskKey);
        setState(IWonderCacheTask.TaskState.State_Stop);
        if (firstSegment != null) {
            CacheSegment next = firstSegment;
            do {
                next.stopDownload();
                next.close();
                next = next.next;
            } while (next != firstSegment);
        }
        saveConfigFile();
    }

    /**
     * Rebuilds the ring from config.dat and restores the header, cookie, size and timing fields.
     * Entries whose files are missing are dropped, the rest are sorted by CacheSegment's natural
     * order, and a gap before offset 0 gets an empty leading segment. It returns true even when no
     * segment survives, and firstSegment then stays null.
     */
    protected boolean loadConfigFile()
    {
        File configFile = new File(taskCacheDirPath, "config.dat");
        CacheTaskConfig configItem = new CacheTaskConfig();
        
        if (!configItem.loadFromFile(configFile)) {
            return false;
        } else if (!configItem.hasVersion) {
            return false;
        }

        this.keepHeaders = configItem.hasReferer;
        this.referer = configItem.referer;
        if (!TextUtils.isEmpty(configItem.cookie)) {
            this.cookie = configItem.cookie;
        }
        
        this.contentLength = configItem.totalSize;
        // chunkCount and segmentCount are filled from the config's segmentCount and
        // downloadedSegments respectively.
        this.chunkCount = configItem.segmentCount;
        this.segmentCount = configItem.downloadedSegments;
        this.costTime = configItem.costTime;

        List<CacheSegment> segments = new ArrayList<CacheSegment>();

        for (CacheTaskConfig.SegmentInfo segInfo : configItem.segments) {
            File file = new File(taskCacheDir, segInfo.name);
            if (!file.exists()) {
                continue;
            }

            // Integer.MAX_VALUE stays the length only until the segments are linked below.
            FileCacheSegment segment = new FileCacheSegment(taskKey, segInfo.end, Integer.MAX_VALUE, file);
            segment.cachedLength = segInfo.duration;
            segment.fileOffset = segInfo.start;

            segments.add(segment);
        }

        if (segments.isEmpty()) {
            return true;
        }
        // 按偏移排序
        Collections.sort(segments);

        if (segments.get(0).start != 0) {
            // 如果第一段不从0开始，创建一个
            CacheSegment segment;
            if (isUseFileCache()) {
                File file = new File(taskCacheDir, "0.seg");
                segment = new FileCacheSegment(taskKey, 0, Integer.MAX_VALUE, file);
            } else {
                segment = new MemoryCacheSegment(taskKey, 0, Integer.MAX_VALUE);
            }
            segments.add(0, segment);
        }

        if (segments.size() == 1) {
            firstSegment = segments.get(0);
            firstSegment.next = firstSegment;
            return true;
        }

        for (int i = 0; i < segments.size() - 1; i++) {
            CacheSegment cur = segments.get(i);
            CacheSegment next = segments.get(i + 1);
            // Example: starts 0, 3,000,000 and 7,000,000 with 3,000,000 and 1,000,000 cached give
            // a CACHED first segment of length 3,000,000 and a NOT_DOWNLOAD second of length
            // 4,000,000.
            cur.length = next.start - cur.start;
            if (cur.length <= cur.cachedLength) {
                cur.cachedLength = cur.length;
                cur.state = CacheSegment.SegmentState.CACHED;
            } else {
                cur.state = CacheSegment.SegmentState.NOT_DOWNLOAD;
            }
            cur.next = next;
        }

        CacheSegment first = segments.get(0);
        CacheSegment last = segments.get(segments.size() - 1);
        if (contentLength > 0) {
            last.length = contentLength - last.start;
        } else {
            last.length = Integer.MAX_VALUE;
        }

        // The last segment is set to NOT_DOWNLOAD regardless of its cachedLength, which makes it a
        // download candidate for onOwnerChanged.
        last.state = CacheSegment.SegmentState.NOT_DOWNLOAD;
        last.next = first;
        firstSegment = first;
        return true;
    }

    @Override
    protected synchronized boolean onPrimaryOwnerAdded() {
        if (System.currentTimeMillis() - duration >= 1000L) {
            duration = System.currentTimeMillis();
            if (hasPrimaryOwner() ) {
                LogUtils.d("Mp4WonderCacheTask", "checkBufferSize: hasDownloadTaskOwner == true");
                onOwnerChanged();
            } else {
                if (running && readingSegment != null) {
                    CacheSegment cur = getCurrentSegment();
                    if (cur != null) {
                        long remainingSize = cur.start + cur.cachedLength - (readingSegment.start + readingSegment.readOffset);
                        if (remainingSize < maxSize) {
                            LogUtils.d("Mp4WonderCacheTask", "checkBufferSize:" + remainingSize + "<" + maxSize + ", adjustDownloader");
                            onOwnerChanged();
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;

    }

    @Override
    public synchronized boolean startTask()
    {
        if (getState() == IWonderCacheTask.TaskState.State_Downloading) {
            return false;
        }

        boolean initialized = super.startTask();
        LogUtils.d("Mp4WonderCacheTask", "Mp4CacheCacheTask, start:" + taskKey + ", ret:"
                + initialized);

        if (!isUseFileCache()) {
            notifyProgress(0, downloadedSize, 0);
            notifyError(-21051, "");
        }
        
        if (initialized) {
            if (contentLength > 0) {
                updateSegmentSizes(contentLength);
                notifyProgress(getProgress(), getDownloadedSize(), getBufferPercent());
            }
            onOwnerChanged();
            
            runMergeThread();
        }

        return initialized;
    }

    @Override
    public synchronized void pause(boolean onNetworkChanged)
    {   
        LogUtils.d("Mp4WonderCacheTask", "pause:"+onNetworkChanged);
        super.pause(onNetworkChanged);
        stopAllDownloaders();
        saveConfigFile();
    }

    @Override
    public boolean isSpeedTrackable()
    {
        if (firstSegment != null) {
            CacheSegment seg = firstSegment;
            do {
                if (seg.state == CacheSegment.SegmentState.DOWNLOADING) {
                    return true;
                }
                seg = seg.next;
            } while (seg != firstSegment);
        }
        return false;
    }

    @Override
    protected synchronized void onOwnerChanged()
    {
        IWonderCacheTask.TaskState state = getState();
        if (state == IWonderCacheTask.TaskState.State_Pause 
                || state == IWonderCacheTask.TaskState.State_Pause_NETWORKCHANGED 
                || state == IWonderCacheTask.TaskState.State_Stop) {
            LogUtils.d("Mp4WonderCacheTask", "Cache task paused or stop, to stop all downloader:"+this.getState());
            stopAllDownloaders();
            return;
        }
        // Clearing running tells onPrimaryOwnerAdded that downloads are no longer halted for
        // buffer size.
        running = false;
            
        if (!isUseFileCache()) {
            if (readingSegment == null) {
                readingSegment = firstSegment;
                readingSegment.readOffset = 0;
            }
            if (readingSegment != null) {
                if (readingSegment.state == CacheSegment.SegmentState.NOT_DOWNLOAD) {
                    stopAllDownloaders();
                    startSegmentDownload(readingSegment);
                }
            }
            return;
        }

        IWonderCacheTaskOwner ownerDownload = primaryOwner;
        if (ownerDownload != null && ownerDownload.supportParallelDownload()
                && contentLength > 0) {
            List<CacheSegment> downloading = new LinkedList<CacheSegment>();
            List<CacheSegment> notDownload = new LinkedList<CacheSegment>();
            CacheSegment seg = firstSegment;
            do {
                if (seg.state == CacheSegment.SegmentState.DOWNLOADING) {
                    downloading.add(seg);
                } else if (seg.state == CacheSegment.SegmentState.NOT_DOWNLOAD) {
                    notDownload.add(seg);
                }
                seg = seg.next;
            } while (seg != firstSegment);
            
            LogUtils.d("Mp4WonderCacheTask", "downloadingSegments:" + downloading.size()
                    + ", notDownloadSegments:" + notDownload.size());
            
            // 最多同时下载3个分段，不足时拆分剩余最多的分段
            while (true) {
                if (downloading.size() < 3) {
                    if (notDownload.size() > 0) {
                        seg = notDownload.remove(0);
                        startSegmentDownload(seg);
                        downloading.add(seg);
                    } else {
                        seg = null;
                        for (CacheSegment s : downloading) {
                            // Only downloading segments with more than 2,097,152 bytes left are
                            // split, and the one with the most left is chosen.
                            if (s.length - s.cachedLength > 2097152L) {
                                if (seg == null || s.length - s.cachedLength > (seg.length - seg.cachedLength)) {
                                    seg = s;
                                }
                            }
                        }
                        
                        if (seg == null) {
                            break;
                        }
                        
                        FileCacheSegment old = (FileCacheSegment) seg;
                        long newSplit;
                        // With up to 31,457,280 bytes left, the split falls halfway between the
                        // cached end and the segment end; otherwise 15,728,640 bytes after the
                        // cached end. Example: start 0, length 20,000,000, 4,000,000 cached gives
                        // a split at 12,000,000.
                        if ((seg.length - seg.cachedLength) <= 31457280L) {
                            newSplit = seg.start + (seg.length + seg.cachedLength)/2;
                        } else {
                            newSplit = seg.start + seg.cachedLength + 15728640L;
                        }
                       
                        
                        long newLen = old.length + old.start - newSplit;
                        
                        // The new segment shares the old file at the matching offset, which is the
                        // case mergeSegments joins without copying.
                        CacheSegment newSeg = new FileCacheSegment(taskKey, newSplit, newLen, old.file);
                        ((FileCacheSegment) newSeg).fileOffset = old.fileOffset + (newSplit - old.start);
                        newSeg.next = old.next;
                        old.next = newSeg;
                        // Shortening the old segment makes onWriteData stop its running request
                        // once it reaches the split point.
                        old.length = newSplit - old.start;
                        LogUtils.d("Mp4WonderCacheTask", "adjustDownloader splitSegment:" + old);
                        LogUtils.d("Mp4WonderCacheTask", "adjustDownloader newSegment:" + newSeg);
                        startSegmentDownload(newSeg);
                        downloading.add(newSeg);
                    }
                } else {
                    break;
                }
            }
            return;
        }
            
        // The sequential path below starts reading from the first segment when no reader exists.
        if (readingSegment == null) {
            readingSegment = firstSegment;
            readingSegment.readOffset = 0;
        }

        CacheSegment needDownloadsegment = null;
        CacheSegment tmpFindSegment = null;
        if (readingSegment.state == CacheSegment.SegmentState.CACHED) { // Find the next uncached segment
            tmpFindSegment = readingSegment.next;
            // Searches the rest of the ring after the reader, wrapping past the end, until it
            // returns to the reader.
            while (tmpFindSegment != readingSegment) {
                if (tmpFindSegment.state != CacheSegment.SegmentState.CACHED) {
                    needDownloadsegment = tmpFindSegment;
                    break;
                }
                tmpFindSegment = tmpFindSegment.next;
            }
        } else { // The reading segment is not fully cached
            needDownloadsegment = readingSegment;
        }

        if (needDownloadsegment != null) {
            // Other downloads are stopped so that only this segment downloads in sequential mode.
            pauseOtherSegments(needDownloadsegment);
            if (needDownloadsegment.state != CacheSegment.SegmentState.DOWNLOADING) {
                startSegmentDownload(needDownloadsegment);
            }
        }
    }

    @Override
    public void resume(boolean onNetworkChanged) {
        LogUtils.d("Mp4WonderCacheTask", "resume:"+onNetworkChanged);
        if (getState() != IWonderCacheTask.TaskState.State_Downloading){
            synchronized (this) {
                super.resume(onNetworkChanged);
                lastTickTime = System.currentTimeMillis();
                if(hasPrimaryOwner())
                {
                    onOwnerChanged();
                }
            }
        }
    }
    
    @Override
    public void setFinalCacheFile(String finalCacheFile) {
        super.setFinalCacheFile(finalCacheFile);
        runMergeThread();
    }
    
    /**
     * Starting at the reader, follows CACHED segments to the first segment not fully cached,
     * stopping at the last node; returns null when there is no reader. Example: reader on CACHED
     * A, then CACHED B, then downloading C returns C.
     */
    public synchronized CacheSegment getCurrentSegment(){
        CacheSegment cur = null;
        if (readingSegment != null) {
            cur = readingSegment;
            
            while(cur.next != firstSegment && cur.state == CacheSegment.SegmentState.CACHED) {
                cur = cur.next;
            }
        }
        return cur;
    }

    /**
     * 0 for a single-file (mp4) task; M3u8 tasks are 1.
     */
    @Override
    public int getTaskType()
    {
        return 0;
    }
}
