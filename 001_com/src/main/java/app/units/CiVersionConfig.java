/*
 * Splits a dotted version string once, at class load, into an integer build number and a
 * three-part base version, which the two getters expose.
 */
package app.units;

import com.tencent.selritra.vnutil.tool.LogUtil;

public class CiVersionConfig {

    public static String ciVersion = "0.1.0.1";

    public static String baseVersion = "0.0.0"; // 去掉编译版本号的基线版本号

    static {
        LogUtil.info("RDMCIConfigs", "init(). CIVersion = " + ciVersion);
    }

    public static int buildNumber;

    static {
        if (ciVersion != null) {
            final String version = ciVersion;
            ciVersion = null;
            String[] parts = version.split("\\.");
            if (parts.length >= 4) { // 一般是 1.2.3.4
                try {
                    buildNumber = Integer.parseInt(parts[3]);
                    baseVersion = parts[0] + "." + parts[1] + "." + parts[2];
                } catch (NumberFormatException e) {
                    LogUtil.errorWithException("RDMCIConfigs", "", e);
                }
            }
        }
    }

    public static int getBuildNumber() {
        return buildNumber;
    }

    public static String getBaseVersion() {
        return baseVersion;
    }
}
