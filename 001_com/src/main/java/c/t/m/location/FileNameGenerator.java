/*
 * Buffers log lines, groups them into chunks, and either appends them to a local cache file or
 * uploads them, while also running timed flushes, retries and cache-directory cleanup. Any thread
 * may call write, which batches lines under LOCK and passes each batch to the handler as message
 * 1009 (or single lines as 1003 when priority is 1 or less). The handler thread then moves text
 * through buffer, config.process and combineList, and into a file or an UploadTask. In offline
 * state, files are renamed when they are full, old or force-uploaded, and are sent later by
 * LocalFilesUploadTask. Time-window uploads are kept in pendingWindows and drained on a pool
 * thread until they succeed.
 */
package c.t.m.location;

import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import c.t.m.location.LocationRecord.LogRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日志回流实现：缓存、合并日志，并写入本地文件或上传
 */
public class FileNameGenerator extends BaseProvider implements ReflowChannel {

    /**
     * 需要同步的对象
     */
    public static final byte[] LOCK = {};

    /**
     * 缓存源日志
     */
    public final StringBuffer buffer;

    /**
     * 缓存源日志列表
     */
    public final List<Pair<Long, byte[]>> combineList;

    /**
     * Batch being built by write. It, lineCount and batchStartNanos are only touched under LOCK.
     * flushMultiLines hands the list itself to the handler and sets this to null, so each batch
     * gets a fresh list.
     */
    public List<String> lines = null;
    /**
     * Total characters (not bytes) in lines. Reaching 5 * 1024 ends the batch.
     */
    public int lineCount = 0;
    /**
     * System.nanoTime() when the current batch began. A batch older than 2,000,000,000 ns (2 s) is
     * flushed, but only when the next write arrives.
     */
    public long batchStartNanos = 0;
    /**
     * Built as "ReflowImpl" plus the config name. It is used as the log tag and returned by
     * getName.
     */
    public final String tag;

    // 配置参数
    public final UploadConfig2 config;
    // 若上传失败，存储待稍候再尝试的任务
    public final PendingWindowStore pendingWindows;

    /**
     * Whether the suffix header has been put into the current cache file. It is cleared on every
     * rename and reset, so the next writeLine starts the new file with the header.
     */
    public boolean headerWritten = false;

    /**
     * Wall-clock time of the last writeLine, or 0 after an idle flush by message 1008. Message
     * 1008 uses it to detect 30 s of silence.
     */
    public long lastWriteTime = 0L;

    /**
     * Limits the per-line debug log in writeLine to about one entry per second.
     */
    public long lastLogTime = 0L;

    public FileNameGenerator(UploadConfig2 config) {
        combineList = new ArrayList<>();
        this.config = config;
        tag = "ReflowImpl" + config.getName();
        // Starts the text buffer with a capacity of config.getMaxFiles(), the same limit writeLine
        // uses to decide when to cut a chunk.
        buffer = new StringBuffer(config.getMaxFiles());
        pendingWindows = new PendingWindowStore(config, tag);
    }


    /**
     * 重命名当前写入的日志，以方便上传
     */
    public final void renameCurWritingFile(String moveTransactionFlow) {
        headerWritten = false;
        // The file currently being written is named by the cache key. A missing or zero-length
        // file is left alone, but headerWritten is reset either way.
        final File curFile = new File(config.getCacheDir(), config.getCacheKey());
        final long fileLength = curFile.exists() ? curFile.length() : 0;
        if(fileLength <= 0) {
            return;
        }
        String curFileName = buildFileName(config);
        File curFileTo = new File(config.getCacheDir(), curFileName);
        // Adds "_" plus the low six digits of nanoTime until the name is free, so a second rename
        // within the same millisecond does not overwrite an earlier file.
        while(curFileTo.exists()) {
            curFileName = buildFileName(config) + "_" + System.nanoTime() % 1000000L;
            curFileTo = new File(config.getCacheDir(), curFileName);
        }
        // The rename result is only logged. If it fails, the file keeps the cache-key name and
        // later writes keep appending to it.
        boolean renameFlag = curFile.renameTo(curFileTo);
        if(ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log(this.tag, "renameCurWritingFile: [" + moveTransactionFlow + "] , len=" + fileLength + ", renameFlag=" + renameFlag + ", " + curFile.getName() + " to " + curFileTo.getName());
        }
    }

