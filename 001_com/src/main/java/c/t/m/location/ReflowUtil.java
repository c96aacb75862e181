package c.t.m.location;

import java.util.Locale;

/**
 * Texts the reflow files are named and headed with.
 */
public class ReflowUtil {

    public static String formatCoordinate(double latitude, double longitude) {
        return String.format(Locale.ENGLISH, "%.6f,%.6f", latitude, longitude);
    }

    /**
     * App, SDK and device fields of the record, comma-separated, then the file name.
     */
    public static String formatBaseInfo(LocationRecord record, String fileName) {
        LocationRecord.RecordHeader header = record.getSdkInfo();
        LocationRecord.RecordBody body = record.getDeviceInfo();
        return header.getAppName() + "," + header.getAppVersion() + "," + header.getSdkVersion() + ","
                + header.getPackageName() + "," + body.getDeviceId() + "," + body.getModel() + ","
                + body.getOsVersion() + "," + body.getNetworkType() + "," + fileName;
    }

    /**
     * The id of one run of a reflow: its name and the start time.
     */
    public static String toFileName(String name) {
        return name + "_" + System.currentTimeMillis();
    }
}
