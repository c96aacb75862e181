/*
 * Serves as the shared base of a cache download task keyed by a string: it keeps the list of
 * owners and picks a primary one, fans callbacks out to them, tracks task state and timing, and
 * saves a config snapshot. The second constructor places the task's data in a hidden folder under
 * the cache root, named by the MD5 of the key. It falls back to memory-only caching when free
 * space is short. Subclasses supply the downloaded size, speed tracking, completion and stop. The
 * owner list and state are guarded by the task's own lock. Most notify methods copy the list under
 * the lock and call owners outside it, but notifyStatusInfo and notifyDataReceived call them while
 * holding it.
 */
package com.tencent.mtt.video.internal.cache;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskMgr;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskOwner;
import com.tencent.mtt.video.export.basemoduleforexternal.Md5Utils;
import com.tencent.mtt.video.internal.cache.detect.CacheParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class WonderCacheTaskBase implements CacheTask {
    /**
     * -1 means the total length is not yet known; it is also what removeOwner passes to a repeated
     * completion callback.
     */
    protected long contentLength = -1;
    protected int chunkCount;
    protected long duration;
    protected String finalCacheFolder;
    protected CacheParams settings;
    protected IWonderCacheTaskOwner primaryOwner;
    protected final String taskKey;
    /**
     * Guarded by this; the primary owner is normally also in this list.
     */
    protected List<IWonderCacheTaskOwner> owners = new LinkedList();
    protected boolean supportResume;
    protected int retryCount = 0;
    protected long costTime = 0;
    /**
     * Wall-clock mark for updateCostTime; costTime grows by the gap from this mark to each update.
     */
    protected long lastTickTime;
    protected boolean useFileCache = true;
    /**
     * lastSampleTime and lastSampleSize are the baseline of getSpeed; 0 means no sample yet, so
     * the first call returns -1.
     */
    private long lastSampleTime = 0;
    private int speed = -1;
    private int errorCode = -1;
    private long lastSampleSize = 0;
    protected int httpStatus;
    protected String jumpUrl;
    protected long fileSize = -1;
    private IWonderCacheTask.TaskState state;
    protected String taskFileName;
    protected Map<String, String> headers = new HashMap();
    protected String cacheRootDir;
    protected String taskCacheDirPath;
    protected File taskCacheDir;
    protected CacheTaskHost storage = null;

    protected IWonderCacheTaskMgr taskManager = null;
    protected long maxSize = -1;
    protected long sizeLimit = -1;
    protected boolean running = false;
    /**
     * startTime and completeTime use elapsedRealtime and feed getAverageSpeed; completeTime stays
     * 0 until notifyCompletion.
     */
    private long startTime;
    private long completeTime;
    protected String referer = "";
    protected String cookie = "";
    /**
     * When true, addHeaders puts the saved referer and cookie back over incoming headers instead
     * of taking new ones.
     */
    protected boolean keepHeaders = false;
    protected int segmentCount;
    private int statusCode = 0;
    private String statusMessage;
    private Bundle statusExtras;
    protected int cacheStatus;
    protected String preloadInfo;

    public WonderCacheTaskBase(CacheTaskHost storage, String taskKey) {
        this.storage = storage;
        this.taskKey = taskKey;
        this.supportResume = true;
        // Tasks start paused; startTask or resume moves them to downloading.
        this.state = TaskState.State_Pause;
    }

    public WonderCacheTaskBase(CacheTaskHost storage, String taskKey, String taskFileName, String cacheRootDir) {
        this(storage, taskKey);
        this.taskFileName = taskFileName;
        this.cacheRootDir = cacheRootDir;
        this.taskCacheDirPath = this.cacheRootDir + "/." + Md5Utils.getMD5(taskKey);
        this.taskCacheDir = new File(this.taskCacheDirPath);
        this.lastTickTime = System.currentTimeMillis();
        // The root folder is created before the free-space check, so hasEnoughSpace measures an
        // existing path.
        if (!TextUtils.isEmpty(this.cacheRootDir)) {
            File cacheDir = new File(this.cacheRootDir);
            if (!cacheDir.exists()) {
                LogUtils.d("WonderCacheTaskBase", "root cachedir not exists:" + this.cacheRootDir);
                cacheDir.mkdirs();
            }
        }
        this.useFileCache = hasEnoughSpace();
        // With memory-only caching no task folder is made; if the folder cannot be created the
        // task is marked failed, though useFileCache stays true.
        if (!this.useFileCache || this.taskCacheDir.exists() || this.taskCacheDir.mkdirs()) {
            LogUtils.d("WonderCacheTaskBase", "mUserFileCache:" + this.useFileCache + ", cachedir:" + this.taskCacheDirPath);
        } else {
            LogUtils.d("WonderCacheTaskBase", "create cachedir failed:" + this.taskCacheDir);
            this.state = TaskState.State_Failed;
        }
    }

    // Among equal priorities the earliest registered owner wins
    private IWonderCacheTaskOwner findHighestPriorityOwner() {
        IWonderCacheTaskOwner rc = null;
        for (IWonderCacheTaskOwner o : this.owners) {
            if (rc == null || rc.getPriority() < o.getPriority()) {
                rc = o;
            }
        }
        return rc;
    }

    public synchronized void notifyTaskCreated() {
        for (IWonderCacheTaskOwner owner : new LinkedList<IWonderCacheTaskOwner>(this.owners)) {
            owner.onWonderCacheTaskCreated(this);
        }
    }

    public abstract boolean isSpeedTrackable();

    @Override
    public long getCostTime() {
        return this.costTime;
    }

    public String getTaskFileName() {
        return this.taskFileName;
    }

    @Override
    public int getSpeed() {
        // Samples at most every 500 ms and returns the cached value in between. For example,
        // 250000 new bytes over 500 ms give 500000 bytes/s. A small positive count that rounds to
        // 0, such as 1 byte over 2000 ms, is reported as the byte count itself, 1.
        long t = System.currentTimeMillis();
        long timePassed = t - this.lastSampleTime;
        if (timePassed >= 500) {
            long sizeReceived = getDownloadedSize();
            if (this.lastSampleTime == 0 || !isSpeedTrackable()) {
                this.speed = -1;
            } else {
                long size = sizeReceived - this.lastSampleSize;
                this.speed = (int) ((1000 * size) / timePassed);
                if (this.speed <= 0 && size > 0) {
                    this.speed = (int) size;
                }
            }
            this.lastSampleTime = t;
            this.lastSampleSize = sizeReceived;
        }
        return this.speed;
    }

    protected int getErrorCode() {
        // A network pause maps to -5 and failure to -2; every other state gives 0.
        if (getState() == TaskState.State_Pause_NETWORKCHANGED) {
            return -5;
        }
        if (getState() == TaskState.State_Failed) {
            return -2;
        }
        return 0;
    }

    public void setStatusInfo(int statusCode, String msg, Bundle bundle) {
        this.statusCode = statusCode;
        this.statusMessage = msg;
        this.statusExtras = bundle;
        notifyStatusInfo();
    }

    public void notifyStatusInfo() {
        synchronized (this) {
            for (IWonderCacheTaskOwner owner : this.owners) {
                owner.onCacheStatusInfo(this.statusCode, this.statusMessage, this.statusExtras);
            }
        }
    }

    @Override
    public final boolean isUseFileCache() {
        return this.useFileCache;
    }

    public final void setHttpStatus(int status) {
        this.httpStatus = status;
    }

    @Override
    public final int getHttpStatus() {
        return this.httpStatus;
    }

    @Override
    public final String getJumpUrl() {
        // Reads the field set by setJumpUrl; nothing in this class assigns it otherwise.
        return this.jumpUrl;
    }

    @Override
    public void onCacheEvent(int arg1, int arg2, int arg3) {
    }

    protected void notifyError(int errorCode, String msg) {
        List<IWonderCacheTaskOwner> owners;
        synchronized (this) {
            owners = new LinkedList(this.owners);
        }
        for (IWonderCacheTaskOwner owner : owners) {
            owner.onCacheError(this, errorCode, msg);
        }
    }

    protected void notifyCompletion(long f1, long f2, boolean f3) {
        List<IWonderCacheTaskOwner> owners;
        synchronized (this) {
            owners = new LinkedList(this.owners);
            // Completion is set under the lock, but setState leaves a network pause in place, so
            // owners may be told of completion while the state still reads paused.
            setState(TaskState.State_Completed);
        }
        for (IWonderCacheTaskOwner owner : owners) {
            owner.onCacheCompletion(this, f1, f2, f3);
        }
        // Recorded after the callbacks, so getAverageSpeed stops counting time from here on.
        this.completeTime = SystemClock.elapsedRealtime();
    }

    // A pause caused by a network change is kept until resume(true)
    protected synchronized void setState(TaskState state) {
        LogUtils.d("WonderCacheTaskBase", "setState:" + state + ", oldState:" + this.state);
        if (this.state != TaskState.State_Pause_NETWORKCHANGED) {
            this.state = state;
        }
    }

    @Override
    public synchronized void attachOwner(IWonderCacheTaskOwner owner) {
        if (owner != null) {
            if (this.primaryOwner != owner) {
                // A new owner becomes primary only if there is none yet or its priority is at
                // least the current one's. For example, with a primary of priority 2, an owner of
                // priority 1 is neither made primary nor added.
                if (this.primaryOwner == null || this.primaryOwner.getPriority() <= owner.getPriority()) {
                    this.primaryOwner = owner;
                    if (!this.owners.contains(owner)) {
                        addOwner(owner);
                    }
                    onOwnerChanged();
                }
            }
        }
    }

    public void setSettings(CacheParams settings) {
        this.settings = settings;
    }

    public void addHeaders(Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            // A Referer that the saved value cannot replace is removed, so an empty saved referer
            // drops any incoming one. Cookie is only overwritten when the saved value is
            // non-empty. Without keepHeaders the incoming values are captured, and they become
            // null if absent.
            this.headers.putAll(headers);
            if (this.keepHeaders) {
                this.headers.remove("Referer");
                if (!TextUtils.isEmpty(this.referer)) {
                    this.headers.put("Referer", this.referer);
                }
                if (!TextUtils.isEmpty(this.cookie)) {
                    this.headers.put("Cookie", this.cookie);
                }
            } else {
                this.referer = headers.get("Referer");
                this.cookie = headers.get("Cookie");
            }
        }
    }

    public void notifyDataReceived(int size) {
        synchronized (this) {
            for (IWonderCacheTaskOwner owner : this.owners) {
                owner.onDataReceived(size);
            }
        }
    }

    public void notifyProgress(int i1, long l1, int i2) {
        List<IWonderCacheTaskOwner> owners;
        synchronized (this) {
            owners = new LinkedList(this.owners);
        }
        for (IWonderCacheTaskOwner owner : owners) {
            owner.onCacheProgress(this, i1, l1, i2);
        }
    }

    public final void notifyTaskInfo() {
        List<IWonderCacheTaskOwner> owners;
        synchronized (this) {
            owners = new LinkedList(this.owners);
        }
        for (IWonderCacheTaskOwner owner : owners) {
            owner.onCacheInfo(this);
        }
        // Resets the average-speed clock and primes the getSpeed baseline, so the next sample
        // measures from this point.
        this.startTime = SystemClock.elapsedRealtime();
        getSpeed();
    }

    // File caching needs more than 100 MB free in the cache root
    public boolean hasEnoughSpace() {
        return this.storage.getFreeSpace(this.cacheRootDir) > 104857600;
    }

    protected boolean hasPrimaryOwner() {
        boolean hasOwner = false;
        for (int i = 0; i < this.owners.size(); i++) {
            // Priority 0 marks an owner as primary here; addOwner uses the same value to call
            // onPrimaryOwnerAdded.
            if (this.owners.get(i).getPriority() == 0) {
                hasOwner = true;
                break;
            }
        }
        return hasOwner;
    }

    @Override
    public synchronized void addOwner(IWonderCacheTaskOwner owner) {
        if (!(this.owners.contains(owner) || owner == null)) {
            this.owners.add(owner);
        }
        // Even an owner already in the list gets an immediate progress snapshot.
        owner.onCacheProgress(this, getProgress(), getDownloadedSize(), getSpeed());
        if (owner.getPriority() == 0) {
            onPrimaryOwnerAdded();
        }
        if (!isUseFileCache()) {
            // Memory-only tasks warn each added owner at once with error code -21051.
            owner.onCacheError(this, -21051, "");
        }
    }

    /**
     * Restores the task from its saved config; false when there is none.
     */
    protected boolean findLowestPriorityOwner() {
        return false;
    }

    protected synchronized boolean onPrimaryOwnerAdded() {
        return true;
    }

    protected void onOwnerChanged() {
    }

    public boolean startTask() {
        setState(TaskState.State_Downloading);
        this.lastTickTime = System.currentTimeMillis();
        if (!isUseFileCache()) {
            // Without file caching the task can run only if its primary owner accepts memory
            // caching; otherwise it is marked failed and false is returned.
            if (this.primaryOwner == null) {
                setState(TaskState.State_Failed);
                return false;
            } else if (!this.primaryOwner.canMemoryCache()) {
                setState(TaskState.State_Failed);
                return false;
            }
        }
        return true;
    }

    public void setPreloadInfo(String preloadInfo) {
        this.preloadInfo = preloadInfo;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public final boolean setUseFileCache(boolean useFileCache) {
        // Returns true only when switching from file to memory caching; an unchanged value or a
        // switch on returns false.
        if (this.useFileCache == useFileCache) {
            return false;
        }
        this.useFileCache = useFileCache;
        if (this.useFileCache) {
            return false;
        }
        return true;
    }

    @Override
    public final String getTaskKey() {
        return this.taskKey;
    }

    @Override
    public synchronized void pause(boolean byNetwork) {
        LogUtils.d("WonderCacheTaskBase", "pause:" + byNetwork + ", oldState:" + this.state);
        // A network pause is sticky: another pause of either kind changes nothing.
        if (this.state == TaskState.State_Pause_NETWORKCHANGED) {
            return;
        }
        // Cost time is settled before the state changes, so time up to now is counted under the
        // old state.
        updateCostTime();
        if (byNetwork) {
            this.state = TaskState.State_Pause_NETWORKCHANGED;
        } else {
            this.state = TaskState.State_Pause;
        }
    }

    @Override
    public synchronized void resume(boolean byNetwork) {
        updateCostTime();
        // While paused by the network, resume(false) only updates cost time; only resume(true)
        // resumes. For example, pause(true), resume(false), resume(true) ends in downloading.
        if (this.state == TaskState.State_Pause_NETWORKCHANGED) {
            if (byNetwork) {
                this.state = TaskState.State_Downloading;
            }
        } else {
            this.state = TaskState.State_Downloading;
        }
    }

    // Returns true when the last owner was removed and the task was stopped
    @Override
    public final boolean removeOwner(IWonderCacheTaskOwner owner) {
        LogUtils.d("WonderCacheTaskBase", "stop:" + owner);
        boolean stopped = false;
        synchronized (this) {
            if (this.owners.contains(owner)) {
                this.owners.remove(owner);
                // When the primary leaves and others remain, the highest-priority one takes over.
                // A task that is already complete re-sends completion to those left.
                if (this.primaryOwner == owner && !this.owners.isEmpty()) {
                    this.primaryOwner = findHighestPriorityOwner();
                    onOwnerChanged();
                }
                if (!this.owners.isEmpty()) {
                    if (isCompleted()) {
                        notifyCompletion(this.contentLength, this.contentLength, false);
                    }
                } else {
                    LogUtils.d("WonderCacheTaskBase", "stop, no owner, stop The " + this);
                    this.primaryOwner = null;
                    // stop is called while holding the task's lock; an owner not in the list is
                    // ignored and false is returned.
                    stop();
                    stopped = true;
                }
            }
        }
        return stopped;
    }

    @Override
    public long getExpectedSize() {
        return -1;
    }

    @Override
    public long getFileSize() {
        return this.fileSize;
    }

    @Override
    public int getAverageSpeed() {
        long timePassed;
        long now = SystemClock.elapsedRealtime();
        // For example, 3000000 bytes over 6000 ms give 500000 bytes/s. Before completion the
        // window runs from startTime to now.
        if (this.completeTime > 0) {
            timePassed = this.completeTime - this.startTime;
        } else {
            timePassed = now - this.startTime;
        }
        return timePassed > 0 ? (int) ((getDownloadedSize() * 1000) / timePassed) : 0;
    }

    @Override
    public final long getContentLength() {
        return this.contentLength;
    }

    @Override
    public IWonderCacheTask.TaskState getState() {
        return this.state;
    }

    public int getProgress() {
        return 0;
    }

    protected boolean saveConfigFile() {
        if (!isUseFileCache()) {
            return false;
        }
        // Cost time is refreshed first so the saved value includes the current running period.
        updateCostTime();
        CacheTaskConfig config = createConfigFile();
        LogUtils.d("WonderCacheTaskBase", "writeConfigFile costTime =" + (this.costTime / 1000) + "s");
        return config.saveToFile(new File(this.taskCacheDirPath, "config.dat"));
    }

    @Override
    public String getFileExtension() {
        return "";
    }

    public void setFinalCacheFile(String filePath) {
        this.taskFileName = filePath;
    }

    public void setFinalCacheFolder(String cacheFolder) {
        this.finalCacheFolder = cacheFolder;
    }

    public void updateCostTime() {
        long now = System.currentTimeMillis();
        // Any state except State_Pause adds time, including a network pause. For example, a tick
        // at 10000 and now at 13500 add 3500 ms.
        if (this.state != TaskState.State_Pause) {
            this.costTime += now - this.lastTickTime;
        }
        this.lastTickTime = now;
    }

    protected CacheTaskConfig createConfigFile() {
        CacheTaskConfig config = new CacheTaskConfig();
        config.url = this.taskKey;
        config.totalSize = this.contentLength;
        config.segmentCount = this.chunkCount;
        config.inDownloaderModel = this.retryCount;
        // The downloaded size comes from the subclass at the moment of saving; referer and cookie
        // are those kept by addHeaders.
        config.downloadedSize = getDownloadedSize();
        config.downloadedSegments = this.segmentCount;
        config.costTime = this.costTime;
        config.referer = this.referer;
        config.cookie = this.cookie;
        return config;
    }

    public File getTaskCacheDir() {
        return this.taskCacheDir;
    }

    @Override
    public final boolean isSupportResume() {
        return this.supportResume;
    }

    protected static boolean copyFileRange(File source, File dst, long offset, long size) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel fileChannel = null;
        FileChannel inChannel = null;
        try {
            fileInputStream = new FileInputStream(source);
            inChannel = fileInputStream.getChannel();
            // Opening the destination without append truncates it, so copied bytes start at its
            // beginning. A size of 0 returns true with an empty file.
            fileOutputStream = new FileOutputStream(dst);
            fileChannel = fileOutputStream.getChannel();
            // transferTo may move fewer bytes than asked, so it is repeated until the range is
            // copied; running out of source data returns false.
            long done = 0;
            while (done < size) {
                long n = inChannel.transferTo(offset + done, size - done, fileChannel);
                if (n <= 0) {
                    return false;
                }
                done += n;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Channels are closed before their streams, and any close error is ignored so the
            // earlier result stands.
            try {
                if (inChannel != null) {
                    inChannel.close();
                }
                if (fileChannel != null) {
                    fileChannel.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