    /**
     * 构建新的文件名称
     *
     * @param config 配置参数
     */
    public static String buildFileName(UploadConfig2 config) {
        // Produces the cache key, an underscore, and a 17-digit local timestamp down to
        // milliseconds.
        final DateFormat format = DateFormatUtil.getFormat("yyyyMMddHHmmssSSS");
        StringBuilder sb = new StringBuilder();
        sb.append(config.getCacheKey());
        sb.append('_');
        sb.append(format.format(new Date()));
        return sb.toString();
    }

    public final String prefixKey(String key) {
        return TextUtil.prefixedKey(config, key);
    }

    @Override
    public void shutdown() {
        // Pending batched lines are queued as message 1009 before stop message 1002. Because both
        // go to the same handler, they are written before the final flush.
        flushMultiLines();
        sendMessageDelayed(1002, 0L);
    }

    @Override
    public void forceUpload(LogRecord logRecord) {
        flushMultiLines();
        // Window uploads go through pendingWindows (1011); anything else is uploaded at once
        // (1007). Example: startMs 1000, endMs 5000 gives 1011, while startMs 5000, endMs 5000
        // fails startMs < endMs and gives 1007.
        int msgId = isWithinRange(logRecord) ? 1011 : 1007;
        final Message msg = MessageSender.obtainMessage(getHandler(), msgId, 0, 0, logRecord);
        MessageSender.sendDelayed(getHandler(), msg, logRecord.delayMs);
    }

    public static boolean isWithinRange(LogRecord logRecord) {
        return logRecord != null
                && logRecord.dataType == DataType.FILES
                && logRecord.endMs > 0
                && logRecord.startMs >= 0
                && logRecord.startMs < logRecord.endMs;
    }

    @Override
    public void onNetworkChanged(DeviceIdProvider.NetworkType networkType) {
        // Each change to a connected network posts 1006 after 15 s. When the first of them runs,
        // it removes the others still queued, so a burst of changes leads to one upload pass.
        if (networkType == DeviceIdProvider.NetworkType.NETWORK_NONE) return;
        sendMessageDelayed(1006, 15000L);
    }

    @Override
    public void write(String msg) {
        int priority = getConfig().getPriority();
        // With priority 1 or less, each line goes straight to the handler. Otherwise priority is
        // the maximum number of lines in one batch.
        if (priority <= 1) {
            MessageSender.send(getHandler(), 1003, 0, 0, msg);
            return;
        }
        long curTm = System.nanoTime();
        synchronized (LOCK) {
            if (lines == null) {
                lines = new ArrayList<>(priority);
                batchStartNanos = curTm;
                lineCount = 0;
            }
            lines.add(msg);
            lineCount += msg.length();
            // Example with priority 20: the batch is flushed on the 20th line, or when its text
            // reaches 5120 characters, or when a line arrives 2 s or more after the batch started.
            if (lines.size() >= priority || lineCount >= 5 * 1024 || curTm - batchStartNanos >= 2_000_000_000L) {
                if (ReflowLogUtil.isEnabled()) {
                    ReflowLogUtil.log(tag, "sendMultiLineMessage: " + lines.size() + "," + priority + "," + lineCount + "," + curTm + "," + batchStartNanos);
                }
                flushMultiLines();
                batchStartNanos = curTm;
            }
        }
    }

