/*
 * Holds the settings that the cloud callback assembles and passes to
 * BeaconReporter.enableReportInside, with the Android context as well.
 */
package app.model;

import android.content.Context;

public class ReportConfig {
    public boolean enableBeacon = false;
    // 推广渠道号
    public String channel;
    // WE车 ID
    public String carId;
    // 用户 ID
    public String userId;
    // APP 版本号
    public String appVersion;
    public Context context;

    /**
     * Leaves out context, and prints carId under the label weCarId.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReportConfig{");
        sb.append("enableBeacon:").append(enableBeacon).append(", ");
        sb.append("channel:").append(channel).append(", ");
        sb.append("weCarId:").append(carId).append(", ");
        sb.append("userId:").append(userId).append(", ");
        sb.append("appVersion:").append(appVersion).append("}");
        return sb.toString();
    }
}
