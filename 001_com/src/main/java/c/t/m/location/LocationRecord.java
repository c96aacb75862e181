package c.t.m.location;

import android.content.Context;

/**
 * What every reflow record carries: the SDK header, the device fields and the context they are
 * read in.
 */
public abstract class LocationRecord {

    /**
     * The app and SDK a record comes from.
     */
    public interface RecordHeader {
        String getAppName();

        String getSdkVersion();

        String getSdkType();

        String getAppVersion();

        String getPackageName();

        String getKey();
    }

    /**
     * The user and device a record comes from.
     */
    public interface RecordBody {
        String getAccount();

        String getUserId();

        String getImsi();

        String getMac();

        String getOsName();

        String getBrand();

        String getChannelId();

        String getNetworkType();

        String getDeviceId();

        String getCarrier();

        String getModel();

        String getOsVersion();

        String getDeviceDesc();

        String getUid();

        String getExtra();

        String getVersionName();

        String getVersionCode();

        String getBuildTag();

        String getDeviceState();
    }

    /**
     * One upload request for a reflow: forced or not, what kind of data, the delay before it runs
     * and, for FILES, the time window of the files to send.
     */
    public static class LogRecord {
        public boolean force;
        public DataType dataType;
        public long delayMs;
        public long startMs;
        public long endMs;
        public boolean ignoreUploadCc;

        public static LogRecord create(boolean force, DataType dataType, long delayMs) {
            LogRecord record = new LogRecord();
            record.force = force;
            record.dataType = dataType;
            record.delayMs = delayMs;
            return record;
        }

        @Override
        public String toString() {
            return "LogRecord{" + force + "," + dataType + "," + delayMs + "," + startMs + "," + endMs + "," + ignoreUploadCc + "}";
        }
    }

    /**
     * Position of the last fix the SDK delivered, 0 before the first.
     */
    public double getLatitude() {
        LocationData fix = LocationDispatcher.getLastFix();
        return fix == null ? 0.0 : fix.getLatitude();
    }

    public double getLongitude() {
        LocationData fix = LocationDispatcher.getLastFix();
        return fix == null ? 0.0 : fix.getLongitude();
    }

    public abstract RecordHeader getSdkInfo();

    public abstract RecordBody getDeviceInfo();

    public abstract Context getContext();
}
