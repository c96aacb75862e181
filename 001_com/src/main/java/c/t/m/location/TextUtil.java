/*
 * Provides static helpers for the reflow data path: building per-device cache keys, pruning a
 * directory by age, size and file count, tracking a per-day mobile-data budget in
 * SharedPreferences, and joining record fields into comma-separated lines. cleanDirSafely wraps
 * cleanDirectory so that any error, such as an invalid ignore regex, is logged instead of thrown.
 * exceedsMobileDailyQuota uses timeOfDayMillis and prefixedKey to find today's stored counters,
 * and getPreferences to reach them.
 */
package c.t.m.location;

import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class TextUtil {
    /**
     * Read without locking in getPreferences; while it is null, every call falls back to KvStore's
     * preferences named LocationSDK_Reflow.
     */
    public static volatile SharedPreferences preferences;

    public static String buildCacheKey(String tag) {
        TrackParams params = TrackSettings.getInstance().getParams();
        String deviceId = params == null ? "" : params.getBody().getDeviceId();

        // Falls back to the device model when params is null or the device id is blank, giving
        // tag_model_brand instead of tag_deviceId_brand.
        return tag + "_" + (ByteCheck.isBlank(deviceId) ? DeviceModelDesc.getModel() : deviceId)
            + "_" + DeviceModelDesc.getBrand();
    }

    /**
     * 清理文件：
     * 1. 优先删掉早于 maxAge 或长度为 0 的文件
     * 2. 剩余文件超出 maxBytes 或 maxCount 时，按修改时间保留最新的文件
     */
    public static void cleanDirectory(String dir, long maxAge, long maxBytes, int
            maxCount, List<String> ignorePatterns) {
        File dirFile = new File(dir);
        if (!(dirFile.exists() && dirFile.isDirectory())) {
            return;
        }

        // A null pattern list is treated as empty, so no file is protected from the size and count
        // pass.
        List<String> ignores = ignorePatterns != null ? ignorePatterns : Collections.<String>emptyList();

        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log("ReflowUtil", "cleanDirStrategy: "
                + dir + ", " + maxAge + "ms, " + maxBytes + ", " + maxCount + ", " + ignores);
        }

        File[] files = dirFile.listFiles();
        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log("ReflowUtil", "cleanDirStrategy: listFiles() length="
                + (files == null ? "null" : files.length));
        }

        if (ByteCheck.isEmpty(files)) {
            return;
        }

        List<Pattern> ignorePatternList = new ArrayList<>();
        for (String it : ignores) {
            // An invalid regex throws here, before any file is touched.
            ignorePatternList.add(Pattern.compile(it));
        }

        long curTime = System.currentTimeMillis();
        List<File> remainFiles = new ArrayList<>();
        long remainFileLen = 0, delFileCount = 0, delFileLen = 0;
        for (File file : files) {
            if (file == null || !file.exists() || file.isDirectory()) {
                continue;
            }
            String fileName = file.getName();
            long fileLen = file.length();
            long lastModified = file.lastModified();

            // Math.abs makes a timestamp more than maxAge in the future count as expired too;
            // zero-length files are deleted regardless of age.
            boolean expired = Math.abs(curTime - lastModified) > maxAge;
            if (expired || fileLen == 0) {
                delFileLen += fileLen;
                ++delFileCount;
                // Deleted files count toward delFileCount and delFileLen even if the delete call
                // reports failure.
                boolean deleteFlag = FileUtils2.delete(file);
                if (ReflowLogUtil.isEnabled()) {
                    ReflowLogUtil.log("ReflowUtil", "cleanDirStrategy: delete file: "
                        + "expired=" + expired + ", " + "fileLen=" + fileLen + ", curT=" + curTime
                        + ", lastModified=" + lastModified
                        + ", " + "deleteFlag=" + deleteFlag + ", " + "fileNam=" + fileName);
                }
                continue;
            }

            boolean ignore = false;
            for (Pattern pattern : ignorePatternList) {
                // matches() needs the whole name to match, not a substring; matching files survive
                // and are left out of remainFiles, so they count against neither maxBytes nor
                // maxCount.
                if (pattern.matcher(fileName).matches()) {
                    if (ReflowLogUtil.isEnabled()) {
                        ReflowLogUtil.log("ReflowUtil",
                            "cleanDirStrategy: ignore fileName by regex:"
                                + fileName + ", " + pattern.pattern());
                    }
                    ignore = true;
                    break;
                }
            }
            if (ignore) {
                continue;
            }

            remainFileLen += fileLen;
            remainFiles.add(file);
        }
        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log("ReflowUtil", "cleanDirStrategy: step1 : "
                + "remainFileCount=" + remainFiles.size()
                + ", remainFileLen=" + remainFileLen
                + ", delFileCount=" + delFileCount
                + ", delFileLen=" + delFileLen);
        }

        long delFileCountTmp = 0;
        long delFileLenTmp = 0;
        if ((remainFileLen > maxBytes) || (remainFiles.size() > maxCount)) {
            Collections.sort(remainFiles, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    // Orders files newest first; comparing signs instead of casting the long
                    // difference to int avoids overflow.
                    long v = f1.lastModified() - f2.lastModified();
                    return v > 0 ? -1 : (v < 0 ? 1 : 0);
                }
            });

            int preMaxIndix = 0;
            long tmpLen = 0;
            // The loop stops only after the running length reaches maxBytes. The file that crosses
            // the limit is kept, so the kept total can exceed maxBytes, and at most maxCount
            // files remain.
            while (preMaxIndix < remainFiles.size() && tmpLen < maxBytes && preMaxIndix < maxCount) {
                // Example: with maxBytes 100, maxCount 10 and newest-first sizes 60, 50, 30, the
                // total is below 100 after the first file and 110 after the second, so two files
                // stay and the 30-byte file is deleted.
                tmpLen += remainFiles.get(preMaxIndix).length();
                ++preMaxIndix;
            }
            if (ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.log("ReflowUtil",
                    "cleanDirStrategy: tmpIdx=" + preMaxIndix + ", " + "size="
                        + remainFiles.size());
            }
            // The loop already keeps the index between 0 and the list size; the clamps guard the
            // subList call.
            preMaxIndix = Math.max(preMaxIndix, 0);
            preMaxIndix = Math.min(preMaxIndix, remainFiles.size());

            // subList is a view of remainFiles, so it is copied before removeAll changes the list
            // it views.
            List<File> delFiles = new ArrayList<>(
                remainFiles.subList(preMaxIndix, remainFiles.size()));
            remainFiles.removeAll(delFiles);
            delFileCountTmp = delFiles.size();
            // The deleted length is derived from the two totals rather than summed file by file.
            delFileLenTmp = remainFileLen - tmpLen;
            remainFileLen = tmpLen;

            StringBuilder sb = new StringBuilder(
                "cleanDirStrategy: delete files exceed dirSize " + delFiles.size() + "-["
                    + preMaxIndix + "," + remainFiles.size() + ")" + " :");
            for (int i = 0; i < delFiles.size(); i++) {
                File it = delFiles.get(i);
                boolean deleteFlag = FileUtils2.delete(it);
                if (ReflowLogUtil.isEnabled()) {
                    sb.append(i == 0 ? "" : ";").append(it.getName()).append(",")
                        .append(it.lastModified()).append(",").append(deleteFlag);
                }
            }
            if (ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.log("ReflowUtil", sb.toString());
            }
        }
        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil
                .log("ReflowUtil", "cleanDirStrategy: step2 : "
                    + "remainFileCount=" + remainFiles.size()
                    + ", remainFileLen=" + remainFileLen
                    + ", delFileCount=" + delFileCountTmp
                    + ", delFileLen=" + delFileLenTmp);
        }
    }

    public static SharedPreferences getPreferences() {
        if (preferences == null) {
            return KvStore.getPreferences("LocationSDK_Reflow");
        }
        return preferences;
    }

    /**
     * Namespaces stored keys by config name, for example with the suffix
     * _today_mobile_buffer_cost.
     */
    public static String prefixedKey(UploadConfig2 config, String suffix) {
        return config.getName() + suffix;
    }

    public static void cleanDirWithDefaults(String dir, long maxAge, long maxBytes) {
        // Uses a cap of 10000 files and no ignore patterns.
        cleanDirSafely(dir, maxAge, maxBytes, 10000, null);
    }

    public static void cleanDirSafely(String dir, long maxAge, long maxBytes, int maxCount, List<String>
            ignorePatterns) {
        try {
            cleanDirectory(dir, maxAge, maxBytes, maxCount, ignorePatterns);
        } catch (Throwable e) {
            if (ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.logError("ReflowUtil", "cleanDirStrategy() error.", e);
            }
        }
    }

    /** 获取当日已过毫秒数 */
    public static long timeOfDayMillis(long currentTimeInMillis) {
        long tickTime8 = TimeUnit.HOURS.toMillis(8);
        long oneDay = TimeUnit.DAYS.toMillis(1);
        // The result is the milliseconds since midnight at UTC+8, for example 0 becomes 28800000.
        return (currentTimeInMillis + tickTime8) % oneDay;
    }

    /**
     * 判断是否超出流量上线
     */
    public static boolean exceedsMobileDailyQuota(UploadConfig2 config, long minFreeBytes) {
        DeviceIdProvider.NetworkType netStatus = DeviceIdProvider.getNetworkType();

        long curTimeInMs = System.currentTimeMillis();
        // Subtracting the time of day gives the epoch millis of today's UTC+8 midnight; it is
        // stored beside the cost to show which day that cost belongs to.
        long timeToday = curTimeInMs - timeOfDayMillis(curTimeInMs);
        String timeTodayKey = prefixedKey(config, "_today_mobile_buffer_time");
        String costTodayKey = prefixedKey(config, "_today_mobile_buffer_cost");
        long spTime = KvStore.get(getPreferences(), timeTodayKey, Long.valueOf(0));
        long spCost = KvStore.get(getPreferences(), costTodayKey, Long.valueOf(0));
        // A stored day that differs from today means the counter is stale, so today's cost
        // restarts at 0.
        long costToday = spTime == timeToday ? spCost : 0;
        boolean exceedsMax = false;
        // Only mobile networks are metered: on any other network nothing is written and false is
        // returned.
        if (netStatus == DeviceIdProvider.NetworkType.NETWORK_MOBILE) {
            // The check uses the cost from before this call, so one request may push the total
            // past the limit. Example: with limit 1000, stored 900 and minFreeBytes 200, the call
            // returns false and stores 1100; the next mobile call returns true.
            if (costToday > config.getMobileDailyLimit()) {
                exceedsMax = true;
            } else {
                KvStore.put(getPreferences(), timeTodayKey, Long.valueOf(timeToday));
                // Both keys are rewritten together, so a new day's first write also resets the
                // stored date.
                KvStore.put(getPreferences(), costTodayKey, Long.valueOf(costToday + minFreeBytes));
            }
        }

        if (ReflowLogUtil.isEnabled()) {
            ReflowLogUtil.log("ReflowUtil", "judgeExceedMobileTrafficToday:" + exceedsMax
                + ", " + config.getName() + ", netStatus=" + netStatus + ", curTimeMs="
                + curTimeInMs + ", timeToday=" + timeToday + ", costToday=" + costToday
                + ", spTime=" + spTime + ", spCost=" + spCost);
        }

        return exceedsMax;
    }

    /**
     * Builds an 11-column comma-separated line: two leading empty columns, then device id, model,
     * payload, two empty columns, lat, lon, record type and header extra. A blank payload or extra
     * becomes an empty column.
     */
    public static String formatRecordRow(TrackParams.RecordHeader header, TrackParams.RecordBody body) {
        String deviceId = body.getDeviceId();
        String lat = body.getLabel();
        String lon = body.getLabel();
        String uuid = header.getRecordType();
        // elem0 already holds the two empty leading columns joined by a comma.
        StringBuilder elem0 = new StringBuilder("").append(',').append("");
        String providerInfo = header.getExtra();
        String ext = body.getPayload();

        return elem0
            .append(',').append(deviceId)
            .append(',').append(DeviceModelDesc.getModel())
            .append(',').append(ByteCheck.isBlank(ext) ? "" : ext)
            .append(',').append("")
            .append(',').append("")
            .append(',').append(lat)
            .append(',').append(lon)
            .append(',').append(uuid)
            .append(',').append(ByteCheck.isBlank(providerInfo) ? "" : providerInfo)
            .toString();
    }

    /**
     * Joins 19 fields with commas: the header timestamp, channel, key and tick time, then the body
     * fields from count to note, then extra. Any null object field appears as the text null
     * through string concatenation.
     */
    public static String formatRecord(TrackParams params, String extra) {
        TrackParams.RecordHeader header = params.getHeader();
        TrackParams.RecordBody body = params.getBody();
        return String.valueOf(header.getTimestamp())
            + SEP + header.getChannel()
            + SEP + header.getKey()
            + SEP + header.getTickTime()
            + SEP + body.getCount()
            + SEP + body.getNetwork()
            + SEP + body.getDeviceId()
            + SEP + body.getLat()
            + SEP + body.getLon()
            + SEP + body.getAccuracy()
            + SEP + body.getLabel()
            + SEP + body.getAltitude()
            + SEP + body.getSpeed()
            + SEP + body.getBearing()
            + SEP + body.getHeading()
            + SEP + body.getProvider()
            + SEP + body.getStatus()
            + SEP + body.getNote()
            + SEP + extra;
    }

    private static final String SEP = ",";
}
