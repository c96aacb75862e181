/*
 * Base for JCE-over-HTTP POI search requests. doRequest asks the subclass for a request Package
 * through generatePackage, serializes it as UTF-8 and POSTs it as an octet stream to SEARCH_HOST.
 * It then decodes the response bytes back into a Package and hands it to the subclass's
 * parseRespond(Package). One OkHttpClient is created lazily and kept in a static field, so every
 * instance shares its timeouts and connection pool. Network, HTTP-status and decoding failures are
 * logged and reach callers only as a null result.
 */
package com.tencent.wecarspeech.protocols.wecar.poisearch.jcereq;

import android.os.SystemClock;

import com.qq.taf.jce.JceInputStream;
import com.tencent.wecar.jcepoisearch.sosomap.Package;
import com.tencent.wecar.poisearch.common.utils.UsbStorageManager;
import com.tencent.wecarspeech.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest {
    private static final int BUFFER_SIZE = 4096;
    protected static final String ROUTE_HOST = "http://route.example/";
    protected static final String ROUTE_HOST_TEST = "http://route-test.example/navi/";
    protected static final String SEARCH_API_KEY = "YOUR_SEARCH_API_KEY";
    protected static final String SEARCH_HOST = "http://search.example/poisearch";
    protected static final String SEARCH_HOST_TEST = "http://search-test.example/poisearch/";
    protected static final String TAG = BaseRequest.class.getSimpleName();
    private static OkHttpClient cHttpClient;
    static String STR_JCE_CHARSET_UTF8 = "UTF-8";
    public static final MediaType STREAM = MediaType.parse("application/octet-stream");

    protected abstract Package generatePackage();

    protected abstract Object parseRespond(Package packageR);

    private OkHttpClient getOkHttpClient() {
        // Built on first use with a 5 s connect, 12 s read and 10 s write timeout; later calls
        // from any instance reuse it.
        if (cHttpClient == null) {
            try {
                cHttpClient = new OkHttpClient().newBuilder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(12, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build();
            } catch (Throwable e) {
                LogUtils.e(TAG, "getOkHttpClient", e);
            }
        }
        return cHttpClient;
    }

    protected Object doRequest() {
        Object result = null;
        Package sendPackage = generatePackage();
        if (sendPackage != null) {
            Response response = null;
            try {
                response = requestWithOkHttp(sendPackage);
                byte[] content = null;
                // A missing body or a failed read leaves content null, which returns null without
                // parsing; the finally block still closes the response.
                if (response != null && response.body() != null) {
                    try {
                        content = response.body().bytes();
                    } catch (Exception e) {
                        UsbStorageManager.log(TAG, e);
                    }
                }
                if (content == null) {
                    return null;
                }
                // Resolves to the byte[] overload, which decodes the Package and then calls the
                // subclass's parseRespond(Package).
                result = parseRespond(content);
                LogUtils.d(TAG, "doRequest result=" + result);
            } catch (Exception e2) {
                LogUtils.e(TAG, "doRequest", e2);
                return null;
            } finally {
                // the response is closed exactly once on every path
                if (response != null) {
                    response.close();
                    UsbStorageManager.log(TAG, "close response");
                }
            }
        }
        return result;
    }

    private Response requestWithOkHttp(Package sendPackage) {
        Response response = null;

        try {
            byte[] postData = sendPackage.toByteArray("UTF-8");

            RequestBody body = RequestBody.create(STREAM, postData);
            Request request = new Request.Builder()
                    .url(SEARCH_HOST)
                    .addHeader("Content-Type", "application/octet-stream")
                    .post(body)
                    .build();
            boolean success = true;
            // Times only execute(): a start of 1000 ms and an end of 1250 ms log
            // "[TraceLog_PoiSearch|250|success|okHttp]". "fail" is logged only when execute
            // throws, not for a non-2xx status.
            long startTime = SystemClock.elapsedRealtime();
            try {
                response = getOkHttpClient().newCall(request).execute();
            } catch (Exception e) {
                success = false;
                throw e;
            } finally {
                long costTime = (SystemClock.elapsedRealtime() - startTime);
                String state = success ? "success" : "fail";
                UsbStorageManager.log(TAG, "[TraceLog_PoiSearch|" + costTime + "|" + state + "|okHttp]");
            }

            // Only 2xx responses are returned still open, leaving their closing to doRequest;
            // others are closed here, and the IOException thrown next is caught below so the
            // caller gets null.
            if (response != null&&response.isSuccessful()) {
                return response;
            }
            if (response != null) {
                response.close();
            }
            throw new IOException("Unexpected code " + response);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the stream in reads of up to 4096 bytes until end of stream; an empty stream gives an
     * empty array, and the stream is not closed here.
     */
    static byte[] InputStreamTOByte(InputStream in) throws IOException {

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[BUFFER_SIZE];
        int count = -1;
        while ((count = in.read(data, 0, BUFFER_SIZE)) != -1)
            outStream.write(data, 0, count);

        return outStream.toByteArray();
    }

    public Object parseRespond(InputStream inputStream) {
        byte[] patchFile = null;
        try {
            // On a read error patchFile stays null, and the byte[] overload then returns null.
            patchFile = InputStreamTOByte(inputStream);
        } catch (IOException e) {
            UsbStorageManager.log("PoiSearchRequest", e);
        }
        return parseRespond(patchFile);
    }

    /**
     * Null input gives null; otherwise the bytes are decoded as a UTF-8 JCE Package, and a decode
     * failure also returns null before the subclass sees anything.
     */
    public Object parseRespond(byte[] patchFile) {
        if (patchFile != null) {
            Package sendPackage = JceRequestManager.getPackage(patchFile);
            JceInputStream jceInputStream = new JceInputStream(patchFile);
            jceInputStream.setServerEncoding(STR_JCE_CHARSET_UTF8);
            try {
                sendPackage.readFrom(jceInputStream);
            } catch (Exception e) {
                UsbStorageManager.log("PoiSearchRequest Package fail", e);
                return null;
            }
            return parseRespond(sendPackage);
        }
        return null;
    }
}
