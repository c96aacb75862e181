/*
 * Implements ILogger by forwarding every call, with its tag and message unchanged, to the TLog
 * method of the same name, so code written against ILogger writes into TLog.
 */
package app.navi.adapter;

import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.ILogger;

public class TLogLoggerAdapter implements ILogger {
    @Override
    public void d(String tag, String logInfo) {
        TLog.d(tag, logInfo);
    }

    @Override
    public void e(String tag, String logInfo) {
        TLog.e(tag, logInfo);
    }

    @Override
    public void i(String tag, String logInfo) {
        TLog.i(tag, logInfo);
    }

    @Override
    public void v(String tag, String logInfo) {
        TLog.v(tag, logInfo);
    }

    @Override
    public void w(String tag, String logInfo) {
        TLog.w(tag, logInfo);
    }

    @Override
    public void e(String tag, String logInfoFormat, Throwable throwable) {
        TLog.e(tag, logInfoFormat, throwable);
    }
}
