/*
 * Runs one blocking OkHttp call on an executor thread and reports the outcome to an image pipeline
 * NetworkFetcher.Callback. run hands the stored call, fetch info and callback to executeCall.
 * executeCall records connect timing, the response code and two response IP headers into the
 * caller context. It then streams the body to onResponse, or sends errors through notifyFailure.
 * Every path ends by reporting the task to the dispatcher as finished, which lets queued fetches
 * start.
 */
package app.imagefetch;

import android.os.SystemClock;

import com.facebook.imagepipeline.producers.NetworkFetcher;

import java.io.IOException;

import app.imagepipeline.PipelineContextUtils;
import logging.Logger2;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FetchRunnable implements Runnable {

    public ImageLibDispatcher dispatcher;
    public Call call;
    public BinderProvider.FetchInfo requestInfo;
    public NetworkFetcher.Callback callback;

    public FetchRunnable(ImageLibDispatcher dispatcher, Call call, BinderProvider.FetchInfo requestInfo, NetworkFetcher.Callback callback) {
        this.dispatcher = dispatcher;
        this.call = call;
        this.requestInfo = requestInfo;
        this.callback = callback;
    }

    /**
     * Returns the request URL's host, or an empty string when the null checks fail. The dispatcher
     * compares these strings exactly, so every task without a host is counted against one shared
     * "" host.
     */
    public String getHost() {
        if (null != call
                && null != call.request()
                && null != call.request().url()
                && null != call.request().url().host()) {
            return call.request().url().host();
        }
        return "";
    }

    /**
     * A canceled call is reported through onCancellation rather than onFailure, so a cancel made
     * elsewhere is not surfaced to the callback as an error.
     */
    public final void notifyFailure(Call call, Exception ioe, NetworkFetcher.Callback callback) {
        if (call.isCanceled()){
            callback.onCancellation();
        } else {
            callback.onFailure(ioe);
        }
    }

    public final void executeCall(final Call call,
                        final BinderProvider.FetchInfo info,
                        final NetworkFetcher.Callback callback) {
        // The caller context taken from the fetch info is the key for every timing and diagnostic
        // record made below.
        final Object ctx = info.getContext().getCallerContext();
        try {
            PipelineContextUtils.recordStartConnectTime(ctx);
            Response response = call.execute();
            PipelineContextUtils.recordEndConnectTime(ctx);
            // Uses elapsedRealtime, which is a monotonic clock, so this value only makes sense
            // when compared with other elapsedRealtime readings.
            info.responseTime = SystemClock.elapsedRealtime();
            final ResponseBody body = response.body();

            PipelineContextUtils.recordResponseCode(ctx, response.code());

            Headers headers = response.headers();
            if (null != headers) {
                String clientIp = headers.get("X-Client-Ip");
                if (null != clientIp) {
                    PipelineContextUtils.recordResponseClientIp(ctx, clientIp);
                }

                String serverIp = headers.get("X-Server-Ip");
                if (null != serverIp) {
                    PipelineContextUtils.recordResponseServerIp(ctx, serverIp);
                }
            }

            try {
                if (!response.isSuccessful()) {
                    // A non-2xx status is reported as a failure and the method returns, but the
                    // finally below still closes the body.
                    notifyFailure(call, new IOException("Unexpected HTTP code " + response), callback);
                    return;
                }
                long contentLength = body.contentLength();
                // contentLength is -1 when the size is unknown. For example, a chunked response
                // gives -1, and the callback receives 0 instead of a negative length.
                if (contentLength < 0) {
                    contentLength = 0;
                }
                // The body is closed in the finally right after onResponse returns, so the
                // callback has to consume the stream before returning.
                callback.onResponse(body.byteStream(), (int) contentLength);
            } catch (Exception e) {
                PipelineContextUtils.recordThrowable(ctx, e);
                notifyFailure(call, e, callback);
            } finally {
                try {
                    // Close errors are only logged, so they cannot produce a second callback after
                    // onResponse or a failure has already been reported.
                    body.close();
                } catch (Exception ioe) {
                    Logger2.error("FetchRunnable", "Exception when closing response body", ioe);
                }
            }
        } catch (Exception e) {
            // Reached when execute() or the header handling throws. The end time is recorded here
            // as well, so the connect span is closed on failure too.
            PipelineContextUtils.recordEndConnectTime(ctx);
            PipelineContextUtils.recordThrowable(ctx, e);
            notifyFailure(call, e, callback);
        } finally {
            // Runs on every path, including the early return for a bad status. This frees the
            // running slot so the dispatcher can promote the next ready task.
            dispatcher.finished(this);
        }
    }

    @Override
    public void run() {
        executeCall(call, requestInfo, callback);
    }
}
