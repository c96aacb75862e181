/*
 * Process-wide static flags and values with no accessors or locking. Every boolean starts false,
 * insDeviceType starts at InsDeviceType.NOT_SUPPORT's value and privateDataPath starts null, so
 * any reader that runs before the host assigns a field sees these defaults.
 */
package com.tencent.wecarnavi.navisdk;

import com.tencent.wecarnavi.navisdk.business.geotrigger.InsDeviceType;

/** Switches of the navigation that the host sets at start-up. */
public class NaviConfig {
    public static boolean isTas;
    public static boolean remoteApiConnected;
    public static boolean volumeEnabled;
    public static boolean floatingHomeEnabled;
    public static boolean mapResetNeeded;
    public static boolean useRefreshRateController;
    public static boolean mirrorFullScreenSupport;
    public static boolean isFragmentCentered;
    public static boolean dashboardOnRight;
    public static boolean showStatusBar;
    public static boolean showExitButton;
    public static boolean supportVoice;
    public static boolean supportAsr;
    public static boolean supportAccount;
    public static boolean supportAutoUpdate;
    public static boolean supportFavoriteSync;
    public static boolean supportFeedback;
    public static boolean supportOfflineDownload;
    public static boolean supportPushPoi;
    public static boolean supportSkinSwitch;
    public static boolean supportTeamTrip;
    /**
     * Kept as the int from InsDeviceType.value(), not as the enum itself, and it stays at
     * NOT_SUPPORT's value until assigned.
     */
    public static int insDeviceType = InsDeviceType.NOT_SUPPORT.value();
    public static String privateDataPath;
}
