package c.t.m.location;

/**
 * Process-wide settings of the location SDK: app identity, channel and device ids, and a few
 * switches.
 */
public class CommonSettings {
    public static String appKey = "";
    public static String appName = "";
    public static String appVersion = "";
    public static String defaultChannelId = "";
    public static String defaultPhoneNumber = "";
    public static String channelId = "";
    public static String channelImei = "";
    public static String qimei = "";
    public static String q16 = "";
    public static String q36 = "";
    public static String oaid = "";
    public static String openid = "";
    public static String staffType;
    public static int platform;
    public static int indoorParkStatus;
    public static boolean offlineLogDisabled;

    public static String getStaffType() {
        return staffType;
    }
}
