/*
 * Holds the configuration for an mmap appender as a subclass of Plog.AppenderSettingBase:
 * directory, file name prefix, buffer and rotation limits, a zlib switch, a speed cap and a
 * rotation time, all public fields.
 */
package com.tencent.pangu.plog.appender;

import com.tencent.pangu.plog.Plog;

public class MMapAppender {
    public static class Setting extends Plog.AppenderSettingBase {
        public String logDir;
        public String filenamePrefix;
        public int mmapSizeLimit;
        public int rotateSizeLimit;
        public boolean enableZLib;
        public int maxSpeed;
        public int rotateTime;

        public Setting(String logDir, String filenamePrefix) {
            // The defaults are mmapSizeLimit 8 * 1024 = 8192, rotateSizeLimit 200 * 1024 * 1024 =
            // 209715200 (well within int range), zlib on, maxSpeed 0 and rotateTime 300.
            this(logDir, filenamePrefix, 8 * 1024, 200 * 1024 * 1024, true, 0, 300);
        }

        public Setting(String logDir, String filenamePrefix, int mmapSizeLimit, int rotateSizeLimit, boolean enableZLib, int maxSpeed, int rotateTime) {
            this.logDir = logDir;
            this.filenamePrefix = filenamePrefix;
            this.mmapSizeLimit = mmapSizeLimit;
            this.rotateSizeLimit = rotateSizeLimit;
            this.enableZLib = enableZLib;
            this.maxSpeed = maxSpeed;
            this.rotateTime = rotateTime;
        }
    }
}