    @Override
    public int onStartup(Looper looper) {
        // Creates the cache directory before message 1001 so that startup, writes and cleanup find
        // it.
        FileUtils2.mkdirs(config.getCacheDir());
        ReflowLogUtil.log(tag, "start reflow id: " + config.getFileName() + ", cacheDir=" + config.getCacheDir());
        sendMessageDelayed(1001, 0L);
        return 0;
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    public void handleMessage(Message msg) throws Exception {
        if (ReflowLogUtil.isEnabled() && msg.what != 1003) ReflowLogUtil.log(tag, "handleInnerMessage:" + msg.what);
        switch (msg.what) {
            case 1001: // 启动
                // Startup launches the monitor task, discards in-memory data, and schedules the
                // periodic messages. The first 1004 waits at most 10 s even when
                // config.getMaxFileSize() is larger.
                MessageSender.removeMessages(getHandler(), 1001);
                ThreadPoolUtil.executeInGroup(1, new MonitorUploadTask(config, tag));
                reset();
                sendMessageDelayed(1004, Math.min(10_000L, config.getMaxFileSize()));
                sendMessageDelayed(1005, 1_800_000L);
                sendMessageDelayed(1008, 30_000L);
                sendMessageDelayed(1010, 10_000L);
                break;
            case 1002: // 停止
                // 退出前，保存本地数据
                processBufferData();
                processCombineDataList();
                if(config.useSuffix()) {
                    renameCurWritingFile("shutdown");
                }
                reset();
                MessageSender.release(getHandler());
                break;
            case 1003: // 写入单行
                writeLine((String) msg.obj);
                break;
            case 1004: // 定时处理缓存
                // Each periodic handler removes any queued copy of its own message before
                // re-posting it, so exactly one copy stays pending. After that, 1004 repeats every
                // config.getMaxFileSize() ms.
                MessageSender.removeMessages(getHandler(), 1004);
                sendMessageDelayed(1004, config.getMaxFileSize());
                processBufferData();
                processCombineDataList();
                // Only offline state needs a file upload here; online data is already sent by
                // processCombinedOnline.
                if (config.getOnlineState() == UploadConfig2.OnlineState.OffLine) {
                    scheduleDrain();
                    uploadLocalFiles(null); // 尝试上传缓存数据
                }
                break;
            case 1005: // 定时上传本地文件
                MessageSender.removeMessages(getHandler(), 1005);
                // 30分钟尝试上传一次本地文件，可能会影响到后续消息的执行
                // 因此需要在记录最近上传时间，并通过检查最近上传时间来判定是否忽略本地数据上传请求
                // 上传缓存数据
                sendMessageDelayed(1005, 30 * 60 * 1000L);
                scheduleDrain();
                uploadLocalFiles(null);
                moveOldLogs();
                break;
            // This class schedules 1010 once, at startup, and does not repeat it.
            case 1010: // 处理待重试窗口
                MessageSender.removeMessages(getHandler(), 1010);
                scheduleDrain();
                break;
            case 1007: { // 强制上传
                // 先处理Buffer，后处理Queue
                MessageSender.removeMessages(getHandler(), 1007);
                LogRecord dataFlow = (LogRecord) msg.obj;
                // Memory is flushed into the current file before it is renamed, so the upload
                // includes every line written so far.
                processBufferData();
                processCombineDataList();
                if (dataFlow.dataType == DataType.FILES) {
                    // 前后flush，会出现两个文件
                    renameCurWritingFile("forceUpload");
                    // The caller's record is passed on, so its force flag can bypass the 60 s
                    // limit in uploadLocalFiles.
                    uploadLocalFiles(dataFlow);
                }
                break;
            }
            case 1006: { // 网络可用
                MessageSender.removeMessages(getHandler(), 1006);
                scheduleDrain();
                uploadLocalFiles(null);
                break;
            }
            case 1008: { // 自动刷新
                MessageSender.removeMessages(getHandler(), 1008);
                sendMessageDelayed(1008, 30_000L);
                // Returns when nothing has been written since the last idle flush (0), or when the
                // last write was within 30 s. So a flush happens once writing has been idle for
                // more than 30 s, and only once per idle period.
                if(lastWriteTime == 0 || Math.abs(System.currentTimeMillis() - lastWriteTime) <= 30_000) {
                    return;
                }
                processBufferData();
                processCombineDataList();
                // Setting both to 0 keeps the next 1008 from flushing again until a new line is
                // written.
                lastWriteTime = lastLogTime = 0;
                break;
            }
            case 1011: { // 按时间窗口强制上传
                // 先处理Buffer，后处理Queue
                LogRecord dataFlow = (LogRecord) msg.obj;
                processBufferData();
                processCombineDataList();
                if (dataFlow.dataType == DataType.FILES) {
                    // 前后flush，会出现两个文件
                    renameCurWritingFile("forceUpload");
                    // The window is stored rather than uploaded here, so a failed upload is
                    // retried later by scheduleDrain.
                    pendingWindows.addWindow(dataFlow.startMs, dataFlow.endMs, dataFlow.force, dataFlow.ignoreUploadCc, System.currentTimeMillis());
                    scheduleDrain();
                }
                break;
            }
            case 1009: { // 写入多行
                Object data = msg.obj;
                // Receives the list handed over by flushMultiLines. Each entry goes through
                // writeLine, the same path single lines take with 1003.
                if (data instanceof List) {
                    @SuppressWarnings("unchecked")
                    List<String> logs = (List<String>) data;
                    if (ReflowLogUtil.isEnabled()) {
                        ReflowLogUtil.log(tag, "handleMultiLines: " + logs.size());
                    }
                    if (!logs.isEmpty()) {
                        // 一次性传递多条数据在handler处统一处理
                        for (String log : logs) {
                            writeLine(log);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }

    }

    public final void reset() {
        // Discards any unsaved in-memory text and chunks, then cleans the directory in the
        // background.
        buffer.setLength(0);
        combineList.clear();
        headerWritten = false;
        moveOldLogs();
    }

    public final void moveOldLogs() {
        // 清理缓存目录，跳过正在写入和待处理的文件
        final List<String> ignoreList = new ArrayList<>();
        ignoreList.add(config.getCacheKey());
        ignoreList.addAll(config.getPendingFiles());
        ThreadPoolUtil.executeInGroup(1, new BaseRunnable() {
            @Override
            public void runInner() {
                try {
                    // A failing config.reset() is logged and does not stop the directory cleanup
                    // that follows.
                    config.reset();
                } catch (Throwable t) {
                    if(ReflowLogUtil.isEnabled()) {
                        ReflowLogUtil.logError(tag, "moveOldLogToNewDir error.", t);
                    }
                }
                TextUtil.cleanDirSafely(config.getCacheDir(), config.getMinSpace(), config.getMaxAge(), config.getTimeout(), ignoreList);
            }
        });
    }

    public final void processBufferData() {
        // An empty buffer adds nothing, so calling this repeatedly is cheap.
        if(buffer.length() == 0) {
            return;
        }
        final String src = buffer.toString();
        buffer.setLength(0);
        final byte[] remark = src.getBytes(StandardCharsets.UTF_8);
        byte[] cipher;
        if(StringUtils2.isEmptyBytes(remark)) {
            cipher = ArrayUtils.EMPTY_BYTES;
        } else {
            // The UTF-8 bytes are passed through config.process, and only a non-empty result is
            // kept, together with the current time, as one chunk in combineList.
            cipher = config.process(remark);
        }

        if(!StringUtils2.isEmptyBytes(cipher)) {
            final long now = System.currentTimeMillis();
            final Pair<Long, byte[]> pair = new Pair<>(now, cipher);
            combineList.add(pair);
        }
        if(ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log(tag, "processBufferData: srcStrLen=" + src.length() + ", srcBytesLen=" + remark.length + ", encBytesLen=" + cipher.length
                    + ", combineListSize=" + combineList.size());
        }
    }

    /**
     * Only runs on the handler thread. buffer, combineList and headerWritten are not locked.
     */
    public final void writeLine(String msg) {
        lastWriteTime = System.currentTimeMillis();
        boolean isFirst = buffer.length() == 0;
        // The suffix header is written once per file, right after the prefix. Example: the first
        // line after a rename produces prefix+tag, suffix+tag, msg+tag.
        if (!headerWritten) {
            String suffix = config.getSuffix();
            if (!StringUtils2.isEmpty(suffix)) {
                buffer.insert(0, suffix + config.getTag());
            }
            headerWritten = true;
        }
        // Each new chunk begins with prefix+tag, even when the chunk does not start a new file.
        if(isFirst) {
            String prefix = config.getPrefix();
            if (!StringUtils2.isEmpty(prefix)) {
                buffer.insert(0, prefix + config.getTag());
            }
        }
        if(ReflowLogUtil.isEnabled() && (isFirst || Math.abs(lastWriteTime - lastLogTime) > 1000)) {
            lastLogTime = lastWriteTime;
            ReflowLogUtil.log(tag, "write: " + buffer.length() + "," + combineList.size() + "," + msg.length() + "," + NumberFormatter.format(isFirst));
        }
        // 注意：此处主要判定之前的数据是否大于mMaxFiles，如果是则直接处理输出
        if(isFirst || buffer.length() + msg.length() < config.getMaxFiles()) {
            buffer.append(msg).append(config.getTag());
        } else {
            processBufferData();
            this.writeLine(msg);
        }

        // When config.getRetryCount() chunks have built up, they are written out without waiting
        // for a timer.
        if(combineList.size() >= config.getRetryCount()) {
            processCombineDataList();
        }
    }

    public final void processCombineDataList() {
        if(ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log(tag, "processCombineDataList: combineBufSize=" + combineList.size());
        }
        if(combineList.isEmpty()) {
            return;
        }
        try {
            // In any state other than OnLine or OffLine, the chunks are dropped without being
            // saved.
            if (config.getOnlineState() == UploadConfig2.OnlineState.OnLine) {
                processCombinedOnline();
            } else if (config.getOnlineState() == UploadConfig2.OnlineState.OffLine) {
                processCombineDataListOffline();
            }
        } catch (Throwable t) {
            if(ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.logError(tag, "processCombineDataList error.", t);
            }
        } finally {
            // The list is cleared even when processing throws, so a chunk is never processed
            // twice.
            combineList.clear();
        }
    }

    public final void processCombineDataListOffline() throws IOException {
        final long now = System.currentTimeMillis();
        final File curFileTo = new File(config.getCacheDir(), config.getCacheKey());
        // The creation time is saved only when the file is created. It is used for the three-day
        // age check below.
        if (!curFileTo.exists()) {
            KvStore.put(TextUtil.getPreferences(), prefixKey("_time_create_w_f"), now);
            //noinspection ResultOfMethodCallIgnored
            curFileTo.createNewFile();
        }
        final long beforeWriteSize = curFileTo.length();
        final FileOutputStream os = new FileOutputStream(curFileTo, true);
        try {
            // Chunks are appended back to back with no separator or length between them.
            for (Pair<Long, byte[]> item : combineList) {
                os.write(item.second);
            }
        } finally {
            StreamUtil.closeQuietly(os);
        }
        final long afterWriteSize = curFileTo.length();
        final long createTime = (long) KvStore.get(TextUtil.getPreferences(), prefixKey("_time_create_w_f"), now);
        // The file is renamed for upload once its length reaches config.getMinAge(), or when its
        // creation time differs from now by more than 259,200,000 ms (3 days) in either direction.
        final boolean isFileTooLarge = curFileTo.length() >= config.getMinAge();
        final long deltaTime3 = now - createTime;
        final boolean isDaysOfTimePassed3 = Math.abs(deltaTime3) > 259200000L;//超过3天
        if(ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log(tag, "processCombineDataListOffline: needRename=[" + isFileTooLarge + ", " + isDaysOfTimePassed3
                            + "], writeSize=" + (afterWriteSize - beforeWriteSize) + "(" + beforeWriteSize + ", " + afterWriteSize + "), curT=" + now
                            + ", createTime=" + createTime + ", dt=" + (deltaTime3));
        }
        if (isFileTooLarge || isDaysOfTimePassed3) {
            renameCurWritingFile(isFileTooLarge ? "exceedFileSize" : "exceedThreeDays");
        }
    }


    /**
     * 在线模式的数据处理
     */
    public final void processCombinedOnline() {
        final StringBuilder sbMsgCombine = new StringBuilder();
        byte[] allBytes;
        // The summary is "count,time,length;". With several chunks it uses the current time and
        // total length, followed by "time,length;" for each chunk. Example: chunks of 10 and 20
        // bytes give "2,now,30;t1,10;t2,20;" and a 30-byte array.
        if (combineList.size() == 1) {
            allBytes = combineList.get(0).second;
            sbMsgCombine.append(1).append(',').append(combineList.get(0).first).append(',').append(allBytes.length).append(';');
        } else {
            int length = 0;
            for (Pair<Long, byte[]> item : combineList) {
                length += item.second.length;
            }
            allBytes = new byte[length];
            sbMsgCombine.append(combineList.size()).append(',').append(System.currentTimeMillis()).append(',').append(length).append(';');
            int idx = 0;
            for (Pair<Long, byte[]> item : combineList) {
                sbMsgCombine.append(item.first).append(',').append(item.second.length).append(';');
                System.arraycopy(item.second, 0, allBytes, idx, item.second.length);
                idx += item.second.length;
            }
        }

        boolean exceedMobileTraffic = TextUtil.exceedsMobileDailyQuota(config, allBytes.length);
        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log(tag, "processCombineDataList: allBytesLength=" + allBytes.length + ", listSize=" + combineList.size() + ", exceedMobileTraffic=" + exceedMobileTraffic);
            ReflowLogUtil.log(tag, "processCombineDataList: sbMsgCombine=" + sbMsgCombine);
        }
        // Summaries for configs whose name contains "corelog", in any case, are also written to
        // the core log.
        if (config.getName().toLowerCase().contains("CoreLog".toLowerCase())) {
            Logger2.coreLog("CBUF", config.getName() + ",Comb," + sbMsgCombine);
        }
        // Under the daily mobile quota, the bytes are uploaded asynchronously. Over it, they are
        // saved as a new file in the cache directory when shouldRetry() allows it, and otherwise
        // dropped.
        if (!exceedMobileTraffic) {
            ThreadPoolUtil.executeInGroup(1, new UploadTask(config, null, allBytes, tag));
        } else if (config.shouldRetry()) {
            final String curFileName = buildFileName(config);
            final File curFile = new File(config.getCacheDir(), curFileName);
            FileUtils2.writeBytes(curFile, allBytes, false);

            if (ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.log(tag, "processCombineDataList: exceedMobileTraffic, fileName=" + curFileName + ", lenBytes=" + allBytes.length);
            }
        }
    }

    public final void scheduleDrain() {
        final long now = System.currentTimeMillis();
        // Refreshes first, so the pool task is skipped when there are no windows.
        pendingWindows.refresh(now);
        if (pendingWindows.isEmpty()) {
            return;
        }
        ThreadPoolUtil.executeInGroup(1, new BaseRunnable() {
            @Override
            public void runInner() {
                try {
                    drainPendingWindowsSync();
                } catch (Throwable t) {
                    if(ReflowLogUtil.isEnabled()) {
                        ReflowLogUtil.logError(tag, "drainPendingWindows error.", t);
                    }
                }
            }
        });
    }

    public final void drainPendingWindowsSync() {
        final long now = System.currentTimeMillis();
        pendingWindows.refresh(now);
        final List<PendingWindow> pendingList = pendingWindows.getWindows();
        if (pendingList.isEmpty()) {
            return;
        }
        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log(tag, "drainPendingWindowsSync: queueSize=" + pendingList.size());
        }
        final List<PendingWindow> endList = new ArrayList<>(pendingList.size());
        for (PendingWindow item : pendingList) {
            // A window tried less than 60 s ago is kept unchanged and not uploaded in this pass.
            if (item.lastAttemptMs > 0
                    && Math.abs(now - item.lastAttemptMs) < 60000L) {
                if (ReflowLogUtil.isEnabled()) {
                    ReflowLogUtil.log(tag, "drainPendingWindowsSync: skip by min-retry-interval: " + item);
                }
                endList.add(item);
                continue;
            }

            final LogRecord logRecord = LogRecord.create(item.isForce, DataType.FILES, 0L);
            logRecord.startMs = item.startMs;
            logRecord.endMs = item.endMs;
            logRecord.ignoreUploadCc = item.ignoreUploadCc;
            UploadResult state = null;
            try {
                LocalFilesUploadTask impl = new LocalFilesUploadTask(config, logRecord, tag);
                // Uploads synchronously on this pool thread, so windows are handled one after
                // another. An exception counts as UPLOAD_ERROR.
                state = impl.upload();
            } catch (Throwable t) {
                if (ReflowLogUtil.isEnabled()) {
                    ReflowLogUtil.logError(tag, "drainPendingWindowsSync: upload error, win=" + item, t);
                }
                state = UploadResult.UPLOAD_ERROR;
            }
            // 记录尝试
            item.lastAttemptMs = now;
            ++item.retryCount;
            if (ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.log(tag, "drainPendingWindowsSync: result=" + state + ", win=" + item);
            }
            // Successful windows are left out of endList and so are removed from the store. Failed
            // ones are kept with the new attempt time and retry count.
            if (state.isSuccess()) {
                // 成功
            } else {
                // 失败
                endList.add(item);
            }
        }
        pendingWindows.setWindows(endList);
    }

    public final void uploadLocalFiles(LogRecord logRecord) {
        // With no record given, a non-forced FILES record with no delay is used.
        if (logRecord == null) {
            logRecord = LogRecord.create(false, DataType.FILES, 0L);
        }

        final boolean force = logRecord.force;
        final long now = System.currentTimeMillis();
        final long lastRun = KvStore.get(TextUtil.getPreferences(), prefixKey("_time_l_u_fs"), 0L);
        // The last run time is stored in preferences, so the limit of one run per 60 s also holds
        // across restarts. Using the absolute difference means a clock moved backwards does not
        // block uploads. A forced record always runs.
        final boolean ignore = Math.abs(now - lastRun) < 60_000 && !force;
        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log(tag, "uploadLocalFiles: force=" + force + ", dt=" + Math.abs(now - lastRun) + ", ignore=" + ignore);
        }
        if (ignore) {
            // 最近刚刚上传过
            return;
        }
        // The time is saved before the task starts, so a second call within 60 s is skipped even
        // while the first is still running.
        KvStore.put(TextUtil.getPreferences(), prefixKey("_time_l_u_fs"), now);

        ThreadPoolUtil.executeInGroup(1, new LocalFilesUploadTask(config, logRecord, tag));
    }

    public final void flushMultiLines() {
        synchronized (LOCK) {
            if (lines != null) {
                // Sending the list passes it to the handler. Setting the field to null afterwards
                // keeps any further write from changing a list the handler is reading.
                MessageSender.send(getHandler(), 1009, 0, 0, lines);
            }
            lines = null;
            lineCount = 0;
        }
    }

    public UploadConfig2 getConfig() {
        return config;
    }
}
