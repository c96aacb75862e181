/*
 * Holds the configuration for an emit appender as a subclass of Plog.AppenderSettingBase: a log
 * directory, a file name prefix and three numeric limits, all public and writable after
 * construction.
 */
package com.tencent.pangu.plog.appender;

import com.tencent.pangu.plog.Plog;

public class EmitAppender {
    public static class Setting extends Plog.AppenderSettingBase {
        public String logDir;
        public String filenamePrefix;
        public int mmapSizeLimit;
        public int maxSpeed;
        public int rotateTime;

        public Setting(String logDir, String filenamePrefix) {
            // The short form fills in mmapSizeLimit 150 * 1024 = 153600, maxSpeed 0 and rotateTime
            // 300.
            this(logDir, filenamePrefix, 150 * 1024, 0, 300);
        }

        public Setting(String logDir, String filenamePrefix, int mmapSizeLimit, int maxSpeed, int rotateTime) {
            this.logDir = logDir;
            this.filenamePrefix = filenamePrefix;
            this.mmapSizeLimit = mmapSizeLimit;
            this.maxSpeed = maxSpeed;
            this.rotateTime = rotateTime;
        }
    }
}
