/*
 * Handles message-queue events for a file descriptor; when it becomes readable and the first byte
 * read is 'e', it calls f(true) on the FdLeakMonitor instance.
 */
package navi.obnenia;

import android.os.MessageQueue;

import androidx.annotation.NonNull;

import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.fd.FdLeakMonitor;

import java.io.FileDescriptor;
import java.io.FileInputStream;

public class ObneNiaFdListener implements MessageQueue.OnFileDescriptorEventListener {
    @Override
    public int onFileDescriptorEvents(@NonNull FileDescriptor fd, int events) {
        // Only an event mask of exactly EVENT_INPUT triggers a read; any other mask falls through
        // and keeps the listener.
        if(events == EVENT_INPUT) {
            try {
                FileInputStream fis = new FileInputStream(fd);
                byte[] buff = new byte[1024];
                if (fis.read(buff) > 0 && buff[0] == 'e') {
                    FdLeakMonitor.getInstance().f(true);
                }
            } catch (Throwable throwable) {
                // On any failure, passes false to nEnableLeakDetectThisTime and returns 0, which
                // unregisters this listener; the final return of 1 keeps watching for input.
                FdLeakMonitor.nEnableLeakDetectThisTime(false);
                Logger.INSTANCE.exception("VelleVel_ObneNia_Monitor", throwable);
                return 0;
            }
        }
        return 1;
    }
}
