/*
 * Implements the cloud log library's ILog interface by forwarding each level, and the overload
 * that takes a Throwable, to the shared ReportLog.log instance, so that library's output uses the
 * same "Taes"/"TalreVel" logger as the report code.
 */
package talrevel;

import com.tencent.cloudlog.log.ILog;

public class LogAdapter implements ILog {
    @Override
    public void d(String tag, String msg) {
        ReportLog.log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        ReportLog.log.e(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable cause) {
        ReportLog.log.e(tag, msg, cause);
    }

    @Override
    public void w(String tag, String msg) {
        ReportLog.log.w(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        ReportLog.log.i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        ReportLog.log.v(tag, msg);
    }
}
