/*
 * Implements the taiutils logger interface by writing each message to Android's Log at the
 * matching level. The pid, tid and main-thread id arguments are ignored, so only the tag and text
 * reach logcat. Flush and close do nothing because this class holds nothing to flush or release.
 */
package app.log;

import android.util.Log;

import com.tencent.taiutils.log.ILogger;

public class AndroidLogger implements ILogger {

    @Override
    public void appenderFlush(boolean isSync) {

    }

    @Override
    public void appenderClose() {

    }

    @Override
    public void logV(final String tag, int pid, long tid, long maintid, String log) {
        Log.v(tag, log);
    }

    @Override
    public void logD(String tag, int pid, long tid, long maintid, String log) {
        Log.d(tag, log);
    }

    @Override
    public void logI(String tag, int pid, long tid, long maintid, String log) {
        Log.i(tag, log);
    }

    @Override
    public void logW(String tag, int pid, long tid, long maintid, String log) {
        Log.w(tag, log);
    }

    @Override
    public void logE(String tag, int pid, long tid, long maintid, String log) {
        Log.e(tag, log);
    }
}
