/*
 * Periodically uploads log files from a directory to a server, subject to a network policy, a
 * one-minute throttle, a daily upload count and a byte limit per run. onStartup registers a
 * connectivity receiver and schedules message 2001. Each 2001 runs tryUpload and reschedules
 * itself at the flush interval, and regained connectivity schedules another 2001 after 30 seconds.
 * tryUpload deletes expired files, applies the checks and posts an UploadTask, which calls
 * uploadFilesUpTo; each file is posted over HTTP and deleted only in UploadCallback.onSuccessed.
 * Outcome bits and byte totals collect in one TimingRecord per attempt and reach the host through
 * onRecord.
 */
package c.t.m.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class LocationFileUploader extends BaseProvider implements Sampler {

    public LogConfig2 host;

    public File uploadDir;

    /**
     * Wall-clock time of the last attempt that passed the one-minute throttle; a value of zero
     * lets the next attempt through.
     */
    public long lastUploadTime;

    /**
     * Set while an UploadTask runs, so a second task posted in the meantime returns without
     * uploading.
     */
    public AtomicBoolean uploading = new AtomicBoolean(false);

    /**
     * Keep-alive client, created on first use when the host is enabled and reused for later
     * uploads.
     */
    public AliveHttpClient httpClient;

    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent == null) {
                    return;
                }

                String action = intent.getAction();

                if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    return;
                }
                // EXTRA_NO_CONNECTIVITY is true when the device has lost all connectivity; in any
                // other case an upload is scheduled.
                boolean noConn = intent.getBooleanExtra(
                        ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(getTag(),
                            "intent:" + intent + ",");
                }

                if (!noConn) {
                    scheduleUpload();
                }
            } catch (Throwable e) {

            }
        }
    };

    public LocationFileUploader(LogConfig2 host) {
        this.host = host;
    }

    @Override
    public String getName() {
        return host.getName();
    }

    @Override
    public int getCount() {
        return computeCount(host.getFlushIntervalMs());
    }

    @Override
    public void onShutdown() {
        try {
            Context ctx = host.getContext();
            if (ctx != null) {
                ctx.unregisterReceiver(networkReceiver);
            }
        } catch (Throwable e) {
            Logger2.error(getTag(),
                    "listenNetworkState: unregist failed", e);
        }
        // Clearing lastUploadTime lets the throttle pass if the provider starts again. Message
        // 2002 then releases the handler through MessageSender.
        lastUploadTime = 0;
        sendMessageDelayed(2002, 0L);
    }

    public final void tryUpload() {
        TimingRecord stat = new TimingRecord();
        stat.startTimeMs = System.currentTimeMillis();
        long currValue = System.currentTimeMillis();
        // Attempts that come less than 60 seconds after the last counted one only set state bit 2
        // and return, without pruning any files.
        if (currValue - lastUploadTime < 60 * 1000) {
            // 保证1分钟内只上传一次
            stat.stateCode |= 2;
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(getTag(),
                        "last upload time: < 1min");
            }
            return;
        }
        deleteExpiredFiles(stat);

        // 重置尝试上传时间间隔
        lastUploadTime = currValue;
        // lastUploadTime is set before the network and daily checks, so a refused attempt still
        // opens a new one-minute window. getBatchSize serves as the daily upload count limit and
        // getMaxSize as the byte limit for one run.
        FlushStrategy config = host.getStrategy();
        FlushStrategy.NetworkType netPolicy = config.getNetworkType();
        long uploadSize = config.getMaxSize();
        long maxDailyUploadTime = config.getBatchSize();
        boolean isUpload = true;
        DeviceIdProvider.NetworkType currNetType = DeviceIdProvider.getNetworkType();
        // With no network the upload is blocked. Mobile data needs policy MOBILE or MOBILEANDWIFI,
        // and Wi-Fi needs WIFI or MOBILEANDWIFI; any other network type leaves isUpload true.
        if (currNetType == DeviceIdProvider.NetworkType.NETWORK_NONE) {
            Logger2.info(getTag(),
                    "current net env is NETWORK_NONE, isupload = false");
            isUpload = false;
        } else if (currNetType == DeviceIdProvider.NetworkType.NETWORK_MOBILE) {
            if (netPolicy != FlushStrategy.NetworkType.MOBILE &&
                    netPolicy != FlushStrategy.NetworkType.MOBILEANDWIFI) {
                Logger2.info(getTag(),
                        "current net env is NETWORK_MOBILE, but config is not mobile, isupload = false");
                isUpload = false;
            }

        } else if (currNetType == DeviceIdProvider.NetworkType.NETWORK_WIFI) {
            if (netPolicy != FlushStrategy.NetworkType.WIFI
                    && netPolicy != FlushStrategy.NetworkType.MOBILEANDWIFI) {
                Logger2.info(getTag(),
                        "current net env is NETWORK_MOBILE, but config is not mobile, isupload = false");
                isUpload = false;
            }
        }
        //检查控制总量
        long late_up_time = KvStore.get("LocationSDK",
                getTag() + "_up_one_t", currValue);
        // With _up_one_t read above (the time of the last counted upload, defaulting to now),
        // _up_one_c holds the count in the current window and defaults to 0. When nothing is
        // stored, the window therefore counts as fresh.
        long todayup_times = KvStore.get("LocationSDK",
                getTag() + "_up_one_c", new Long(0));
        if (Logger2.isDebugEnabled()) {
            Logger2.info(getTag(),
                    "lat_up_time:" + late_up_time + ", todayuploadtimes: " + todayup_times);
        }

        if (isUpload) {
            // The 24-hour window runs from the last counted upload, because _up_one_t is rewritten
            // on every upload. The check is count > limit, so with a limit of 3 the counts 0 to 3
            // pass and the fourth upload in the window is the last one. Bit 8 marks a refusal and
            // 0x10 a pass; after 24 hours the count resets to 0 and bit 0x20 is set.
            if ((currValue - late_up_time) < 86400000L) {
                if (todayup_times > maxDailyUploadTime) {
                    isUpload = false;
                    stat.stateCode |= 8;
                } else {
                    stat.stateCode |= 0x10;
                }
            } else {
                //超过一天则重置时间和次数
                stat.stateCode |= 0x20;
                KvStore.put("LocationSDK", getTag() + "_up_one_c", new Long(0));
                todayup_times = 0;
            }
        }

        if (isUpload) {
            // Stores this upload's time and the raised count before the task is posted, so the
            // count includes runs that end up uploading nothing.
            KvStore.put("LocationSDK", getTag() + "_up_one_t", currValue);
            KvStore.put("LocationSDK", getTag() + "_up_one_c", new Long(todayup_times + 1));
            Logger2.info(getTag(), "start upload dir");
            WorkerThreads.post("th_loc_task_t_consume",
                    new UploadTask(stat, uploadSize));
        }
    }

    public void scheduleUpload() {
        // Regained connectivity schedules an upload 30 seconds later, not at once.
        sendMessageDelayed(2001, 30 * 1000);
    }

    @Override
    public int onStartup(Looper looper) {
        // Returns -1 when there is no context and -2 when the upload directory is missing; in
        // those cases nothing is registered or scheduled. On success the first 2001 fires after 40
        // seconds.
        if (host.getContext() == null) {
            Logger2.warn(getTag(),
                    "context is null");
            return -1;
        }
        uploadDir = host.getFile();
        if (uploadDir == null || !uploadDir.exists()) {
            Logger2.warn(getTag(),
                    "file dir is null");
            return -2;
        }

        try {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            host.getContext().registerReceiver(networkReceiver, filter);
        } catch (Throwable t) {
            Logger2.error(getTag(),
                    "listenNetworkState: failed", t);
        }
        sendMessageDelayed(2001, 10 * 1000 * 4);
        return 0;
    }

    @Override
    public void reset() {
        clearState();
    }

    @Override
    public void handleMessage(Message msg) throws Exception {
        switch (msg.what) {
            case 2001:
                tryUpload();
                // Each tick schedules the next one at the host's flush interval, whether or not
                // tryUpload uploaded anything.
                sendMessageDelayed(2001, host.getFlushIntervalMs());
                break;
            case 2002:
                MessageSender.release(getHandler());
                break;
            default:
                break;
        }
    }

    public final void deleteExpiredFiles(TimingRecord stat) {
        File[] allFiles =
                (uploadDir != null && uploadDir.exists()) ? uploadDir.listFiles() : null;
        if (StringUtils2.isEmptyArray(allFiles)) {
            return;
        } else {
            long currValue = System.currentTimeMillis();
            String name;
            File file;
            for (int i = 0; i < allFiles.length; i++) {
                file = allFiles[i];
                name = file.getName();
                // Only regular files whose name starts with host.getTtrName() and does not contain
                // host.getRttingName() are handled. Those older than getMaxAgeMs, judged by
                // lastModified, are deleted, which sets bit 4 and counts each deletion in flags.
                if (file.exists() && file.isFile()
                        && name.startsWith(host.getTtrName())
                        && !name.contains(host.getRttingName())) {
                    if (currValue - file.lastModified() > host.getMaxAgeMs()) {
                        file.delete();
                        stat.stateCode |= 4;
                        stat.flags++;
                    }
                }
            }
        }
    }

    public final void uploadFilesUpTo(TimingRecord stat, long maxCanUploadSize) {
        File[] allFiles =
                (uploadDir != null && uploadDir.exists()) ? uploadDir.listFiles() : null;
        if (StringUtils2.isEmptyArray(allFiles)) {
            return;
        }

        // 稳定的排序 desc
        Arrays.sort(allFiles, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                long diff = lhs.lastModified() - rhs.lastModified();
                if (diff > 0) {
                    return -1;
                } else if (diff == 0) {
                    return 0;
                }
                return 1;
            }
        });

        // sampleCount holds every directory entry, including files the name filter skips.
        stat.sampleCount = allFiles.length;

        long sumBytes = 0;
        String name;
        File file;
        int len = allFiles.length;
        byte[] bytes;
        for (int i = 0; i < len; i++) {
            file = allFiles[i];
            name = file.getName();
            if (Logger2.isDebugEnabled()) {
                Logger2.info(getTag(),
                        "upload curname : " + name);
            }
            if (file.exists() && file.isFile()
                    && name.startsWith(host.getTtrName())
                    && !name.contains(host.getRttingName())) {

                bytes = FileUtils2.readBytes(file);
                ByteTransform transform = host.getCipher();
                // A null cipher result is treated as empty, and empty files are deleted without
                // being uploaded.
                if (transform != null) {
                    bytes = transform.transform(bytes);
                    bytes = bytes != null ? bytes : new byte[0];
                }

                // sumBytes adds every matching file's length, whether it is sent or not, and
                // lastTimeMs carries this running total. With a limit of 100 and files of 40, 50
                // and 30 bytes, the first two go out (sums 40 and 90) and the third is skipped at
                // 120. The sum only grows, so every later file is skipped too, each setting bit
                // 0x80.
                sumBytes += bytes.length;

                stat.lastTimeMs = sumBytes;
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(
                            getTag(), "upload file:" + file.getName() + ","
                                            + "len=" + bytes.length + ","
                                            + "sum=" + sumBytes);
                }
                if (bytes.length == 0) {
                    file.delete();
                    continue;
                }
                // Files stay on disk until the callback reports success, so a failed or skipped
                // file is tried again in a later run.
                if (sumBytes < maxCanUploadSize) {
                    //可上传
                    stat.stateCode |= 0x100;
                    if (Logger2.isDebugEnabled()) {
                        Logger2.warn(
                                getTag(), "upload terminal, due to cur upload sumBytes: "
                                        + sumBytes + ", uploadsize: " + maxCanUploadSize);
                    }

                    if (host.isEnabled()) {
                        //保留连接
                        if (httpClient == null) {
                            httpClient = LogWriterFactory.getInstance().create();
                        }

                        Logger2.info(
                                getTag(), "use http alive mode");
                        httpClient.post(host.getUrl(), bytes, 0, new UploadCallback(file, stat));
                    } else {
                        Logger2.info(
                                getTag(), "not use http alive mode");
                        HttpClient.post(host.getUrl(), bytes, new UploadCallback(file, stat));
                    }
                } else {
                    //达到限制大小，则不上传
                    stat.stateCode |= 0x80;
                }
            }
        }
        host.onRecord(stat);
    }

    public class UploadTask implements Runnable {

        public TimingRecord stats;

        public long limit;

        public UploadTask(TimingRecord stats, long uploadSize) {
            this.stats = stats;
            this.limit = uploadSize;
        }

        @Override
        public void run() {
            // A run that finds another one in progress sets bit 0x40 and leaves the files for the
            // next tick. The finally block clears the flag even when the upload throws.
            if (uploading.get()) {
                stats.stateCode |= 0x40;
                return;
            }
            uploading.set(true);
            try {
                uploadFilesUpTo(stats, limit);
            } catch (Throwable t) {
                Logger2.error(getTag(),
                        "upload error.", t);
            } finally {
                uploading.set(false);
            }
        }
    }

    public class UploadCallback implements HttpClient.ResponseCallback {

        public File file;

        public TimingRecord stats;

        public UploadCallback(File file, TimingRecord stat) {
            this.file = file;
            this.stats = stat;
        }

        @Override
        public void onSuccessed(String response) {
            boolean txResult = false;
            if (file != null && file.exists()) {
                // On success the file's length is added to endTimeMs before the file is deleted.
                // On failure, onFailed adds it to totalMs and leaves the file in place.
                stats.endTimeMs += file.length();
                txResult = file.delete();
            }
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(
                        getTag(), "upload succeed:" + response + ", " + file.getName() + ", deleted: "
                                        + txResult);
            }
        }

        @Override
        public void onFailed(String reason) {
            stats.totalMs += file.length();
            if (Logger2.isDebugEnabled()) {
                Logger2.warn(
                        getTag(), "upload failed:" + reason);
            }
        }

    }
}
