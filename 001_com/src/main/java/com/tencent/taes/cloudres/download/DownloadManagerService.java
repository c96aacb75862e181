/*
 * Schedules downloads so that at most maxThreadCount DownloadManager instances hold a slot in
 * mapThread, keyed by task id, while further tasks wait in mWaitThread. Each manager reports to
 * the inner listener, which on completion, error, deletion or pause calls nextTask to free the
 * slot and start a waiting task, then forwards the event to the listener given to setListener.
 * init must run before any other call because it creates both maps, and setListener must be called
 * before tasks report events. Most public operations are synchronized on this service; nextTask
 * runs both inside them and from manager callbacks on IO threads, and Java's reentrant locks allow
 * the nested calls.
 */
package com.tencent.taes.cloudres.download;

import com.tencent.taes.cloudres.tools.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManagerService {

    private static final String TAG = "DownloadManagerService";
    /**
     * Managers holding a slot, including paused ones that have not given it up; its size is the
     * running count checked by start().
     */
    protected Map<String, DownloadManager> mapThread;
    /**
     * Tasks waiting for a slot, keyed by id; queuing the same id again replaces the earlier entry.
     */
    protected Map<String, DownloadInfo> mWaitThread;
    protected DownloadListener progressListener;
    /**
     * Default only until init() overwrites it.
     */
    protected int maxThreadCount = 3; //允许最大同时下载量
    protected int mCurrentThreadCount = 0; //当前线程数


    /**
     * Sums the contentLength of every task in the batch and asks FileUtils whether that much space
     * is free.
     */
    private synchronized boolean checkFreeSpace(List<DownloadInfo> infoList) {
        long totalLength = 0;
        for (DownloadInfo info : infoList) {
            totalLength += info.getContentLength();
        }
        return FileUtils.checkSdCardSpace(totalLength);
    }

    /**
     * 下载
     */
    DownloadListener listener = new DownloadListener() {
        @Override
        public void complete(DownloadInfo downloadInfo) {
            // The slot is freed and a waiting task possibly started before the event is passed on.
            nextTask(downloadInfo, 17);
            progressListener.complete(downloadInfo);

        }

        @Override
        public void delete(DownloadInfo downloadInfo) {

            nextTask(downloadInfo, 19);
            progressListener.delete(downloadInfo);
        }

        @Override
        public void error(DownloadInfo downloadInfo, String msg, int error) {
            nextTask(downloadInfo, 18);
            progressListener.error(downloadInfo, msg, error);

        }

        @Override
        public void pause(DownloadInfo downloadInfo) {
            // Pause goes in as status 7, which gives up the slot only if another task is waiting.
            nextTask(downloadInfo, 7);
            progressListener.pause(downloadInfo);
        }

        @Override
        public void progress(long progress, long total, boolean isReset, DownloadInfo downloadInfo, long speed) {
            // The isReset flag from the manager is replaced with false before forwarding.
            progressListener.progress(progress, total, false, downloadInfo, speed);
        }

        @Override
        public void start(DownloadInfo downloadInfo) {

            progressListener.start(downloadInfo);
        }

        @Override
        public void wait(DownloadInfo downloadInfo) {
            progressListener.wait(downloadInfo);
        }
    };

    /**
     * Returns the first non-null value in the map's iteration order, which for ConcurrentHashMap
     * is not the order tasks were queued; null when the map is empty.
     */
    private DownloadInfo getKeyOrNull(Map<String, DownloadInfo> stringMap) {
        DownloadInfo result = null;
        for (Map.Entry<String, DownloadInfo> entry : stringMap.entrySet()) {
            result = entry.getValue();
            if (result != null) {
                break;
            }
        }

        return result;
    }

    /**
     * 删除下载
     *
     * @param downloadInfo
     */
    public synchronized void delete(DownloadInfo downloadInfo) { //取消下载不用管，直接删除

        // A manager in a slot deletes itself; its delete event reaches nextTask, which already
        // removes the slot, so the removal below repeats it.
        DownloadManager downloadManager = mapThread.get(downloadInfo.getId());
        if (downloadManager != null) {
            downloadManager.delete();
            {
                mapThread.remove(downloadInfo.getId());
            }
        } else {
            if (mWaitThread.containsKey(downloadInfo.getId())) {
                mWaitThread.remove(downloadInfo.getId());
                listener.delete(downloadInfo); //也要调用接口
            } else { //已下载完成
                // A task neither running nor queued is treated as downloaded: listeners are told
                // and the local file is removed.
                listener.delete(downloadInfo);
                FileUtils.deleteFile(downloadInfo.getLocalPath()); //手动调用一下
            }

        }
    }

    /**
     * 删除所有下载
     */
    public synchronized void deleteAllTask() {

        // Waiting tasks are copied and cleared first, so the nextTask run by each delete below
        // finds nothing to promote.
        List<DownloadInfo> waiting = new ArrayList<>(mWaitThread.values());
        mWaitThread.clear();
        for (DownloadInfo info :
                waiting) {
            listener.delete(info);
        }
        // ConcurrentHashMap iteration tolerates the removals that delete makes during the loop.
        for (DownloadManager downloadManager :
                mapThread.values()) {
            delete(downloadManager.getDownloadInfo());
        }

    }

    public void init(int maxThreadCount) {
        this.maxThreadCount = maxThreadCount;
        this.mapThread = new ConcurrentHashMap<>(maxThreadCount);
        this.mWaitThread = new ConcurrentHashMap<>();
    }
    /**
     * 下载队列管理
     * 在start 中处理，读取map之后，按照url下载，下载之后执行下一个
     */


    public synchronized void nextTask(DownloadInfo info, int status) {
        // Finished, failed and deleted tasks always release their slot.
        if (status == 17 ||
                status == 18 ||
                status == 19) {
            mapThread.remove(info.getId());
        }
        DownloadInfo nextInfo = getKeyOrNull(mWaitThread);
        if (nextInfo == null) {
            return;
        }
        // A paused task gives up its slot only when another task is waiting; otherwise it stays in
        // mapThread and resume() can reuse its manager.
        if (status == 7) {
            mapThread.remove(info.getId());
        }
        //开始下载任务，
        mWaitThread.remove(nextInfo.getId());
        // Goes through start, which re-checks capacity and may queue the task again.
        start(nextInfo);

    }

    /**
     * 暂停下载
     *
     * @param downloadInfo
     */
    public synchronized void pause(DownloadInfo downloadInfo) {
        DownloadManager downloadManager = mapThread.get(downloadInfo.getId());
        if (downloadManager != null) {
            downloadManager.pause();
        } else {
            // A waiting task is paused by leaving the queue; the pause event then runs nextTask,
            // which may start another waiting task.
            if (mWaitThread.containsKey(downloadInfo.getId())) {
                mWaitThread.remove(downloadInfo.getId());
                listener.pause(downloadInfo); //也要调用接口
            }
        }
    }

    /**
     * 暂停所有下载
     */
    public synchronized void pauseAllTash() {
        // Same order as deleteAllTask: the queue is emptied first so pausing running tasks does
        // not promote waiting ones.
        List<DownloadInfo> waiting = new ArrayList<>(mWaitThread.values());
        mWaitThread.clear();
        for (DownloadInfo info :
                waiting) {
            listener.pause(info);
        }
        for (DownloadManager downloadManager :
                mapThread.values()) {
            pause(downloadManager.getDownloadInfo());
        }
    }

    /**
     * 恢复下载
     */
    public synchronized void resume(DownloadInfo downloadInfo) {
        DownloadManager downloadManager = mapThread.get(downloadInfo.getId());
        if (downloadManager != null) {
            downloadManager.resume();
        } else {
            // A task without a slot is queued rather than started, and starts when nextTask next
            // promotes it.
            wait(downloadInfo);
        }
    }

    public void setListener(DownloadListener listener) {
        this.progressListener = listener;
    }

    /**
     * 开始下载 单个下载
     */
    public synchronized void start(DownloadInfo downloadInfo) {

        // Capacity comes from the map size at call time; the increment at the end is overwritten
        // on the next call.
        mCurrentThreadCount = mapThread.size();
        if (mCurrentThreadCount >= maxThreadCount) { //加入等待队列里面去
            wait(downloadInfo);
            return;
        }

        DownloadManager downMan;
        // An id already holding a slot reuses its manager, so its in-memory state and service
        // carry over.
        if (mapThread.containsKey(downloadInfo.getId())) {
            downMan = mapThread.get(downloadInfo.getId());
        } else {
            downMan = DownloadManager.create(downloadInfo);
            mapThread.put(downloadInfo.getId(), downMan);
        }
        downMan.setProgressListener(listener);
        downMan.start(); //启动下载
        mCurrentThreadCount++;
    }

    // 加入等待队列
    public synchronized void wait(DownloadInfo info) {
        // Listeners hear about the wait before the task is queued.
        listener.wait(info);
        mWaitThread.put(info.getId(), info);
    }

    /**
     * 开始下载 多个下载
     */
    public synchronized void start(List<DownloadInfo> downloadInfos) {

        if (downloadInfos.isEmpty()) {
            return;
        }
        // Space is checked for the whole batch; on failure every task gets error 10002, and each
        // error also runs nextTask, which removes any slot for that id.
        if (!checkFreeSpace(downloadInfos)) { //检查磁盘空间是否够用
            for (DownloadInfo info :
                    downloadInfos) {
                listener.error(info, "no enough space", 10002);
            }
            return;
        }
        for (DownloadInfo info :
                downloadInfos) {
            // Ids already holding a slot are resumed, which only acts when that manager is paused;
            // others go through start and may be queued.
            if (mapThread.containsKey(info.getId())) { //是不是在下载队列，如果是继续下载
                resume(info);
            } else {
                start(info);
            }
        }
    }
}
