/*
 * Turns one finished request into script callbacks on the task thread. It decodes the bytes and
 * optionally parses them as JSON. It calls success with the value when the code is 0, or fail with
 * the code otherwise, and then complete. Finally it logs the outcome and releases the script
 * values held by RequestCallbacks.
 */
package app.jsbridge;

import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.selritra.vnutil.tool.LogUtil;

public class ResponseTask implements Runnable {
    public final RequestCallbacks callbacks;
    public final int resultCode;
    public final byte[] result;
    public final int requestId;
    public final String url;
    public final String contentType;
    public final Throwable throwable;

    public ResponseTask(RequestCallbacks callbacks, int resultCode, byte[] result, int requestId, String url, String contentType, Throwable throwable) {
        this.callbacks = callbacks;
        this.resultCode = resultCode;
        this.result = result;
        this.requestId = requestId;
        this.url = url;
        this.contentType = contentType;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // Nothing is called once the script context has been released.
        if (this.callbacks.context.getContext().isReleased()) {
            return;
        }

        int retCode = this.resultCode;
        String retData = "";
        if (this.result != null) {
            try {
                // Decodes with the platform default charset. Running out of memory keeps retData
                // empty and replaces the code with a fixed negative value.
                retData = new String(this.result);
            } catch (OutOfMemoryError e) {
                LogUtil.errorWithException("VNRequestManager", "", e);
                retCode = -14344;
            }
        }
        Object obj = retData;

        // With dataType json, a body that fails to parse replaces the code, so even a 2xx response
        // then goes to fail instead of success.
        if ("json".equals(this.callbacks.responseType)) {
            try {
                obj = ScriptContext.evalObject(this.callbacks.context.getContext(), retData);
            } catch (Throwable th) {
                retCode = -14345;
            }
        }
        if (retCode == 0) {
            RequestManager2.invokeCallback(this.callbacks.manager, this.callbacks.successCallback, this.callbacks.context, obj);
        } else {
            RequestManager2.invokeCallback(this.callbacks.manager, this.callbacks.failCallback, this.callbacks.context, retCode);
        }
        RequestManager2.invokeCallback(this.callbacks.manager, this.callbacks.completeCallback, this.callbacks.context);
        // The log shows the original resultCode, not retCode.
        LogUtil.info("VNRequestManager", "onRequestFinish: id:'" + this.requestId + "',url:'" + this.url + "',resultCode:'" + this.resultCode + "',contentType:'" + this.contentType + "',exception:'" + this.throwable + "',result:'" + obj + "'");

        ScriptContext.releaseIfHandle(obj);

        // Null callbacks are skipped, and the context is released last, after every callback has
        // used it.
        if (this.callbacks.successCallback != null) {
            this.callbacks.successCallback.release();
        }
        if (this.callbacks.failCallback != null) {
            this.callbacks.failCallback.release();
        }
        if (this.callbacks.completeCallback != null) {
            this.callbacks.completeCallback.release();
        }
        this.callbacks.context.release();
    }
}
