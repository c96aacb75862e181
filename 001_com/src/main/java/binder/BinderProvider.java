/*
 * Holds queued report records in memory as a single shared instance. init must run first: until
 * then report drops records. Uploads then run on one scheduler thread every pollingInterval.
 * upload takes up to maxUploadNum records from the head under the lock, sends them outside it, and
 * on error puts them back in front.
 */
package binder;

import android.content.Context;

import com.tencent.cloudlog.log.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import callback.ResponseCallback;
import error.ResponseError;
import log.report.ReportDispatcher;

/**
 * Queues cloud-log records and sends them in batches through the ReportDispatcher at the polling
 * interval. The queue keeps at most maxDBCount records; the oldest are dropped first. A batch that
 * fails goes back to the head of the queue.
 */
public class BinderProvider {
    private static final String TAG = "BinderProvider";
    private static final BinderProvider INSTANCE = new BinderProvider();

    public final LinkedList<Map<String, String>> pending = new LinkedList<>();
    public BinderConfig config;
    public ScheduledExecutorService scheduler;

    public static BinderProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, BinderConfig config) {
        this.config = config;
        // Only the first init starts the scheduler, so a later init replaces config but keeps the
        // first interval.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleWithFixedDelay(this::upload, config.pollingInterval, config.pollingInterval,
                    TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void report(Map<String, String> message) {
        if (config == null) {
            return;
        }
        pending.addLast(message);
        // Trims from the head, so the oldest records go first: with maxDBCount 1000 and 1000
        // queued, a new record drops the first one.
        while (pending.size() > config.maxDBCount) {
            pending.removeFirst();
        }
    }

    public final void upload() {
        final List<Map<String, String>> batch = new ArrayList<>();
        // Only taking the batch is locked, so report can keep adding while the dispatch is in
        // flight.
        synchronized (this) {
            while (!pending.isEmpty() && batch.size() < config.maxUploadNum) {
                batch.add(pending.removeFirst());
            }
        }
        if (batch.isEmpty()) {
            return;
        }
        if (config.detailLogEnabled) {
            LogUtils.d(TAG, "upload " + batch.size() + " records");
        }
        ReportDispatcher.report(batch, new ResponseCallback<Object>() {
            @Override
            public void onResponse(Object response) {
            }

            @Override
            public void onError(ResponseError error) {
                synchronized (BinderProvider.this) {
                    // Failed records go back in front of records queued since, so the next upload
                    // retries them first.
                    pending.addAll(0, batch);
                    // Here the tail is trimmed instead, so newer records are dropped: 990 queued
                    // plus a failed batch of 50 is 1040, and the last 40 are removed.
                    while (pending.size() > config.maxDBCount) {
                        pending.removeLast();
                    }
                }
            }
        });
    }
}
