/*
 * Supplies upload settings and record framing for reflowing GNSS track data by overriding the
 * UploadConfig2 hooks. getPrefix and getSuffix build the framing strings, and getSubDir picks the
 * endpoint. All three switch on isNewUrlEnabled: with car mode and the new-URL flag on, both
 * strings gain the vehicle prefix and the trajectory_uni path is used. isReady holds only under a
 * config flag, car mode and a reflow mode of 1. process runs each payload through the ByteCodec
 * encryptor.
 */
package c.t.m.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GnssTrackReflow extends UploadConfig2 {
    /**
     * Shared by getSuffix and getPrefix for the time-of-day field; dateTimeFormat below feeds only
     * getSuffix.
     */
    public SimpleDateFormat timeFormat = DateFormatUtil.getFormat("HHmmss");
    public SimpleDateFormat dateTimeFormat = DateFormatUtil.getFormat("yyyyMMdd-HHmmss");

    @Override
    public String getSuffix() {
        // The vehicle prefix is added only when isNewUrlEnabled holds, the same test getSubDir
        // uses to choose trajectory_uni, so the line shape and the endpoint switch together.
        String vehicle = isNewUrlEnabled() ? getVehiclePrefix() : "";
        LocationRecord record = DataReflowManager.getInstance().getInitContext();
        // One Date feeds both formatted fields, so the date-time and time-of-day parts cannot fall
        // on different seconds.
        Date now = new Date();
        String times = this.dateTimeFormat.format(now);
        String coordinate = ReflowUtil.formatCoordinate(record.getLatitude(), record.getLongitude());
        String fileName = getFileName();
        String tag = getTag();
        String timePart = this.timeFormat.format(now) + ",baseInfo,";
        String baseInfo = ReflowUtil.formatBaseInfo(record, getFileName());
        // With the new URL off, the line is date-time, coordinate, gnss, file name, then a plus
        // the tag, the time, baseInfo and the base info, joined by commas except where the tag
        // runs straight into the time.
        return vehicle + times + "," + coordinate + ",gnss," + fileName + ",a" + tag + timePart + baseInfo;
    }

    @Override
    public boolean isReady() {
        // All three must hold: the enable_reflow_gnss_track flag, car mode, and a reflow mode of
        // exactly 1.
        return ConfigManager2.getInstance().getBoolean("enable_reflow_gnss_track") && LocationContext.getInstance().isCarMode() && GnssLogFormatter.getInstance().getReflowMode() == 1;
    }

    @Override
    public boolean shouldRetry() {
        return true;
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public boolean isPaused() {
        return super.isPaused();
    }

    public String getVehiclePrefix() {
        return "wecar\t";
    }

    public boolean isNewUrlEnabled() {
        return LocationContext.getInstance().isCarMode() && ConfigManager2.getInstance().getBoolean("enable_reflow_gnss_new_url");
    }

    @Override
    public String getCacheDir() {
        return super.getCacheDir();
    }

    @Override
    public long getMaxFileSize() {
        return 5000L;
    }

    @Override
    public long getMinSpace() {
        return 259200000L;
    }

    @Override
    public BundleBuilder getStore() {
        return super.getStore();
    }

    @Override
    public List<String> getPendingFiles() {
        return super.getPendingFiles();
    }

    @Override
    public int getMaxFiles() {
        return 51200;
    }

    @Override
    public int getTimeout() {
        return super.getTimeout();
    }

    @Override
    public long getMaxAge() {
        return 52428800;
    }

    @Override
    public int getRetryCount() {
        return super.getRetryCount();
    }

    @Override
    public long getMinAge() {
        return 102400;
    }

    @Override
    public String getTag() {
        return "&#";
    }

    @Override
    public String getFileName() {
        return super.getFileName();
    }

    @Override
    public String getName() {
        return "GT";
    }

    @Override
    public long getMinFreeBytes() {
        return super.getMinFreeBytes();
    }

    @Override
    public UploadConfig2.NetworkType getNetworkType() {
        return NetworkType.MobileAndWifi;
    }

    /**
     * The lower pair repeats the getMinAge and getMaxAge values, and each value stays below its
     * counterpart in fetchUpperRange.
     */
    @Override
    public long[] fetchLowerRange() {
        return new long[]{102400, 52428800};
    }

    @Override
    public long[] fetchUpperRange() {
        return new long[]{10485760, 104857600};
    }

    @Override
    public long getDefaultMaxBytes() {
        return super.getDefaultMaxBytes();
    }

    @Override
    public UploadConfig2.OnlineState getOnlineState() {
        return OnlineState.OnLine;
    }

    @Override
    public String getSubDir() {
        String cur_url;
        if (isNewUrlEnabled()) {
            cur_url = UrlConfig.backflowHost + "/backflow/trajectory_uni";
        } else {
            cur_url = UrlConfig.backflowHost + "/backflow/trajectory";
        }
        // The URL message is only concatenated when Logger2 is enabled.
        if (Logger2.isEnabled()) {
            Logger2.debug("REPLACE_URL", "ReflowGnssTrack cur_url: " + cur_url);
        }
        return cur_url;
    }

    @Override
    public String getCacheKey() {
        return super.getCacheKey();
    }

    @Override
    public String getPrefix() {
        String vehicle = isNewUrlEnabled() ? getVehiclePrefix() : "";
        // The time of day, trackid, file name, channel id and channel imei are joined by commas,
        // preceded by the vehicle prefix when the new URL is on.
        return vehicle + this.timeFormat.format(new Date()) + ",trackid," + getFileName() + "," + DeviceInfo2.getChannelId() + "," + DeviceInfo2.getChannelImei();
    }

    @Override
    public byte[] process(byte[] data) {
        data = ByteCodec.getEncryptor().encrypt(data, true);
        // If StringUtils2.isEmptyBytes treats the encryptor's output as empty, the shared
        // ArrayUtils.EMPTY_BYTES is returned in its place.
        boolean res = StringUtils2.isEmptyBytes(data);
        if (res) {
            data = ArrayUtils.EMPTY_BYTES;
        }
        return data;
    }

    @Override
    public void logStats(UploadConfig2.ReflowStats stats) {
        super.logStats(stats);
    }

    @Override
    public boolean accept(String fileName) {
        return super.accept(fileName);
    }
}
