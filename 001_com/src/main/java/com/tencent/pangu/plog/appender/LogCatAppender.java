/*
 * An empty settings object for a logcat appender, with nothing beyond what AppenderSettingBase
 * provides.
 */
package com.tencent.pangu.plog.appender;

import com.tencent.pangu.plog.Plog;

public class LogCatAppender {
    public static class Setting extends Plog.AppenderSettingBase {
        public Setting() {
            super();
        }
    }
}
