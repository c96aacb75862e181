/*
 * Holds startup settings for the tdb module; the no-argument constructor gives every field a
 * default, including a freshly built cloud control settings object, so callers override only what
 * they need.
 */
package com.tencent.pangu.tdb;

public class TdbSettings {
    public String channel;
    public String imei;
    public String rootPath;
    public TdbCloudControlSettings cloudControlSettings;
    // for test
    public boolean gnssPlaybackEnabled;
    public String gnssPlayBackFile;
    public TdbEnv env;

    public TdbSettings() {
        channel = "1001015245";
        imei = "123456789tdb";
        rootPath = "/sdcard/tencent/tdb/";
        gnssPlaybackEnabled = false;
        gnssPlayBackFile = "/sdcard/tencent/tdb/gnss_test.txt";
        // PROD has code 3 in TdbEnv.
        env = TdbEnv.PROD;
        cloudControlSettings = new TdbCloudControlSettings();
        // DEBUG_LEVEL has code -1, so only VERBOSE is lower.
        cloudControlSettings.logLevel = TdbLogLevel.DEBUG_LEVEL;
        cloudControlSettings.isDataCollectEnable = true;
        cloudControlSettings.isDataUploadEnable = true;
        cloudControlSettings.maxInternetTrafficPerMonth = 200;
        // The daily default of 10 stays under the monthly default of 200.
        cloudControlSettings.maxInternetTrafficPerDay = 10;
        cloudControlSettings.maxDiskSpaceUsage = 500;
        cloudControlSettings.dataCollectElements = 8388607L;
        cloudControlSettings.gnssPointLimit = 5;
        // 7 * 24 * 3600 = 604800 seconds, seven days.
        cloudControlSettings.maxLocalDataExpireTimeSec = 7 * 24 * 3600;
    }
}
