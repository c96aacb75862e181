/*
 * Posts signed JSON requests to /carminiapp endpoints and hands each reply, or an error rendered
 * as JSON, back through an IMossCallBack. Endpoint methods pass a path to postToCarMiniApp, which
 * prefixes the environment's base URL and enters post2, which in turn starts postWithRetry with
 * three retries allowed. postInner adds wecarid, userid, nonce, session key and signature, sends
 * the call on the shared OkHttp client, and reports to a RetryCallback. RetryCallback resends
 * after a delay only when wecarid was missing, and otherwise forwards success or error to the
 * caller. When a reply reports an auth failure and carries an sKey, checkAndUpdateSession stores
 * the new nonce and key in AccountManager, and that request fails.
 */
package account.net;

import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.taes.account.AccountLog;
import com.tencent.taes.account.AccountManager;
import com.tencent.taes.account.error.AccountErrorCodes;
import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.remote.api.account.extra.CommonAccountRequest;
import com.tencent.taes.remote.api.account.listener.IMossCallBack;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taes.util.helper.SignHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class AppletNetUtils {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Static, so a single client is shared by every instance. The constructor fills it on first
     * construction, and later instances reuse it.
     */
    public static OkHttpClient httpClient;

    public AppletNetUtils() {
        if (httpClient == null) {
            httpClient = TaaHttpRequest.getSimpleClient();
        }
    }

    /**
     * 获取base url，根据env环境来
     */
    public static String getBaseUrl() {
        // The env value picks the host: 0, 1 and 2 each map to a fixed URL, and any other value
        // falls to the default.
        int env = CommonAccountRequest.getRequestEnv();

        switch (env) {
            case 0:
                return "https://service.example";
            case 1:
                return "https://test.example";
            case 2:
                return "https://test.example/predist";
            default:
                return "api.example";
        }
    }

    /**
     * Static entry point that RetryTask uses to reissue a request, with a raised retryTimes, on
     * the given instance.
     */
    public static void retryPost(AppletNetUtils netUtils, String url, String path, String request, int maxRetryTimes, int retryTimes, IMossCallBack callBack) {
        netUtils.postWithRetry(url, path, request, maxRetryTimes, retryTimes, callBack);
    }

    /**
     * The base URL is looked up again on every call, so an env change takes effect on the next
     * request.
     */
    public final void postToCarMiniApp(String path, String request, @NotNull IMossCallBack callBack) {
        String url = getBaseUrl() + path;
        post2(url, path, request, callBack);
    }

    public final void postWithRetry(String url, String path, String request, int maxRetryTimes, int retryTimes, @NotNull IMossCallBack callBack) {
        AccountLog.debug("AppletNetUtils", "applet post path=" + path + ", request=" + request + ", maxRetryTimes="+maxRetryTimes + ", retryTimes=" + retryTimes);
        // A new RetryCallback captures everything needed to resend, so each attempt carries its
        // own retryTimes.
        postInner(url, path, request, new RetryCallback(this, callBack, retryTimes, maxRetryTimes, url, path, request));
    }

    /**
     * Starts at retryTimes 0 with maxRetryTimes 3: up to three resends, four requests in all,
     * before the error reaches the caller.
     */
    public final void post2(String url, String path, String request, @NotNull IMossCallBack callBack) {
        postWithRetry(url, path, request, 3, 0, callBack);
    }

    /**
     * 宿主App请求
     *
     * @param url      请求的服务器地址
     * @param path     请求的服务器路径，例如/carminiapp/authWecarData
     * @param request     请求的json字符串
     * @param callback 响应结果的回调
     */
    public final void postInner(String url, String path, String request, @NotNull AppletCallback callback) {
        // wecarid and userid are read from AccountManager on every attempt, so a retry after
        // APPLET_ERR_WECARID_NOT_EXIST can succeed once wecarid is set. No request is sent while
        // either value is empty.
        String wecarid = AccountManager.getInstance().getWecarId();
        String userid = AccountManager.getInstance().getTxAccountUserId();
        if (TextUtils.isEmpty(wecarid)) {
            AccountException sugsException = new AccountException(AccountErrorCodes.APPLET_ERR_WECARID_NOT_EXIST );
            callback.onError(sugsException);
            return;
        }
        if (TextUtils.isEmpty(userid)) {
            AccountException sugsException = new AccountException(AccountErrorCodes.APPLET_ERR_NO_USER_ID);
            callback.onError(sugsException);
            return;
        }

        JSONObject jsonBody = null;
        try {
            // The caller's JSON is parsed into a new object before fields are added, and keys of
            // the same name already in request are overwritten. A request string that is not a
            // JSON object ends with JSONOBJECT_EXCEPTION before anything is sent.
            jsonBody = new JSONObject(request);
            jsonBody.put("wecarid", wecarid);
            jsonBody.put("userid", userid);
            jsonBody.put("nonce", AccountManager.getInstance().getNonce());
            jsonBody.put("sKey", AccountManager.getInstance().getSessionKey());
            // The signature is made from the path and the body as built so far. Any field that
            // should be covered must therefore be put before this line, and sig itself is added
            // afterwards.
            String sig = SignHelper.generateSigForHttpPost(path, jsonBody);
            jsonBody.put("sig", sig);

        } catch (JSONException e) {
            AccountLog.errorWithThrowable("AppletNetUtils", "JSONException", e);
            AccountException jsonException = new AccountException(AccountErrorCodes.JSONOBJECT_EXCEPTION, e.getMessage());
            callback.onError(jsonException);
            return;
        }

        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, jsonBody.toString());
        Request post = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // log the caller's request only, the signed body carries the session key
        AccountLog.debug("AppletNetUtils", "post:" + url + "\nrequest:" + request);
        // Completion is delivered to callback on OkHttp's dispatcher threads.
        httpClient.newCall(post).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                AccountLog.errorWithThrowable("AppletNetUtils", "postInner onFailure", e);
                AccountException exception = new AccountException(AccountErrorCodes.REQUEST_EXECUTE_IO_EXCEPTION, e.getMessage());
                callback.onError(exception);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                // try-with-resources closes the response on every path, including each throw
                // below.
                try (Response resp = response) {
                    if (!resp.isSuccessful()) {
                        throw new AccountException(AccountErrorCodes.RESPONSE_NOT_SUCCESSFUL, "url=" + url + ", response not Successful. response code=" + response.code() + ", response message="+response.message() );
                    }

                    if (resp.body() == null) {
                        throw new AccountException(AccountErrorCodes.RESPONSE_BODY_NULL, "url=" + url + ", body is null");
                    }

                    String responseStr = null;
                    try {
                        responseStr = resp.body().string();
                    } catch (IOException e) {
                        throw new AccountException(AccountErrorCodes.RESPONSE_READ_BODY_IO_EXCEPTION, "url=" + url + ", body is null");
                    }
                    AccountLog.debug("AppletNetUtils", "post:" + url + "\nresponse:" + responseStr);


                    // A false result means the server rejected the session, and its new key and
                    // nonce have already been stored. The request is then failed with
                    // API_CLIENT_AUTH_FAILED.
                    if (!isResponseValid(responseStr)) {
                        throw new AccountException(AccountErrorCodes.API_CLIENT_AUTH_FAILED);
                    }

                    callback.onSuccess(responseStr);
                } catch (AccountException e) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Validity is judged solely by checkAndUpdateSession, which can also update session state as a
     * side effect.
     */
    public static boolean isResponseValid(String responseStr) throws AccountException {
        return checkAndUpdateSession(responseStr);
    }

    /**
     * Returns false only when the body has an err equal to API_CLIENT_AUTH_FAILED.err together
     * with an sKey field, and it stores the reply's nonce and sKey before doing so. A body with no
     * err, another err value, or that err without sKey counts as valid, so server errors still
     * reach onSuccess as JSON. A body that is not a JSON object, an err that cannot be read as an
     * int, or a missing nonce next to sKey becomes JSONOBJECT_EXCEPTION.
     */
    public static boolean checkAndUpdateSession(String responseStr) throws AccountException {
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            if (jsonObject.has("err")) {
                int err = jsonObject.getInt("err");
                if (err == AccountErrorCodes.API_CLIENT_AUTH_FAILED.err) {
                    if (jsonObject.has("sKey")) {
                        long nonce = jsonObject.getLong("nonce");
                        AccountManager.getInstance().updateNonce(nonce);
                        String sKey = jsonObject.getString("sKey");
                        AccountManager.getInstance().updateSessionKey(sKey);

                        return false;
                    }
                }
            }
        } catch (JSONException e) {
            throw new AccountException(AccountErrorCodes.JSONOBJECT_EXCEPTION, e.getMessage() + ", json string=" + responseStr);
        }

        return true;
    }

    public void getLoginCode(String request, IMossCallBack callBack) {
        postToCarMiniApp("/carminiapp/getLoginCode", request, callBack);
    }

    public void checkSession(String request, IMossCallBack callBack) {
        postToCarMiniApp("/carminiapp/checkSession", request, callBack);
    }

    public void authWecarData(String request, IMossCallBack callBack) {
        postToCarMiniApp("/carminiapp/authWecarData", request, callBack);
    }

    public void getUserInfo(String request, IMossCallBack callBack) {
        postToCarMiniApp("/carminiapp/getUserInfo", request, callBack);
    }

    public void getWecarDataAuthStatus(String request, IMossCallBack callBack) {
        postToCarMiniApp("/carminiapp/getWecarDataAuthStatus", request, callBack);
    }

    public void getBaseCarInfo(String request, IMossCallBack callBack) {
        postToCarMiniApp("/carminiapp/getBaseCarInfo", request, callBack);
    }

    public void getUserPhone(String request, IMossCallBack callBack) {
        postToCarMiniApp("/carminiapp/getUserPhone", request, callBack);
    }

    /**
     * Internal result path from postInner. onSuccess receives the raw reply body, and onError
     * receives each failure from local checks, transport, status, body reading or session
     * validation.
     */
    public interface AppletCallback {
        void onSuccess(String jsonString);

        void onError(AccountException accountException);
    }

    /**
     * Holds one attempt's retry count together with the full request so it can resend itself.
     * Count and limit are fixed per instance, and each resend builds a new callback.
     */
    private static class RetryCallback implements AppletCallback {
        private final AppletNetUtils netUtils;
        private final IMossCallBack callBack;
        private final int retryTimes;
        private final int maxRetryTimes;
        private final String url;
        private final String path;
        private final String request;

        public RetryCallback(AppletNetUtils netUtils, IMossCallBack callBack, int retryTimes, int maxRetryTimes, String url, String path, String request) {
            this.netUtils = netUtils;
            this.callBack = callBack;
            this.retryTimes = retryTimes;
            this.maxRetryTimes = maxRetryTimes;
            this.url = url;
            this.path = path;
            this.request = request;

        }

        /**
         * Passes the reply through unchanged. A RemoteException from the caller's callback is
         * logged and dropped.
         */
        @Override
        public void onSuccess(String jsonString) {
            try {
                if (callBack != null) {
                    callBack.onResult(jsonString);
                }
            } catch (RemoteException e) {
                AccountLog.errorWithThrowable("AppletNetUtils", "onSuccess", e);
            }
        }

        @Override
        public void onError(AccountException accountException) {
            // Only APPLET_ERR_WECARID_NOT_EXIST is retried. With maxRetryTimes 3, attempts at
            // retryTimes 0, 1 and 2 schedule a resend through ThreadPool.runHighTaskDelay with a
            // delay of 1200, and at 3 the error goes to the caller.
            if (accountException.getBizCode() == AccountErrorCodes.APPLET_ERR_WECARID_NOT_EXIST.bizCode &&
                    retryTimes < maxRetryTimes) {
                ThreadPool.runHighTaskDelay(new RetryTask(this), 1200);
            } else {
                // Errors reach the caller through onResult, as the JSON string from
                // buildErrorJsonString, rather than through a separate error method. Any exception
                // raised there is logged and swallowed.
                try {
                    if (callBack != null) {
                        callBack.onResult(AccountManager.getInstance().buildErrorJsonString(accountException));
                    }
                } catch(Exception e) {
                    AccountLog.errorWithThrowable("AppletNetUtils", "onError", e);
                }
            }
        }

        /**
         * Runs the next attempt with retryTimes raised by one, reusing the same instance, URL,
         * path, request and caller callback.
         */
        private static class RetryTask implements Runnable {
            private final RetryCallback retryCallback;

            public RetryTask(RetryCallback retryCallback) {
                this.retryCallback = retryCallback;
            }

            @Override
            public void run() {
                AppletNetUtils.retryPost(retryCallback.netUtils, retryCallback.url, retryCallback.path, retryCallback.request, retryCallback.maxRetryTimes, retryCallback.retryTimes+1, retryCallback.callBack);
            }
        }
    }
}
