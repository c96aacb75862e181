/*
 * Runs a bounded retry loop for a failed operation. scheduleRetry stores the error and posts
 * RetryTask after three seconds. Each run either asks the listeners to retry, up to three times,
 * or tells them to stop. The stopped flag, set by stop and cleared by resume, gates every path
 * through refreshReTryState.
 */
package sota.update;

import androidx.annotation.NonNull;

import com.tencent.sota.utils.ThreadUtils2;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动重试任务
 */

public class AutoRetryProcessor {

    public final List<RetryListener> listeners = new ArrayList<>(2);
    public final RetryTask retryTask = new RetryTask();

    /**
     * Retries since the last reset. RetryTask raises it to at most 3 and sets it back to 0
     * whenever listeners get onStop.
     */
    public volatile int retryCount = 0;
    public volatile boolean stopped = false;
    /**
     * The last error given to scheduleRetry. resume reports these defaults if no retry was
     * scheduled before.
     */
    public volatile int errorCode = 5038;
    public volatile String errorMessage = "Stop Download";

    public AutoRetryProcessor(@NonNull RetryListener listener) {
        listeners.add(listener);
    }

    public synchronized void reset() {
        this.retryCount = 0;
    }

    public synchronized void scheduleRetry(int errorCode, String errorMessage) {
        // When stopped is false, refreshReTryState has already sent onStop and nothing is posted.
        // Only with stopped true is the error stored and the task queued.
        if (refreshReTryState(errorCode, errorMessage)) return;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        ThreadUtils2.postDelayed(this.retryTask, 3000L);
    }

    public synchronized void stop() {
        this.stopped = true;
    }

    /**
     * Not synchronized itself. It is reached from the synchronized methods and from RetryTask.run,
     * and returns true only after resetting the count and notifying the listeners.
     */
    public final boolean refreshReTryState(int errorCode, String errorMessage) {
        // retrying only continues while the flag is set; otherwise listeners are told to stop
        if (!stopped) {
            SotaLogUtil.d("SOTA_TAES", "SotaDownloadAutoRetryProcessor.refreshReTryState: StopReTry");
            this.retryCount = 0;
            for (RetryListener retryListener : listeners) {
                retryListener.onStop(errorCode, errorMessage);
            }
            return true;
        }
        return false;
    }

    public synchronized void resume() {
        this.stopped = false;
        // Removing the pending task keeps it from running after resume. With stopped now false,
        // the call below always sends onStop with the last stored error and zeroes the count.
        ThreadUtils2.removeCallbacks(this.retryTask);
        refreshReTryState(errorCode, errorMessage);
    }

    public class RetryTask implements Runnable {

        @Override
        public void run() {
            if (refreshReTryState(errorCode, errorMessage)) {
                return;
            }
            // Example: runs finding retryCount 0, 1 and 2 send onRetry with 1, 2 and 3. The run
            // that finds 3 falls through to the stop handling.
            boolean isAutoReTry = 3 > retryCount;
            if (isAutoReTry) {
                retryCount++;
                SotaLogUtil.d("SOTA_TAES", "SotaDownloadAutoRetryProcessor.retry: Current: " + retryCount);
                for (RetryListener retryListener : listeners) {
                    retryListener.onRetry(retryCount);
                }
                return;
            }
            // these error codes end the retries without notifying the listeners
            switch (errorCode) {
                case 5037:
                case 5038:
                case 5031:
                case 5033:
                    // retryCount stays at 3 here, so later runs come back here until reset or
                    // resume zeroes it.
                    return;
            }
            SotaLogUtil.e("SOTA_TAES", "SotaDownloadAutoRetryProcessor.retry: End");
            retryCount = 0;
            for (RetryListener retryListener : listeners) {
                retryListener.onStop(errorCode, errorMessage);
            }

        }
    }

    /**
     * 下载重试组件监听
     */
    public interface RetryListener {

        void onRetry(int retryCount);

        void onStop(int errorCode, String errorMessage);
    }
}
