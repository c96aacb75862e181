/*
 * Runs one HTTP GET whose URL and response parsing come from a subclass. doRequest asks
 * generateUrl for the URL, sends it through one OkHttp client that all instances share, passes the
 * body stream to parseRespond and returns what that yields. A failed call, a non-success status, a
 * missing body or an exception while parsing all end in a null result. The stream and response are
 * closed in the finally block once they have been obtained. A subclass must have whatever
 * generateUrl and parseRespond read in place before it calls doRequest.
 */
package com.tencent.wecarnavi.agent.skill.action.distance;

import android.os.SystemClock;

import com.tencent.wecarbase.WeCarBaseSDK;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecarspeech.utils.PackageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {
    protected static final String TAG = BaseRequest.class.getSimpleName();
    protected static final String SEARCH_API_KEY = "YOUR_API_KEY";

    protected static final String SEARCH_HOST = "http://poi.example/";
    protected static final String ROUTE_HOST = "http://route.example/";
    protected static final String ROUTE_TEST_HOST = "http://pre.example/navi/";

    /**
     * Created lazily by getOkHttpClient and then reused by every request from any subclass.
     */
    private static OkHttpClient cHttpClient = null;

    /**
     * If building the client throws, the field stays null and null is returned; the newCall that
     * follows then throws inside requestWithOkHttp, which turns it into a null response.
     */
    private OkHttpClient getOkHttpClient() {
        if (cHttpClient == null) {
            try {
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(12, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS);
                cHttpClient = builder.build();

            } catch (Throwable e) {
                LogUtils2.logException("Agent", "getOkHttpClient", e);
            }
        }
        return cHttpClient;
    }

    protected Object doRequest() {
        String urlStr = generateUrl();
        LogUtils2.log("Agent", "doRequest " + urlStr);
        InputStream is = null;
        Response response = null;

        try {
            response = requestWithOkHttp(urlStr);

            if (response != null) {
                if (response.body() != null) {
                    try {
                        is = response.body().byteStream();
                    } catch (Exception e) {
                        LogUtils2.logException("Agent", "requestWithOkHttp", e);
                        e.printStackTrace();
                    }
                }
            }

            // The stream is still null here when the call failed, the body was missing or opening
            // it threw; the finally block still closes any response.
            if (is == null) {
                return null;
            }

            Object result = parseRespond(is);
            LogUtils2.log("Agent", "doRequest result=" + result);
            return result;
        } catch (Exception e) {
            LogUtils2.logException("Agent", "doRequest", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (response != null) {
                response.close();
                LogUtils2.log("Agent", "close response");
            }
        }
        return null;
    }

    /**
     * Returns only a response whose status is successful. A failed call, a non-success status
     * (that response is closed first) or any other exception is logged and becomes null.
     */
    private Response requestWithOkHttp(String urlStr) {
        Response response = null;
        try {
            Request request = new Request.Builder()
                    .url(urlStr)
                    .build();
            boolean isSuccessFul = true;
            // elapsedRealtime is monotonic, so a wall-clock change during the call does not affect
            // the logged duration.
            long begin = SystemClock.elapsedRealtime();
            try {
                response = getOkHttpClient().newCall(request).execute();
            } catch (Exception e) {
                isSuccessFul = false;
                throw e;
            } finally {
                long end = SystemClock.elapsedRealtime();
                LogUtils2.log("Agent", "[TraceLog_PoiSearch|" + (end - begin) + "|" + (isSuccessFul ? "success" : "fail") + "|okHttp]");
            }
            if (response == null || !response.isSuccessful()) {
                if (response != null) {
                    response.close();
                }
                throw new IOException("Unexpected code " + response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }

    protected abstract String generateUrl();

    protected abstract Object parseRespond(InputStream is);

    /**
     * Each parameter begins with '&', so sb must already hold a query string.
     */
    protected void addReqParams(StringBuffer sb) {
        sb.append("&appversion=").append(PackageUtils.getAppVersionName(ContextHolder.getContext()));
        sb.append("&channel=").append(WeCarBaseSDK.getInstance().getChannelInAPP("com.tencent.wecarnavi"));
        sb.append("&model=").append("speech");
    }
}
