/*
 * Sends HTTP requests described by a script options object and reports back through script
 * callbacks. send reads url, header, data, method, requestType and dataType, registers a new id in
 * the shared pendingRequests map, and starts executeHttp. executeHttp runs the connection on an
 * I/O thread and reports to a Listener. RequestCallbacks then removes the id and posts a
 * ResponseTask, which calls success or fail and then complete. cancel and the two synchronized
 * blocks in send use pendingMarker and cancelledMarker to settle a cancel that arrives before the
 * request handle is stored.
 */
package app.jsbridge;

import app.script.ScriptValue;
import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.selritra.vnutil.tool.FileUtil2;
import com.tencent.selritra.vnutil.tool.FloatUtil;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import script.api.RequestService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestManager2 implements RequestService {
    /**
     * incrementAndGet runs before the first use, so ids start at 1, and each send takes a fresh
     * one.
     */
    public static final AtomicInteger     nextId          = new AtomicInteger();
    /**
     * Maps an id to pendingMarker, cancelledMarker or the handle from executeHttp. Every shown
     * access, including the one in RequestCallbacks, is synchronized on this map.
     */
    public static final Map<Integer, Object> pendingRequests = new HashMap<>();
    // 已登记，但请求句柄尚未返回
    public static final Object pendingMarker   = new Object();
    // 请求句柄返回前已被取消
    public static final Object cancelledMarker = new Object();

    public static Map getPendingRequests() {
        return pendingRequests;
    }

    public static Object getCancelledMarker() {
        return cancelledMarker;
    }

    public static void invokeCallback(RequestManager2 manager, ScriptValue jsFunc, ScriptValue obj, Object... arg) {
        manager.callJsFunction(jsFunc, obj, arg);
    }

    @Override
    public int send(ScriptValue targetFunc) {
        // obj, the twin of the argument, becomes the callback context that ResponseTask releases
        // at the very end.
        ScriptValue obj = targetFunc.twin();
        String url = obj.getString("url");
        ScriptValue hd = (ScriptValue) obj.get("header");
        Map<String, String> headMap = headersToMap(hd);
        // The header value is released right after its entries are copied into a plain Java map.
        ScriptContext.releaseIfHandle(hd);

        // 设置 Content-Type，优先用脚本传的 requestType，否则根据参数类型自动判断
        Object dataObj = obj.get("data");
        // A script-object body defaults to application/json and anything else to text/plain.
        // valueOrDefault then chooses between this default and the requestType option, which
        // getStringOption turns into an empty string when it is missing or undefined.
        String defaultContentType = dataObj instanceof ScriptValue
                ? "application/json"
                : "text/plain";
        headMap.put("Content-Type", FloatUtil.valueOrDefault(getStringOption(obj, "requestType"), defaultContentType));

        // body 序列化：String 直接取 bytes，脚本对象 JSON 化
        byte[] body = toBodyBytes(dataObj);
        ScriptContext.releaseIfHandle(dataObj);

        // Method and dataType fall back the same way. dataType decides whether ResponseTask parses
        // the body as JSON.
        String       method         = FloatUtil.valueOrDefault(getStringOption(obj, "method"), "GET");
        String       responseType   = FloatUtil.valueOrDefault(getStringOption(obj, "dataType"), "json");
        ScriptValue successCallback = ScriptContext.getPropertyValue(obj, "success");
        ScriptValue failCallback    = ScriptContext.getPropertyValue(obj, "fail");
        ScriptValue completeCallback= ScriptContext.getPropertyValue(obj, "complete");
        int id = nextId.incrementAndGet();

        // Registering pendingMarker before the request starts means a cancel arriving while
        // executeHttp runs marks the id cancelled instead of finding nothing.
        synchronized (pendingRequests) {
            pendingRequests.put(id, pendingMarker);
        }

        Proxy proxy = getProxy();

        Listener callback = new RequestCallbacks(
                this, obj, responseType,
                successCallback, failCallback, completeCallback);

        Object handle = executeHttp(id, url, method, headMap, body, proxy, callback);
        // Three outcomes after the handle returns. If cancel ran meanwhile, the entry is dropped
        // and the handle disposed. If the entry is still pending, the handle replaces the marker.
        // If RequestCallbacks already removed the entry, nothing is stored.
        synchronized (pendingRequests) {
            Object current = pendingRequests.get(id);
            if (current == cancelledMarker) {
                pendingRequests.remove(id);
                disposeResult(handle);
            } else if (current == pendingMarker) {
                pendingRequests.put(id, handle);
            }
        }

        return id;
    }

    @Override
    public void cancel(int requestId) {
        synchronized (pendingRequests) {
            // A pendingMarker entry becomes cancelledMarker so send can dispose the handle later,
            // and a stored handle is disposed now. A second cancel just removes cancelledMarker,
            // which still leaves RequestCallbacks with nothing to run.
            Object current = pendingRequests.remove(requestId);
            if (current == null) {
                return;
            }
            if (current == pendingMarker) {
                pendingRequests.put(requestId, cancelledMarker);
            } else if (current != cancelledMarker) {
                disposeResult(current);
            }
        }
    }

    public final void callJsFunction(ScriptValue jsFunc, ScriptValue obj, Object... arg ) {
        if (jsFunc != null) {
            jsFunc.callVoid(obj, arg);
        }
    }

    public void disposeResult(Object result) {
    }

    /** 将脚本 body 值转为 byte[]，String 直接取，脚本对象 JSON 化，其他返回 null */
    public final byte[] toBodyBytes(Object bodyAny) {
        // getBytes uses the platform default charset. Null from this method means executeHttp
        // sends no body.
        if (bodyAny instanceof String) {
            return ((String) bodyAny).getBytes();
        } else if(bodyAny instanceof ScriptValue) {
            ScriptValue body = (ScriptValue)bodyAny;
            if (!body.isUndefined()) {
                String json = ScriptContext.stringifyJson(body);
                return json.getBytes();
            }
        }
        return null;
    }

    public final Map<String, String> headersToMap(ScriptValue headers) {
        // Returns a fresh map on every path, so send can always add Content-Type to it.
        Map<String, String> map = new HashMap<>();
        if (headers == null || headers.isUndefined()) {
            return map;
        }
        for(String key : headers.getKeys()) {
            String value = headers.getString(key);
            map.put(key, value);
        }
        return map;
    }

    /**
     * A null proxy makes executeHttp call openConnection without a proxy argument.
     */
    public Proxy getProxy() { return null; }

    public final String getStringOption(ScriptValue options, String field) {
        // Strings pass through and defined script values use toString. Missing, undefined or other
        // values give an empty string. The fetched value is released in every case.
        Object obj = options.get(field);
        String v;
        if (obj instanceof String) {
            v = (String)obj;
        } else if(obj instanceof ScriptValue){
            ScriptValue valueObj = (ScriptValue)obj;
            if (!valueObj.isUndefined()) {
                v = valueObj.toString();
            } else {
                v = "";
            }
        }else{
            v = "";
        }
        ScriptContext.releaseIfHandle(obj);
        return v;
    }

    /**
     * Returns at once with the request id as the handle. The connection runs later on the I/O
     * executor with 10-second connect and read timeouts, and ends by calling onFinish.
     */
    public Object executeHttp(int requestId, final String url, final String method, final Map<String, String> headers, final byte[] body, final Proxy proxy, final Listener listener) {
        ThreadManager2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                listener.onStart(requestId);
                HttpURLConnection httpURLConnection = null;
                InputStream inputStream = null;
                OutputStream out = null;
                int resultCode = -1;
                String contentType = "";
                byte[] result = null;
                Throwable throwable = null;
                boolean success = false;
                try {
                    URL             url1 = new URL(url);
                    if (proxy != null) {
                        httpURLConnection = (HttpURLConnection)url1.openConnection(proxy);
                    } else {
                        httpURLConnection = (HttpURLConnection)url1.openConnection();
                    }
                    httpURLConnection.setConnectTimeout(10 * 1000);
                    httpURLConnection.setReadTimeout(10 * 1000);
                    httpURLConnection.setRequestMethod(method);
                    httpURLConnection.setDoInput(true);
                    if (!FloatUtil.isEmpty(headers)) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            httpURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    // Content-Length and output mode are set only for a non-empty body, so a
                    // request without data writes nothing.
                    if (body != null && body.length > 0) {
                        httpURLConnection.setRequestProperty("Content-Length", Integer.toString(body.length));
                        httpURLConnection.setDoOutput(true);
                        out = httpURLConnection.getOutputStream();
                        out.write(body);
                        out.close();
                    }
                    resultCode = httpURLConnection.getResponseCode();
                    inputStream = httpURLConnection.getInputStream();
                    // getContentLength returns -1 when the length is unknown, so the buffer starts
                    // at 128 bytes or more.
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream(Math.max(httpURLConnection.getContentLength(), 128));
                    FileUtil2.readStream(inputStream, outputStream);
                    result = outputStream.toByteArray();
                    success = true;
                } catch (Throwable throwable1) {
                    // Any failure, including an error status for which getInputStream throws,
                    // reaches onFinish as the throwable with a null result.
                    throwable = throwable1;
                    throwable.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Throwable throwable1) {}
                    }
                    if (!success) {
                        result = null;
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable throwable1) {}
                    }
                }
                // 2xx 视为成功，结果码置 0
                if (!success || resultCode < 200 || resultCode >= 300) {
                } else {
                    // Only a fully read 2xx response maps to 0, the value ResponseTask treats as
                    // success. Other statuses, or -1 when no status was read, go to fail
                    // unchanged.
                    resultCode = 0;
                }
                listener.onFinish(requestId, url, resultCode, contentType, result, throwable);
            }
        });
        return requestId;
    }

    public interface Listener {
        void onStart(int requestId);
        void onFinish(int requestId, String url, int resultCode, String contentType, byte[] bytes, Throwable throwable);
    }

}
