/*
 * Carries one request's script callbacks and options from RequestManager2.send to the I/O thread.
 * When the request finishes, it hands the outcome to a ResponseTask run through ThreadManager2.
 * The shared pending-request map is checked under its own lock, so a cancelled request never
 * reaches script code.
 */
package app.jsbridge;

import app.script.ScriptValue;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

public class RequestCallbacks implements RequestManager2.Listener {
    public final RequestManager2 manager;
    public final ScriptValue context;
    public final String responseType;
    public final ScriptValue successCallback;
    public final ScriptValue failCallback;
    public final ScriptValue completeCallback;

    public RequestCallbacks(RequestManager2 manager, ScriptValue context, String responseType, ScriptValue successCallback, ScriptValue failCallback, ScriptValue completeCallback) {
        this.manager = manager;
        this.context = context;
        this.responseType = responseType;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
        this.completeCallback = completeCallback;
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    public void onFinish(int requestId, String url, int resultCode, String contentType, byte[] result, Throwable throwable) {
        // Removing the id here makes a later cancel find nothing. A null entry or cancelledMarker
        // means cancel got there first, so no callback runs.
        synchronized (RequestManager2.getPendingRequests()) {
            Object current = RequestManager2.getPendingRequests().remove(requestId);
            if (current == null || current == RequestManager2.getCancelledMarker()) {
                return;
            }
        }
        ThreadManager2.getInstance().executeTask(new ResponseTask(this, resultCode, result, requestId, url, contentType, throwable));
    }
}
