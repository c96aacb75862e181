/*
 * Describes one local file cache for upload: subclasses supply the network type, the byte
 * transform, size, count and age limits, name and readiness, while the base class gives defaults
 * for the rest. File name, cache key, cache directory and store are each derived on first request
 * and kept in fields, so later calls return the same value unless the field is cleared.
 * ReflowStats collects the counters that logStats prints.
 */
package c.t.m.location;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import java.util.ArrayList;
import java.util.List;

public abstract class UploadConfig2 {
    /**
     * getPendingFiles returns this list itself, so changes made by callers are seen by this
     * object.
     */
    public List<String> pendingFiles = new ArrayList<>();
    public String cacheDir;
    /**
     * Volatile, so a key computed by one thread is visible to others; it is filled lazily by
     * getCacheKey.
     */
    public volatile String cacheKey;
    public String fileName;
    public BundleBuilder store = null;

    public abstract NetworkType getNetworkType();

    public abstract byte[] process(byte[] data);

    public abstract int getMaxFiles();

    public abstract long getMaxFileSize();

    public abstract long getMinSpace();

    public abstract long getMaxAge();

    public abstract long getMinAge();

    public abstract String getTag();

    public abstract String getName();

    public abstract String getSubDir();

    public abstract OnlineState getOnlineState();

    /**
     * Must return exactly two values; getLowerRange only forwards this result.
     */
    @Size(max = 2, min = 2)
    public abstract long[] fetchLowerRange();

    @Size(max = 2, min = 2)
    public abstract long[] fetchUpperRange();

    public abstract boolean isReady();

    public void reset() {

    }

    public String getSuffix() {
        return "";
    }

    public String getPrefix() {
        return "";
    }

    public boolean accept(String fileName) {
        return true;
    }

    public void logStats(ReflowStats stats) {
        Logger2.info("Reflow", this.getName() + ", " + stats.toString());
    }

    public boolean isPaused() {
        return false;
    }

    public boolean shouldRetry() {
        return false;
    }

    public int getPriority() {
        return 1;
    }

    public int getTimeout() {
        return 1000;
    }

    public int getRetryCount() {
        return 1;
    }

    public void onDataReceived(@NonNull byte[] data, boolean modified, String fileName) {

    }

    @Size(max = 2, min = 2)
    public long[] getLowerRange() {
        return fetchLowerRange();
    }

    @Size(max = 2, min = 2)
    public long[] getUpperRange() {
        return fetchUpperRange();
    }

    /**
     * Derived from getName on first use and then reused; an empty fileName is rebuilt just like a
     * null one.
     */
    public String getFileName() {
        if (StringUtils2.isEmpty(this.fileName)) {
            this.fileName = ReflowUtil.toFileName(this.getName());
        }
        return this.fileName;
    }

    public long getMinFreeBytes() {
        // 52,428,800 bytes, that is 50 × 1024 × 1024.
        return 52428800;
    }

    public boolean useSuffix() {
        return true;
    }

    public long getDefaultMaxBytes() {
        // 107,374,182,400 bytes, that is 100 × 1024³; getMaxBytes and getMobileDailyLimit fall
        // back to it.
        return 107374182400L;
    }

    /**
     * Bytes a day this cache may upload over the mobile network; the default is that of
     * getDefaultMaxBytes.
     */
    public long getMobileDailyLimit() {
        return getDefaultMaxBytes();
    }

    public long getMaxBytes() {
        return getDefaultMaxBytes();
    }

    /**
     * Creates a BundleServiceBridge only when no store has been assigned, so setting store first
     * replaces the default.
     */
    public BundleBuilder getStore() {
        if (this.store == null) {
            this.store = new BundleServiceBridge();
        }
        return this.store;
    }

    /**
     * Uses the last eight characters of the device model, or "default" when the model is null or
     * shorter. Name "wifi" with model "ABCDEFGHIJ" gives "wifi_CDEFGHIJ", plus "_" and
     * DeviceModelDesc.getDesc() when useSuffix is true.
     */
    public String getCacheKey() {
        if (StringUtils2.isEmpty(this.cacheKey)) {
            String deviceModel = DeviceModelDesc.getModel();
            String deviceDesc = "default";
            if (deviceModel != null && deviceModel.length() >= 8) {
                deviceDesc = deviceModel.substring(deviceModel.length() - 8);
            }
            deviceModel = this.getName() + "_" + deviceDesc;
            this.cacheKey = this.useSuffix() ? deviceModel + "_" + DeviceModelDesc.getDesc() : deviceModel;
        }
        return this.cacheKey;
    }

    public List<String> getPendingFiles() {
        return this.pendingFiles;
    }

    public String getLogDir() {
        return getCacheDir();
    }

    /**
     * Joins the absolute path of the "txCdRf" app directory with getName, e.g. ".../txCdRf/wifi";
     * getLogDir returns the same path.
     */
    public String getCacheDir() {
        if (StringUtils2.isEmpty(this.cacheDir)) {
            this.cacheDir = FileUtils2.getDir(AppContext.getContext(), "txCdRf").getAbsolutePath() + "/" + this.getName();
        }
        return this.cacheDir;
    }

    public enum OnlineState {
        NONE,
        OnLine,
        OffLine,
    }

    /**
     * Counters grouped as wf and nwf, each with front and back sides holding count, size, age and
     * limit, plus directory and space totals.
     */
    public static class ReflowStats {
        public long wfFrontCount = 0L;
        public long wfBackCount = 0L;
        public long nwfFrontCount = 0L;
        public long nwfBackCount = 0L;
        public long wfFrontAge = 0L;
        public long wfBackAge = 0L;
        public long nwfFrontAge = 0L;
        public long nwfBackAge = 0L;
        public long wfFrontSize = 0L;
        public long wfBackSize = 0L;
        public long nwfFrontSize = 0L;
        public long nwfBackSize = 0L;
        public long wfFrontLimit = 0L;
        public long wfBackLimit = 0L;
        public long nwfFrontLimit = 0L;
        public long nwfBackLimit = 0L;
        public long dirFileLimit = 0L;
        public int dirFileCount = 0;
        public long spaceTotal = 0L;
        public long spaceRemainFree = 0L;

        @Override
        public String toString() {
            // Each bracket prints count, size, age and limit in that order, after the directory
            // and space figures.
            String stats = "dirFiles=[" + this.dirFileCount + "," + this.dirFileLimit + "], spaceRemain=[" + this.spaceRemainFree + ", " + this.spaceTotal + "]";
            stats = stats + ", wf_f=[" + this.wfFrontCount + ", " + this.wfFrontSize + ", " + this.wfFrontAge + ", " + this.wfFrontLimit + "]";
            stats = stats + ", wf_b=[" + this.wfBackCount + ", " + this.wfBackSize + ", " + this.wfBackAge + ", " + this.wfBackLimit + "]";
            stats = stats + ", nwf_f=[" + this.nwfFrontCount + ", " + this.nwfFrontSize + ", " + this.nwfFrontAge + ", " + this.nwfFrontLimit + "]";
            stats = stats + ", nwf_b=[" + this.nwfBackCount + ", " + this.nwfBackSize + ", " + this.nwfBackAge + ", " + this.nwfBackLimit + "]";
            return stats;
        }
    }

    public enum NetworkType {
        Wifi,
        Mobile,
        MobileAndWifi;

        NetworkType() {
        }
    }
}
