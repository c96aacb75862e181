package c.t.m.location;

import android.content.Context;

import com.oplus.os.OplusBuild;

/**
 * Base of a client of the vendor's system services. connect() checks that the vendor service can
 * be had and reports the outcome to the success task or the failure sink, also to those set after
 * it ran.
 */
public abstract class ApiClientBase<O, T extends ApiClientBase<O, T>> {
    public final Context context;
    public final Api<O> api;
    public final O options;
    public final ItemGroup group;
    public final boolean sharedClient;
    public Task2 successTask;
    public EventSink failureSink;
    public StatusResult status;

    public ApiClientBase(Context context, Api<O> api, O options, ItemGroup group, boolean sharedClient) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.group = group;
        this.sharedClient = sharedClient;
    }

    public abstract void checkAuthResult(AuthInfo authInfo);

    /**
     * The vendor services exist from the vendor's OS version 26 on.
     */
    public void connect() {
        int osVersion = 0;
        try {
            osVersion = OplusBuild.getOplusOSVERSION();
        } catch (Throwable e) {
            Logger2.warn("ApiClient", "no vendor os: " + e);
        }
        report(new StatusResult(osVersion > 25 ? StatusResult.SUCCESS : StatusResult.SERVICE_MISSING));
    }

    public final void report(StatusResult result) {
        Task2 task;
        EventSink sink;
        synchronized (this) {
            status = result;
            task = successTask;
            sink = failureSink;
        }
        if (result.getStatusCode() == StatusResult.SUCCESS) {
            if (task != null) {
                task.run();
            }
        } else if (sink != null) {
            sink.onResult(result);
        }
    }

    @SuppressWarnings("unchecked")
    public T onSucceed(Task2 task) {
        StatusResult result;
        synchronized (this) {
            successTask = task;
            result = status;
        }
        if (result != null && result.getStatusCode() == StatusResult.SUCCESS && task != null) {
            task.run();
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T onFailed(EventSink sink) {
        StatusResult result;
        synchronized (this) {
            failureSink = sink;
            result = status;
        }
        if (result != null && result.getStatusCode() != StatusResult.SUCCESS && sink != null) {
            sink.onResult(result);
        }
        return (T) this;
    }
}
