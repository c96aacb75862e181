/*
 * Watches the map render thread for frames that never finish and gathers timing statistics for
 * every frame it does finish. The renderer calls onFrameBegin and onOneFrame around each frame:
 * the outer class records when a frame started, and OnMonitor turns a frame that has been open too
 * long into one report that carries JVM, native and device memory details. The nested
 * FrameStatsTracker measures each finished frame's wall time, thread CPU time, scheduler wait and
 * GC blocking, and labels the likely cause. It then hands the sample to registered listeners or
 * keeps the slowest frame of a five-minute window for one report. Device facts (CPU model, ABI,
 * total RAM) are read once into static volatile fields and shared by every instance and both
 * report paths.
 */
package com.tencent.mapsdk2.internal;

import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.jni.TXMapJni;
import com.tencent.mapsdk2.jni.TXToolJni;
import com.tencent.txmapsdk.AnrWatchdog;
import com.tencent.txmapsdk.MapGLRenderer;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TXRenderWatchDog extends AnrWatchdog implements MapGLRenderer.FrameListener {

    /**
     * Tag for the stall report and its logs; it is also the first argument of nativeRefluxReport
     * in OnMonitor.
     */
    private static final String TAG = "TXMapRenderANR";
    
    /**
     * Upper bound of 180,000 ms (three minutes). A stall this long is logged and not reported.
     */
    private static final long MAX_ANR_REPORT_MS = 180_000L;
    
    // 设备信息缓存（CPU 型号 / ABI / 内存），首次访问时懒加载一次，后续直接复用
    // 共享状态
    private static volatile boolean sDeviceInfoCollected = false;
    /**
     * Set to the normalizeCpuModel result, or "unknown", once ensureDeviceInfoCollected has run.
     */
    private static volatile String sDeviceCpuModel = null;       // "Qualcomm_SM8350"  
    private static volatile String sDeviceCpuAbi = null;          // "arm64-v8a"
    /**
     * True only when the first preferred ABI is arm64-v8a or x86_64.
     */
    private static volatile boolean sIs64BitArch;
    /**
     * Stays -1 when /proc/meminfo has no usable MemTotal line, and callers then leave out ram_mb.
     */
    private static volatile long sDeviceTotalMemoryMb = -1;       // 设备总内存 MB

    /**
     * Wall-clock start of the frame in progress, or 0 when no frame is open. onFrameBegin sets it;
     * onOneFrame, OnPause and OnResume clear it. OnMonitor only measures a stall while it is
     * non-zero.
     */
    protected volatile long mLastActiveTime = 0;
    /**
     * Id of the first thread that called onFrameBegin. It is captured once and never reset.
     */
    protected volatile long mRenderThreadId = 0;

    /**
     * Passes the name, threshold and polling interval to the superclass, then collects device info
     * at once so the /proc reads happen here and not inside the first stall report.
     */
    public TXRenderWatchDog(int nThresholdMS, int nInterval) {
        super("TXRenderWatch", nThresholdMS, nInterval);
        ensureDeviceInfoCollected();

    }

    /**
     * Builds a JSON fragment in which every field starts with a comma, so it can be appended
     * straight after other fields. Values that cannot be read fall back to -1, or are left out for
     * rss and available memory. Any other failure returns only the mem_err marker.
     */
    private String collectMemoryDetail() {
        try {
            Runtime runtime = Runtime.getRuntime();
            long maxMemory = runtime.maxMemory();
            long totalMemory = runtime.totalMemory();
            long freeMemory = runtime.freeMemory();
            long usedMemory = totalMemory - freeMemory;

            long usedMB = usedMemory / (1024 * 1024);
            long totalMB = totalMemory / (1024 * 1024);
            long maxMB = maxMemory / (1024 * 1024);
            // Percent of the JVM heap limit in use: 256 MB used of a 512 MB maximum gives 50. A
            // zero maximum gives 0 and avoids dividing by zero.
            int usagePercent = maxMemory > 0 ? (int) (usedMemory * 100 / maxMemory) : 0;

            String gcCount = "-1";
            String blockingGcCount = "-1";
            String blockingGcTimeMs = "-1";
            // ART runtime stats come back as strings or null. Each null becomes "-1" so the JSON
            // value is never empty, and a throw keeps any values already read.
            try {
                gcCount = Debug.getRuntimeStat("art.gc.gc-count");
                if (gcCount == null) gcCount = "-1";
                blockingGcCount = Debug.getRuntimeStat("art.gc.blocking-gc-count");
                if (blockingGcCount == null) blockingGcCount = "-1";
                blockingGcTimeMs = Debug.getRuntimeStat("art.gc.blocking-gc-time");
                if (blockingGcTimeMs == null) blockingGcTimeMs = "-1";
            } catch (Throwable e) {
            }

            long nativeHeapAllocated = Debug.getNativeHeapAllocatedSize() / (1024 * 1024);
            long nativeHeapSize = Debug.getNativeHeapSize() / (1024 * 1024);

            long rssMB = -1;
            try {
                // The second field of statm is resident pages. Each page is counted as 4 KB, so
                // "100000 25600 ..." gives 25600 × 4 / 1024 = 100 MB.
                java.io.RandomAccessFile raf = new java.io.RandomAccessFile("/proc/self/statm", "r");
                try {
                    String line = raf.readLine();
                    if (line != null) {
                        int spaceIdx = line.indexOf(' ');
                        int spaceIdx2 = line.indexOf(' ', spaceIdx + 1);
                        // Both spaces must exist, so a line with fewer than two fields leaves
                        // rssMB at -1.
                        if (spaceIdx > 0 && spaceIdx2 > 0) {
                            long rssPages = Long.parseLong(line.substring(spaceIdx + 1, spaceIdx2));
                            rssMB = rssPages * 4 / 1024;
                        }
                    }
                } finally {
                    raf.close();
                }
            } catch (Throwable ignored) {
            }

            long sysMemAvailMB = -1;
            try {
                java.io.BufferedReader br = new java.io.BufferedReader(
                        new java.io.FileReader("/proc/meminfo"));
                try {
                    String line;
                    while ((line = br.readLine()) != null) {
                        // MemAvailable is in kB: "MemAvailable: 3145728 kB" splits into
                        // ["MemAvailable:", "3145728", "kB"], which gives 3072 MB. Reading stops
                        // at the first match.
                        if (line.startsWith("MemAvailable:")) {
                            String[] parts = line.split("\\s+");
                            if (parts.length >= 2) {
                                sysMemAvailMB = Long.parseLong(parts[1]) / 1024;
                            }
                            break;
                        }
                    }
                } finally {
                    br.close();
                }
            } catch (Throwable ignored) {
            }

            // 内存信息字符串
            StringBuilder memInfo = new StringBuilder(256);
            memInfo
                    .append(",\"java_used_mb\":").append(usedMB)
                    .append(",\"java_total_mb\":").append(totalMB)
                    .append(",\"java_max_mb\":").append(maxMB)
                    .append(",\"java_usage\":").append(usagePercent)
                    .append(",\"gc_count\":").append(gcCount)
                    .append(",\"blocking_gc_count\":").append(blockingGcCount)
                    .append(",\"blocking_gc_time_ms\":").append(blockingGcTimeMs)
                    .append(",\"native_used_mb\":").append(nativeHeapAllocated)
                    .append(",\"native_size_mb\":").append(nativeHeapSize);

            // Negative values mean the read failed, so these keys are left out instead of being
            // sent as -1.
            if (rssMB >= 0) {
                memInfo.append(",\"rss_mb\":").append(rssMB);
            }
            if (sysMemAvailMB >= 0) {
                memInfo.append(",\"sys_mem_avail_mb\":").append(sysMemAvailMB);
            }

            return memInfo.toString();
        } catch (Throwable t) {
            return ",\"mem_err\":1";
        }
    }

    // 确保设备信息只采集一次（读 /proc/cpuinfo + /proc/meminfo + Build），后续复用缓存
    private static void ensureDeviceInfoCollected() {
        // Double-checked locking on the volatile flag. The fast path skips the lock after the
        // first collection, and the second check inside the lock stops two threads that raced past
        // the first check from collecting twice.
        if (sDeviceInfoCollected) {
            return;
        }
        synchronized (TXRenderWatchDog.class) {
            if (sDeviceInfoCollected) {
                return;
            }
            String hw = null;
            try {
                java.io.BufferedReader br = new java.io.BufferedReader(
                        new java.io.FileReader("/proc/cpuinfo"));
                try {
                    String line;
                    while ((line = br.readLine()) != null) {
                        // Takes the text after the first colon of the first line starting with
                        // "Hardware". If the file has no such line, or it cannot be read,
                        // Build.HARDWARE is used and then "unknown".
                        if (line.startsWith("Hardware")) {
                            int colonIdx = line.indexOf(':');
                            if (colonIdx > 0) {
                                hw = line.substring(colonIdx + 1).trim();
                            }
                            break;
                        }
                    }
                } finally {
                    br.close();
                }
            } catch (Throwable ignored) {
            }
            if (hw == null || hw.isEmpty()) {
                hw = Build.HARDWARE;
                if (hw == null || hw.isEmpty()) {
                    hw = "unknown";
                }
            }
            sDeviceCpuModel = normalizeCpuModel(hw);

            long totalMem = -1;
            try {
                java.io.BufferedReader br = new java.io.BufferedReader(
                        new java.io.FileReader("/proc/meminfo"));
                try {
                    String line;
                    while ((line = br.readLine()) != null) {
                        // MemTotal is in kB, so 7864320 kB becomes 7680 MB below. Non-positive or
                        // unparsable values leave the field at -1.
                        if (line.startsWith("MemTotal:")) {
                            String[] parts = line.split("\\s+");
                            if (parts.length >= 2) {
                                totalMem = Long.parseLong(parts[1]);
                            }
                            break;
                        }
                    }
                } finally {
                    br.close();
                }
            } catch (Throwable ignored) {
            }
            if (totalMem > 0) {
                sDeviceTotalMemoryMb = totalMem / 1024;
            }

            String abi = null;
            try {
                // The first entry of SUPPORTED_ABIS is the device's most preferred ABI. CPU_ABI is
                // used only when that array is null or empty.
                String[] supportedAbis = Build.SUPPORTED_ABIS;
                if (supportedAbis != null && supportedAbis.length > 0) {
                    abi = supportedAbis[0];
                } else {
                    // SUPPORTED_ABIS 不可用时，降级读 CPU_ABI
                    abi = Build.CPU_ABI;
                }

                if (abi == null || abi.isEmpty()) {
                    abi = "unknown";
                }

                sDeviceCpuAbi = abi;

                // is_64bit 直接跟随首选 ABI 判定
                sIs64BitArch = "arm64-v8a".equals(abi) || "x86_64".equals(abi);
                // 调试日志, 排查用途
                TXLogUtil.logDebugWithTag(TAG, "device_info collected: cpu=" + sDeviceCpuModel
                        + ", abi=" + sDeviceCpuAbi
                        + ", is_64bit=" + sIs64BitArch
                        + ", ram=" + (sDeviceTotalMemoryMb > 0 ? sDeviceTotalMemoryMb + "MB" : "unknown")
                        + ", sdk_int=" + Build.VERSION.SDK_INT
                        + ", model=" + Build.MODEL);

            } catch (Throwable t) {
                TXLogUtil.logWarnWithTag(TAG, "failed to collect device info: " + t.getMessage());
            } finally {
                // The flag is set in finally, so an exception while reading the ABI still marks
                // collection as done and it is never tried again. The ABI field then stays null
                // and the getter reports "unknown".
                sDeviceInfoCollected = true;
            }

        }
    }

    // 获取设备 CPU ABI，如：arm64-v8a、armeabi 等。懒初始化::首次调用时采集，后续返回缓存值
    public static String getDeviceCpuAbi() {
        // Each getter runs the lazy collection first, so any static caller, buildPayload included,
        // sees filled values without depending on a constructor having run.
        ensureDeviceInfoCollected();
        return sDeviceCpuAbi != null ? sDeviceCpuAbi : "unknown";
    }
    
    // 获取设备 CPU 型号，如：Qualcomm_SM8350。懒初始化::首次调用时采集，后续返回缓存值
    public static String getDeviceCpuModel() {
        ensureDeviceInfoCollected();
        return sDeviceCpuModel != null ? sDeviceCpuModel : "unknown";
    }
    
    // 获取设备总内存 MB 数。懒初始化::首次调用时采集，后续返回缓存值
    public static long getDeviceTotalMemoryMb() {
        ensureDeviceInfoCollected();
        return sDeviceTotalMemoryMb;
    }
    
    // 获取设备 64 位判定：首选 ABI 为 arm64-v8a 或 x86_64
    public static boolean is64BitArch() {
        ensureDeviceInfoCollected();
        return sIs64BitArch;
    }

    private static final Pattern CPU_MODEL_PATTERN = Pattern.compile(
            "^([A-Za-z][A-Za-z0-9]*)\\s+([A-Za-z][A-Za-z0-9 ]*[0-9][A-Za-z0-9-]*)$");

    // CPU 型号规范化：厂商前缀 + 型号名，压缩为：Qualcomm_SM8350
    private static String normalizeCpuModel(String hardware) {
        // Strips legal suffixes, then splits into vendor and model where the pattern allows. For
        // example, "Qualcomm Technologies, Inc SM8350" loses " Technologies, Inc", and the pattern
        // then gives vendor "Qualcomm" and model "SM8350", so the result is "Qualcomm_SM8350".
        if (hardware == null || hardware.isEmpty()) {
            return "unknown";
        }

        hardware = hardware.trim();
        String original = hardware;

        // 去除公司名 - 使用正则替换防止多余空格残留
        hardware = hardware.replaceAll(",?\\s*Technologies,?\\s*Inc\\.?", "");
        hardware = hardware.replaceAll(",?\\s*Inc\\.?", "");
        hardware = hardware.replaceAll(",?\\s*Co\\.,?\\s*Ltd\\.?", "");
        hardware = hardware.replaceAll(",?\\s*Ltd\\.?", "");
        hardware = hardware.trim();

        // 防空：去除公司名后为空时，兜底回原值
        if (hardware.isEmpty()) {
            hardware = original;
        }

        Matcher m = CPU_MODEL_PATTERN.matcher(hardware);
        // The pattern needs a leading word, whitespace, and a model that starts with a letter and
        // contains a digit. Text that does not fit just has its whitespace replaced by
        // underscores.
        if (m.find()) {
            String vendor = m.group(1);
            String model = m.group(2).trim();
            // 型号名内空格也折叠为下划线
            model = model.replaceAll("\\s+", "_");
            hardware = vendor + "_" + model;
        } else {
            hardware = hardware.replaceAll("\\s+", "_");
        }

        // 剔除杂质，只保留字母数字和 _ -
        hardware = hardware.replaceAll("[^A-Za-z0-9_\\-]", "");
        return hardware.isEmpty() ? "unknown" : hardware;
    }

    /**
     * Stall check. It first flushes any expired frame-stats window, then reads the open frame's
     * start time once into a local, so a frame ending at the same moment cannot clear it between
     * the check and the subtraction.
     */
    @Override
    public void OnMonitor() {
        // 进入方法时先推进帧统计窗口时间轴：即便没有新帧，到期窗口的 worst-case 也能发出
        // try/catch 兜底:任何异常都不能影响 ANR 监控的正常上报
        try {
            mFrameStatsTracker.maybeFlushExpiredWindow();
        } catch (Throwable e) {
            TXLogUtil.logWarnWithTag("TXFrameStats", "maybeFlushExpiredWindow threw: " + e.getMessage());
        }
        long lastActiveTime = mLastActiveTime;
        if (0 == lastActiveTime) {
            return;
        }
        // Time since the open frame began. With a 5,000 ms threshold, 6,000 ms is reported, 3,000
        // ms returns here, and 200,000 ms passes this check but is dropped by the three-minute
        // bound below.
        long nCost = System.currentTimeMillis() - lastActiveTime;
        if (nCost < mThresholdMS && nCost < MAX_ANR_REPORT_MS) {
            return;
        }
        
        // 安全上界:渲染线程长时间未出帧多为进程被冻结，而非真实卡顿，不上报
        if (nCost >= MAX_ANR_REPORT_MS) {
            TXLogUtil.logWarnWithTag(TAG, "skip ANR report due to excessive cost (likely process freeze): cost="
                    + nCost + "ms" + " threshold=" + MAX_ANR_REPORT_MS + "ms");
            return;
        }
        
        // The flag is set before anything is collected, so later checks go to the log-only branch
        // while it stays set. When mJni is null, the stall is only logged.
        if (mJni != null && !mANRReported) {
            mANRReported = true;
            String memInfo = collectMemoryDetail();

            StringBuilder extraInfo = new StringBuilder(128);
            extraInfo.append(",\"cpu_abi\":\"").append(getDeviceCpuAbi()).append("\"");
            extraInfo.append(",\"cpu_model\":\"").append(getDeviceCpuModel()).append("\"");
            long totalRamMb = getDeviceTotalMemoryMb();
            if (totalRamMb > 0) {
                extraInfo.append(",\"ram_mb\":").append(totalRamMb);
            }

            // The memory and device fragments each start with a comma, giving e.g.
            // "cost":6000,"thread":12,"java_used_mb":...,"cpu_abi":"arm64-v8a" with no outer
            // braces.
            String strCustomer = "\"cost\":" + nCost + ",\"thread\":" + mRenderThreadId + memInfo + extraInfo;

            TXToolJni.nativeRefluxReport(TAG, strCustomer);
        } else {
            TXLogUtil.logWarnWithTag(TAG, "thread:" + mRenderThreadId + ",cost:" + nCost);
        }
    }

    @Override
    public void OnPause() {
        // Clearing the start time on pause and resume keeps time spent paused from counting as a
        // stalled frame.
        mLastActiveTime = 0;
    }

    @Override
    public void OnResume() {
        mLastActiveTime = 0;
    }

    @Override
    public void onFrameRateChange(int frameRate) {

    }

    @Override
    public void onFrameBegin() {
        // Marks a frame as open for OnMonitor before the tracker starts its own measurements.
        mLastActiveTime = System.currentTimeMillis();
        if (0 == mRenderThreadId) {
            mRenderThreadId = Thread.currentThread().getId();
        }
        mFrameStatsTracker.onFrameBegin();
    }

    @Override
    public void onOneFrame(long engineHandle) {
        // A finished frame closes the stall window before its statistics are computed, so slow
        // statistics work cannot be counted as part of a stall.
        mLastActiveTime = 0;
        mFrameStatsTracker.onFrameEnd(engineHandle);
    }

    /**
     * Field initializers run before the constructor body whatever their position. The tracker's
     * reporter is bound to this instance's doRefluxReport.
     */
    private final FrameStatsTracker mFrameStatsTracker = new FrameStatsTracker(this::doRefluxReport);

    /**
     * Reporter for the frame-stats window. It sends the payload under a different tag from the
     * stall report, only when mJni is set, and logs any failure instead of throwing.
     */
    public void doRefluxReport(String strCustomer) {
        if (mJni != null && strCustomer != null) {
            try {
                TXToolJni.nativeRefluxReport("SDKCallbackANR", strCustomer);
            } catch (Throwable e) {
                TXLogUtil.logWarnWithTag("TXFrameStats", "reflux report failed: " + e.getMessage());
            }
        }
    }

    // 暴露帧统计器：供外部注册自定义 listener，与默认慢帧回流并行生效
    public FrameStatsTracker getFrameStatsTracker() {
        // Returns the instance that receives the frame callbacks, so listeners added here see the
        // same frames as the watchdog.
        return mFrameStatsTracker;
    }

    // 渲染线程帧级性能统计：CPU 占用率用于分类，Sched Wait 时间用于区分调度等待，GC 阻塞时间识别 GC 影响
    // 诊断分类：
    // - gc > 5% && codeEff < 50%                → GC-ISSUE
    // - wait ≥ 30%（被调度器抢占）              → PREEMPTED
    // - cpuRatio ≥ 85%（纯 CPU 跑慢）           → CPU-BOUND
    // - cpuRatio < 50%（GPU/IO/LOCK 阻塞）      → BLOCKED(GPU/IO/LOCK)
    // - 其余                                    → MIXED
    //
    // 上报窗口:阈值（200ms）以上的慢帧先在内存窗口内累积，每 300s 上报窗口内最慢的一帧(worst-case)，
    // 避免每个慢帧都触发一次上报
    public static final class FrameStatsTracker {

        /**
         * Tag for all tracker logs. The slow-frame threshold is 200 ms, in nanoseconds, so it
         * compares directly with System.nanoTime deltas.
         */
        private static final String TAG = "TXFrameStats";
        private static final long SLOW_FRAME_THRESHOLD_NS = 200_000_000L;
        // 窗口上报间隔：累积内存中的慢帧，每 N ms 上报窗口内 worst-case
        private static final long REPORT_INTERVAL_MS = 5 * 60_000L;

        // 运行时 SDK 版本，仅用于日志
        private static final int RUNTIME_SDK_INT = Build.VERSION.SDK_INT;

        // GC 指标采集开关
        private static final boolean GC_STATS_SUPPORTED = true;
        // 帧耗时超过该值时，下一帧开始采集 GC 快照
        private static final long GC_COLLECT_TRIGGER_NS = SLOW_FRAME_THRESHOLD_NS - 60_000_000L;

        // — 阈值常量（单一来源） ──────────────────────────────────────────────
        // hint 判定均引用本组, 调整一处即可。
        private static final double HINT_CPU_BOUND_RATIO = 85.0;
        /**
         * These ratios are percentages from 0 to 100 and are compared in onFrameEnd. The first
         * matching rule sets the hint.
         */
        private static final double HINT_PREEMPTED_SHARE = 30.0;
        private static final double HINT_GC_SHARE_MINIMUM = 5.0;
        private static final double HINT_GC_CODE_EFFICIENCY = 50.0;
        private static final double HINT_BLOCKED_RATIO = 50.0;

        // 跳过前 60 帧，这段区域不参与统计
        private static final long WARMUP_FRAMES = 60L;

        // schedstat 读失败 5 次后永久 disable
        private static final int SCHEDSTAT_FAIL_DISABLE_THRESHOLD = 5;

        // schedstat 文件内容上限 256B
        private static final int SCHEDSTAT_MAX_BYTES = 256;

        // gc runtime stat 失败 5 次后 disable
        private static final int GC_STAT_FAIL_DISABLE_THRESHOLD = 5;

        /**
         * May be null, in which case doReport drops window reports.
         */
        private final Reporter2 mReporter;

        /**
         * Engine handle from the most recent onFrameEnd. doReport uses it even when the reported
         * sample came from an earlier frame.
         */
        private long mEngineHandle = 0;
        /**
         * Start points of the current frame. A wall start of 0 means no frame has begun since
         * construction or reset, and onFrameEnd skips such frames.
         */
        private long mFrameStartWallNs = 0;
        private long mFrameStartCpuNs = 0;
        /**
         * Counts every frame end, warm-up frames included, so sample indexes match the renderer's
         * frame count since reset.
         */
        private long mFrameIndex = 0;

        // Sched Wait 采集：按渲染线程的独立 schedstat 文件读
        private String mRenderThreadName = null;
        /**
         * Built once from the tid of the first thread to call onFrameBegin. Later reads assume
         * frames stay on that thread.
         */
        private String mSchedstatPath = null;
        private boolean mSchedstatDisabled = false;
        private int mSchedstatFailCount = 0;
        /**
         * Cumulative scheduler wait at frame start, or -1 when unavailable. In that case the
         * frame's wait delta is not computed.
         */
        private long mFrameStartRunnableWaitNs = -1L;

        // GC 累计耗时采集：runtime stat 为累计值，读两次相减得区间增量
        private boolean mGcStatDisabled = false;
        private int mGcStatFailCount = 0;
        /**
         * Cumulative GC values at frame start, or -1 when the snapshot was skipped or failed. The
         * end-of-frame GC delta is computed only when both are non-negative.
         */
        private long mFrameStartGcBlockingMs = -1L;
        private long mFrameStartGcCount = -1L;
        /**
         * Set at each post-warm-up frame end and read at the next frame begin, which decides
         * whether that frame's GC snapshot is taken.
         */
        private boolean mShouldCollectGc = false;

        // 窗口化聚合 worst-case
        private final Object mWindowLock = new Object();
        /**
         * Window state guarded by mWindowLock, because maybeFlushExpiredWindow runs on the
         * monitor's thread while frames end on the render thread. A start of 0 means no window has
         * been opened yet.
         */
        private long mReportWindowStartMs = 0L;
        private long mWorstWallNsInWindow = 0L;
        private FrameSample mWorstSampleInWindow = null;

        // 自定义帧回调监听者（线程安全），与默认慢帧上报并行
        private final CopyOnWriteArrayList<Listener> mListeners = new CopyOnWriteArrayList<>();

        /**
         * Receives every post-warm-up sample, slow or not, on the thread that calls onFrameEnd.
         */
        public interface Listener {
            void onFrame(FrameSample sample);
        }

        public FrameStatsTracker(Reporter2 reporter) {
            mReporter = reporter;
        }

        /**
         * The first slow frame opens the window and becomes its worst without an expiry check.
         * Later frames replace the worst only if strictly slower. Expiry is checked after the
         * comparison. Example: frames of 250 ms at 0 s, 400 ms at 100 s and 220 ms at 310 s send
         * the 400 ms sample and open an empty window at 310 s.
         */
        private void accumulateAndMaybeReport(FrameSample sample, long wallNs) {
            long nowMs = SystemClock.elapsedRealtime();
            FrameSample toReport = null;
            synchronized (mWindowLock) {
                if (mReportWindowStartMs == 0L) {
                    // 窗口首帧：开窗并缓存本帧为 worst
                    mReportWindowStartMs = nowMs;
                    mWorstWallNsInWindow = wallNs;
                    mWorstSampleInWindow = sample;
                    return;
                }
                if (wallNs > mWorstWallNsInWindow) {
                    mWorstWallNsInWindow = wallNs;
                    mWorstSampleInWindow = sample;
                }
                if (nowMs - mReportWindowStartMs >= REPORT_INTERVAL_MS) {
                    // 窗口到期：取 worst 发出，重开空窗
                    toReport = mWorstSampleInWindow;
                    mReportWindowStartMs = nowMs;
                    mWorstWallNsInWindow = 0L;
                    mWorstSampleInWindow = null;
                }
            }
            // The report runs outside the lock, so a slow reporter never blocks the other thread
            // on mWindowLock.
            if (toReport != null) {
                doReport(toReport);
            }
        }

        // 构造上报 payload (JSON 片段):
        // module / user / func / cost / frame / cpu / blocked / ratio 为基础字段，
        // wait / waitR、gc / gcCnt / codeEff 仅在有效时附加，
        // cpu_abi / cpu_model / ram_mb 为静态设备画像，features 为运行时 feature 状态
        public static String buildPayload(FrameSample sample, long engineHandle) {
            // Every numeric field is formatted with Locale.US so decimals use a dot and the
            // fragment stays valid JSON on any device locale. Like the stall report, it has no
            // enclosing braces.
            StringBuilder info = new StringBuilder(500);

            Locale locale = Locale.US;

            info.append("\"module\":\"").append("SlowFrame").append("\",");
            info.append("\"user\":\"").append("mapdev").append("\",");
            info.append("\"func\":\"").append(sample.hint).append("\",");
            info.append("\"cost\":").append(String.format(locale, "%.1f", sample.wallMs)).append(",");
            info.append("\"frame\":").append(sample.frameIndex).append(",");
            info.append("\"cpu\":").append(String.format(locale, "%.1f", sample.cpuMs)).append(",");
            info.append("\"blocked\":").append(String.format(locale, "%.1f", sample.blockedMs)).append(",");
            info.append("\"ratio\":").append(String.format(locale, "%.0f", sample.cpuRatio)).append(",");

            // A negative wait or GC value means it was not measured, so those keys are left out
            // instead of being sent as -1.
            if (sample.runnableWaitMs >= 0) {
                info.append("\"wait\":").append(String.format(locale, "%.1f", sample.runnableWaitMs)).append(",");
                info.append("\"waitR\":").append(String.format(locale, "%.0f", sample.waitShare)).append(",");
            }
            if (sample.gcBlockingMs >= 0) {
                info.append("\"gc\":").append(String.format(locale, "%.1f", sample.gcBlockingMs)).append(",");
                info.append("\"gcCnt\":").append(sample.gcCount).append(",");
                info.append("\"codeEff\":").append(String.format(locale, "%.0f", sample.codeEfficiency)).append(",");
            }

            // 静态设备画像（懒加载缓存）
            info.append("\"cpu_abi\":\"").append(TXRenderWatchDog.getDeviceCpuAbi()).append("\"").append(",");
            info.append("\"cpu_model\":\"").append(TXRenderWatchDog.getDeviceCpuModel()).append("\"");
            long ramMb = TXRenderWatchDog.getDeviceTotalMemoryMb();
            if (ramMb > 0) {
                info.append(",\"ram_mb\":").append(ramMb);
            }

            // 运行时 feature 状态：仅在有引擎句柄时获取
            // try/catch 防护, 不能阻断主报告
            if (engineHandle != 0) {
                try {
                    String fs = TXMapJni.nativeGetFeatureState(engineHandle);
                    if (fs != null && !fs.isEmpty()) {
                        info.append(",\"features\":\"").append(fs).append("\"");
                    }
                } catch (Throwable ignore) {
                    // 异常时字段缺省即可
                }
            }

            return info.toString();
        }

        // 将帧样本分发给所有 listener，单个 listener 异常不影响其他
        private void dispatch(FrameSample sample) {
            // Iterates a snapshot of the copy-on-write list, so listeners may be added or removed
            // during a dispatch without a ConcurrentModificationException.
            for (Listener l : mListeners) {
                try {
                    l.onFrame(sample);
                } catch (Throwable e) {
                    TXLogUtil.logWarnWithTag(TAG, "listener threw: " + e.getMessage());
                }
            }
        }

        // 调 buildPayload 组参并上报
        private void doReport(FrameSample sample) {
            // A null sample, which maybeFlushExpiredWindow cannot pass, or a missing reporter
            // means nothing is sent. Reporter exceptions are caught so frame processing continues.
            if (sample == null || mReporter == null) {
                return;
            }
            String payload = buildPayload(sample, mEngineHandle);
            try {
                mReporter.report(payload);
            } catch (Throwable t) {
                TXLogUtil.logWarnWithTag(TAG, "reporter threw: " + t.getMessage());
            }
        }

        // 读取累计 GC 阻塞时间(ms)，区间增量 = end - begin
        private long readGcBlockingMs() {
            // ART runtime stats are cumulative counters returned as strings, so onFrameEnd
            // subtracts the frame-start value from this one. The -1 result signals unavailable.
            if (mGcStatDisabled || !GC_STATS_SUPPORTED) {
                return -1;
            }
            try {
                String str = Debug.getRuntimeStat("art.gc.blocking-gc-time");
                if (str == null || str.isEmpty()) {
                    return recordGcStatFailure("blocking-gc-time returns null/empty");
                }
                long v = Long.parseLong(str);
                // A successful read resets the shared failure count, so only consecutive failures
                // count toward disabling. Both GC reads share one counter.
                mGcStatFailCount = 0;
                return v;
            } catch (Throwable t) {
                return recordGcStatFailure(t.getMessage());
            }
        }

        // 读取累计 GC 次数，区间增量 = end - begin
        private long readGcCount() {
            if (mGcStatDisabled || !GC_STATS_SUPPORTED) {
                return -1;
            }
            try {
                String str = Debug.getRuntimeStat("art.gc.gc-count");
                if (str == null || str.isEmpty()) {
                    return recordGcStatFailure("gc-count returns null/empty");
                }
                long v = Long.parseLong(str);
                mGcStatFailCount = 0;
                return v;
            } catch (Throwable t) {
                return recordGcStatFailure(t.getMessage());
            }
        }

        // 记录 GC 统计读取失败：首次失败打日志，累计达到阈值后关闭 GC 统计
        private long recordGcStatFailure(String errDetail) {
            // The counter is shared by both GC readers. The warning is logged only on the first
            // failure of a run, and five consecutive failures turn GC stats off for this tracker
            // for good.
            mGcStatFailCount++;
            if (mGcStatFailCount == 1) {
                TXLogUtil.logWarnWithTag(TAG, "gc runtime stat read failed (will retry): " + errDetail);
            }
            if (mGcStatFailCount >= GC_STAT_FAIL_DISABLE_THRESHOLD) {
                mGcStatDisabled = true;
                TXLogUtil.logWarnWithTag(TAG,
                        "gc runtime stat disabled after " + mGcStatFailCount + " failures");
            }
            return -1;
        }

        // 读本线程累计 Sched Wait 时间(纳秒)：/proc/self/task/<tid>/schedstat
        private long readSchedstatWaitNs() {
            // Reads the whole small schedstat file, but stops once more than 256 bytes have
            // arrived so an unexpected file cannot grow the buffer without limit.
            if (mSchedstatDisabled || mSchedstatPath == null) {
                return -1;
            }
            java.io.FileInputStream fis = null;
            try {
                fis = new java.io.FileInputStream(mSchedstatPath);
                java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream(64);
                byte[] buf = new byte[64];
                int total = 0;
                int n;
                while ((n = fis.read(buf)) > 0) {
                    total += n;
                    if (total > SCHEDSTAT_MAX_BYTES) {
                        break;
                    }
                    bos.write(buf, 0, n);
                }
                String content = bos.toString("US-ASCII").trim();
                // schedstat 格式：runtime_ns waittime_ns ntimeslices
                int firstSpace = content.indexOf(' ');
                if (firstSpace > 0) {
                    int secondSpace = content.indexOf(' ', firstSpace + 1);
                    // Takes the second field. For "123456789 4567890 42" it returns 4567890 ns,
                    // and when only two fields are present it takes the rest of the line.
                    String wait = secondSpace < 0
                            ? content.substring(firstSpace + 1)
                            : content.substring(firstSpace + 1, secondSpace);
                    long waitNs = Long.parseLong(wait);
                    mSchedstatFailCount = 0;
                    return waitNs;
                }
                // Content with no space is thrown into the same catch, so a malformed file counts
                // toward the five-failure disable just as a read error does.
                throw new java.io.IOException("schedstat format unexpected: " + content);
            } catch (Throwable t) {
                mSchedstatFailCount++;
                if (mSchedstatFailCount == 1) {
                    TXLogUtil.logWarnWithTag(TAG, "schedstat read failed (will retry): " + t.getMessage());
                }
                if (mSchedstatFailCount >= SCHEDSTAT_FAIL_DISABLE_THRESHOLD) {
                    mSchedstatDisabled = true;
                    TXLogUtil.logWarnWithTag(TAG, "schedstat disabled after " + mSchedstatFailCount + " failures");
                }
                return -1;
            } finally {
                if (fis != null) {
                    try { fis.close(); } catch (IOException ignored) { }
                }
            }
        }

        // 注册帧回调 listener；有 listener 时每帧样本都会分发给它
        public void addListener(Listener l) {
            // addIfAbsent keeps duplicates out, so one listener added twice still gets each sample
            // only once.
            if (l == null) {
                return;
            }
            // 同一 listener 只注册一次
            mListeners.addIfAbsent(l);
        }

        // 主动 flush 已超过 REPORT_INTERVAL_MS 的窗口中最差样本：即便没有新慢帧进入，
        // 窗口到期也强制上报并重开窗口
        //   窗口未开 / 窗口内无样本 / 窗口未到期 -> 直接返回
        // 锁内取出待发样本，锁外上报
        public void maybeFlushExpiredWindow() {
            // Called from OnMonitor, so the worst frame still goes out after its five minutes when
            // no new slow frame arrives to trigger accumulateAndMaybeReport.
            FrameSample toReport = null;
            synchronized (mWindowLock) {
                if (mReportWindowStartMs == 0L || mWorstSampleInWindow == null) {
                    return;
                }
                long nowMs = SystemClock.elapsedRealtime();
                if (nowMs - mReportWindowStartMs < REPORT_INTERVAL_MS) {
                    return;
                }
                toReport = mWorstSampleInWindow;
                mReportWindowStartMs = nowMs;
                mWorstWallNsInWindow = 0L;
                mWorstSampleInWindow = null;
            }
            doReport(toReport);
        }

        /**
         * Wall time and thread CPU time are read before anything else, so the file reads below
         * fall inside the measured frame and add to its cost.
         */
        public void onFrameBegin() {
            mFrameStartWallNs = System.nanoTime();
            mFrameStartCpuNs = Debug.threadCpuTimeNanos();
            // 首次调用时缓存渲染线程名 + 构造 schedstat 路径（按 tid，只做一次）
            if (mRenderThreadName == null) {
                mRenderThreadName = Thread.currentThread().getName();
                int tid = android.os.Process.myTid();
                mSchedstatPath = "/proc/self/task/" + tid + "/schedstat";
                TXLogUtil.logDebugWithTag(TAG, "render thread = " + mRenderThreadName
                        + ", tid=" + tid
                        + ", threshold=" + (SLOW_FRAME_THRESHOLD_NS / 1_000_000) + "ms"
                        + ", warmup=" + WARMUP_FRAMES + " frames"
                        + ", productionReportInterval=" + (REPORT_INTERVAL_MS / 1000) + "s"
                        + ", runtimeSdkInt=" + RUNTIME_SDK_INT
                        + ", gcStatsSupported=" + GC_STATS_SUPPORTED);
            }
            // The wait snapshot is taken on every frame. GC snapshots are taken only when the
            // previous frame ran past 140 ms or listeners exist; otherwise both starts are set to
            // -1 so stale values are never subtracted.
            mFrameStartRunnableWaitNs = readSchedstatWaitNs();
            // GC 快照采集：上一帧较慢或有 listener 时才采集
            if (mShouldCollectGc || !mListeners.isEmpty()) {
                if (GC_STATS_SUPPORTED && !mGcStatDisabled) {
                    mFrameStartGcBlockingMs = readGcBlockingMs();
                    mFrameStartGcCount = readGcCount();
                } else {
                    mFrameStartGcBlockingMs = -1;
                    mFrameStartGcCount = -1;
                }
            } else {
                mFrameStartGcBlockingMs = -1;
                mFrameStartGcCount = -1;
            }
        }

        /**
         * Only frames after the first 60 since construction or reset are measured. Each measured
         * frame is classified, logged if slow, and then either dispatched to listeners or fed to
         * the report window.
         */
        public void onFrameEnd(long engineHandle) {
            mEngineHandle = engineHandle;
            mFrameIndex++;
            // 跳过前 60 帧的初始化噪声帧
            if (mFrameIndex <= WARMUP_FRAMES) {
                return;
            }
            // Guards against an end with no begin since reset, which would otherwise measure from
            // a zero start.
            if (mFrameStartWallNs <= 0) {
                return;
            }

            long wallNs = System.nanoTime() - mFrameStartWallNs;
            boolean isSlow = wallNs > SLOW_FRAME_THRESHOLD_NS;
            boolean hasListeners = !mListeners.isEmpty();
            // Updated only after warm-up. During the first 60 frames it keeps its previous value.
            mShouldCollectGc = wallNs > GC_COLLECT_TRIGGER_NS || hasListeners;
            // 正常帧 && 无自定义 listener: 直接返回
            if (!isSlow && !hasListeners) {
                return;
            }

            long cpuNanos = Debug.threadCpuTimeNanos() - mFrameStartCpuNs;
            // 纳秒转毫秒
            double wallMs = wallNs / 1_000_000.0;
            double cpuMs = Math.max(0L, cpuNanos) / 1_000_000.0;
            // Percent of wall time spent on CPU: 225 ms of CPU in a 250 ms frame gives 90. A
            // negative CPU delta is clamped to 0.
            double cpuRatio = wallNs > 0 ? (Math.max(0L, cpuNanos) * 100.0) / wallNs : 0.0;

            double waitShare = -1.0;    // Sched Wait 占 wall 比例
            double runnableWaitMs = -1.0;   // Runnable 就绪态的等待时长
            if (mFrameStartRunnableWaitNs >= 0) {
                long nowWaitNs = readSchedstatWaitNs();
                if (nowWaitNs >= 0) {
                    // A negative delta would mean the counter went backwards, so it is clamped to
                    // 0. A wait of 100 ms in a 250 ms frame gives a share of 40.
                    double deltaWaitNs = Math.max(0L, nowWaitNs - mFrameStartRunnableWaitNs);
                    runnableWaitMs = deltaWaitNs / 1_000_000.0;
                    waitShare = wallNs > 0 ? (deltaWaitNs * 100.0) / wallNs : 0.0;
                }
            }

            // GC 区间归因：runtime stat 为累计值，(end - begin) 得本帧内的增量
            //   codeEfficiency = (cpuMs − cpu 权重 × gcBlockingMs) / wallMs × 100
            //   取不到时为 -1
            int gcCount = -1;       // 区间内 GC 次数
            double gcBlockingMs = -1.0;     // 区间内 GC 阻塞时长(ms)
            double gcShare = -1.0;      // 占比 = gcBlockingMs / wallMs × 100
            double codeEfficiency = -1.0;       // 扣除 GC 影响后的有效 CPU 占比
            if (GC_STATS_SUPPORTED && mFrameStartGcBlockingMs >= 0 && mFrameStartGcCount >= 0) {
                long nowGcBlockingMs = readGcBlockingMs();
                long nowGcCount = readGcCount();
                if (nowGcBlockingMs >= 0 && nowGcCount >= 0) {
                    // 负值视为计数异常，按 0 处理
                    double diffGcMs = Math.max(0L, nowGcBlockingMs - mFrameStartGcBlockingMs);
                    long diffGcCount = Math.max(0L, nowGcCount - mFrameStartGcCount);
                    gcCount = (int) Math.min(Integer.MAX_VALUE, diffGcCount);
                    gcBlockingMs = diffGcMs;
                    gcShare = wallMs > 0 ? (diffGcMs * 100.0) / wallMs : 0.0;
                    // foot = cpuMs + wait + blocked，权重 = cpuMs / foot；需要 wait 有效
                    double foot = cpuMs + runnableWaitMs + blockedRaw(wallMs, cpuMs, runnableWaitMs);
                    if (runnableWaitMs >= 0 && foot > 0) {
                        // Removes only the CPU-weighted part of GC time. With wall 250, CPU 100
                        // and wait 50, blocked is 100 and the foot 250, so the weight is 0.4; 40
                        // ms of GC leaves 100 − 16 = 84 ms, a codeEff of 33.6, and a gcShare of
                        // 16.
                        double weight = cpuMs / foot;
                        double adjustedCpuMs = Math.max(0.0, cpuMs - weight * diffGcMs);
                        codeEfficiency = wallMs > 0 ? (adjustedCpuMs * 100.0) / wallMs : 0.0;
                    }
                }
            }

            // 诊断分类
            String hint;
            // blocked = wall - cpu - wait（wait 为 -1 时退化为 wall - cpu）
            double blockedMs = runnableWaitMs >= 0 ? Math.max(0.0, wallMs - cpuMs - runnableWaitMs) : Math.max(0.0, wallMs - cpuMs);
            // Checked first and in order. The 33.6 / 16 example is GC-ISSUE; with no GC issue, a
            // 40 percent wait gives PREEMPTED, a 90 percent CPU ratio gives CPU-BOUND, and a ratio
            // under 50 gives BLOCKED.
            if (codeEfficiency < HINT_GC_CODE_EFFICIENCY
                    && codeEfficiency >= 0 && gcBlockingMs >= 0 && gcShare > HINT_GC_SHARE_MINIMUM) {
                hint = "GC-ISSUE";          // GC 明显拉低有效 CPU 占比
            } else if (waitShare >= HINT_PREEMPTED_SHARE) {
                hint = "PREEMPTED";         // 调度等待占主导
            } else if (cpuRatio >= HINT_CPU_BOUND_RATIO) {
                hint = "CPU-BOUND";         // 纯 CPU 跑慢
            } else if (cpuRatio < HINT_BLOCKED_RATIO) {
                hint = "BLOCKED(GPU/IO/LOCK)";  // 阻塞占主导
            } else {
                hint = "MIXED";
            }

            FrameSample sample = new FrameSample(mFrameIndex, wallMs, cpuMs, blockedMs, cpuRatio, hint, isSlow,
                    runnableWaitMs, waitShare, gcBlockingMs, gcCount, codeEfficiency);

            // Every slow frame is logged, whether or not it is later reported, with n/a for a
            // metric that was not measured.
            if (isSlow) {
                String waitInfo = runnableWaitMs >= 0
                        ? String.format(Locale.US, " wait=%.2fms(%.1f%%)", runnableWaitMs, waitShare) : " wait=n/a";
                String gcInfo = gcBlockingMs >= 0
                        ? String.format(Locale.US, " gc=%.1fms/%d(%.1f%%) codeEff=%.0f%%", gcBlockingMs, gcCount, gcShare, codeEfficiency) : " gc=n/a";
                TXLogUtil.logWarnWithTag(TAG, String.format(Locale.US,
                        "[SlowFrame] #%d wall=%.2fms cpu=%.2fms blocked=%.2fms cpuRatio=%.1f%% hint=%s%s%s",
                        mFrameIndex, wallMs, cpuMs, blockedMs, cpuRatio, hint, waitInfo, gcInfo));
            }

            //   1) 有 listener：dispatch sample
            //   2) 无 listener：慢帧经过窗口聚合后 worst-case 上报
            if (hasListeners) {
                dispatch(sample);
                return;
            }
            if (isSlow) {
                accumulateAndMaybeReport(sample, wallNs);
            }
        }

        /**
         * Null is ignored. Removal takes effect for dispatches that begin after it.
         */
        public void removeListener(Listener listener) {
            if (listener == null) {
                return;
            }
            mListeners.remove(listener);
        }

        /**
         * Restarts the frame count, so the 60-frame warm-up applies again, and clears the frame
         * start so the next end without a begin is skipped. Window, schedstat and GC-failure state
         * are kept.
         */
        public void reset() {
            mFrameIndex = 0;
            mFrameStartWallNs = 0;
            mFrameStartCpuNs = 0;
            mShouldCollectGc = false;
        }

        // 单帧统计样本
        public static final class FrameSample {
            public final long frameIndex;
            public final double wallMs;
            public final double cpuMs;
            public final double blockedMs;
            public final double cpuRatio;
            public final String hint;
            public final boolean isSlow;
            public final double runnableWaitMs;
            public final double waitShare;
            public final double gcBlockingMs;
            public final int gcCount;
            public final double codeEfficiency;

            public FrameSample(long frameIndex, double wallMs, double cpuMs, double blockedMs, double cpuRatio,
                               String hint, boolean isSlow, double runnableWaitMs, double waitShare,
                               double gcBlockingMs, int gcCount, double codeEfficiency) {
                this.frameIndex = frameIndex;
                this.wallMs = wallMs;
                this.cpuMs = cpuMs;
                this.blockedMs = blockedMs;
                this.cpuRatio = cpuRatio;
                this.hint = hint;
                this.isSlow = isSlow;
                this.runnableWaitMs = runnableWaitMs;
                this.waitShare = waitShare;
                this.gcBlockingMs = gcBlockingMs;
                this.gcCount = gcCount;
                this.codeEfficiency = codeEfficiency;
            }
        }
    }

    /**
     * Receives the finished payload from doReport outside the window lock. The watchdog binds it
     * to doRefluxReport.
     */
    public interface Reporter2 {
        // 上报一段已组装好的 payload 字符串
        void report(String payload);
    }

    // blocked 项：wall - cpu - wait，wait 为 -1 时退化为 wall - cpu，结果不小于 0
    private static double blockedRaw(double wallMs, double cpuMs, double runnableWaitMs) {
        // Whatever of the wall time is neither CPU nor scheduler wait, never below 0. With wall
        // 250, CPU 200 and wait 80 it returns 0, so the foot sum becomes 280, not 250.
        return runnableWaitMs >= 0
                ? Math.max(0.0, wallMs - cpuMs - runnableWaitMs) : Math.max(0.0, wallMs - cpuMs);
    }
}
