/*
 * Sends signed JSON reports to an environment-dependent host and re-sends them when the server
 * rejects the session key. postWithRetry adds the nonce and sKey from AccountManager, signs the
 * body and posts it on the shared OkHttp client. If validateAuthResponse finds a rejection
 * carrying a new sKey, it stores the new values and the post is repeated with one fewer attempt.
 * Outcomes are only logged. uploadAppInfo builds the app-version report and starts with three
 * attempts.
 */
package account.net;

import android.content.Context;

import com.tencent.taes.account.AccountLog;
import com.tencent.taes.account.AccountManager;
import com.tencent.taes.account.error.AccountErrorCodes;
import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.remote.api.account.extra.CommonAccountRequest;
import com.tencent.taes.util.PackageUtils;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonNetUtils {
    /**
     * Shared by all instances; the first constructor creates it from
     * TaaHttpRequest.getSimpleClient.
     */
    public static OkHttpClient client;

    public CommonNetUtils() {
        if (client == null) {
            client = TaaHttpRequest.getSimpleClient();
        }
    }

    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    public static String getHost() {
        String host = "api-gateway.example";
        // Env 0, 1 and 2 each pick their own base URL; any other value keeps the default set
        // above.
        switch (CommonAccountRequest.getRequestEnv()) {
            case 0:
                host = "https://platform.example";
                break;
            case 1:
                host = "https://proxy.example";
                break;
            case 2:
                host = "https://proxy.example/predist";
                break;
        }
        return host;
    }

    /**
     * retry counts the attempts left. uploadAppInfo passes 3, and each auth rejection calls back
     * with retry - 1. At 0 this throws API_AUTH_RETRY_ALL_FAILED, which the outer catch logs, so
     * at most three requests go out. Errors before enqueue, such as bad JSON or signing failures,
     * are logged the same way and nothing is sent.
     */
    public final void postWithRetry(String url, final String path, final String requestStr, final int retry) {
        try {
            if (retry == 0) {
                throw new AccountException(AccountErrorCodes.API_AUTH_RETRY_ALL_FAILED, "重试3次，接口均鉴权失败. url=" + url);
            }
            JSONObject authJson = new JSONObject(requestStr);
            // Read fresh on each attempt, so a retry signs with the values that
            // validateAuthResponse stored after the previous rejection.
            authJson.put("nonce", AccountManager.getInstance().getNonce());
            authJson.put("sKey", AccountManager.getInstance().getSessionKey());
            String sig = SignHelper.generateSigForHttpPost(path, authJson);
            // The sig is added after signing, so it is not part of its own input.
            authJson.put("sig", sig);
            RequestBody body = RequestBody.create(jsonMediaType, authJson.toString());
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(body);
            Request request = builder.build();
            AccountLog.debug("CommonNetUtils", "post:" + url + "\nrequest:" + requestStr);
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    // Network failures are only logged and end the attempt without a retry.
                    AccountLog.errorWithThrowable("CommonNetUtils", "post:onFailure", e);
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new AccountException(AccountErrorCodes.RESPONSE_NOT_SUCCESSFUL, "url=" + url + ", response not Successful. response code=" + response.code() + ", response message=" + response.message());
                        }
                        if (response.body() != null) {
                            String body_string;
                            try {
                                body_string = response.body().string();
                            } catch (IOException e) {
                                throw new AccountException(AccountErrorCodes.RESPONSE_READ_BODY_IO_EXCEPTION, "url=" + url + ", body is null");
                            }
                            AccountLog.debug("CommonNetUtils", "post:" + url + "\nresponse:" + body_string);
                            //鉴权失败并下发了新的sKey，这时要重试
                            if (!isAuthValid(body_string)) {
                                retryPost(CommonNetUtils.this, url, path, requestStr, retry - 1);
                            }
                        } else {
                            throw new AccountException(AccountErrorCodes.RESPONSE_BODY_NULL, "url=" + url + ", body is null");
                        }
                    } catch (AccountException e) {
                        AccountLog.errorWithThrowable("CommonNetUtils", "post:onResponse", e);
                    } finally {
                        // Closing in finally releases the connection on every path, including
                        // after a retry has been started.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            AccountLog.errorWithThrowable("CommonNetUtils", "post", e);
        }
    }

    public static void retryPost(CommonNetUtils netUtils, String url, String path, String requestStr, int retry) {
        netUtils.postWithRetry(url, path, requestStr, retry);
    }

    public static boolean isAuthValid(String json) throws AccountException {
        return validateAuthResponse(json);
    }

    /**
     * Returns false only when err equals API_CLIENT_AUTH_FAILED.err and an sKey is present, after
     * storing the new nonce and sKey. An auth failure without an sKey counts as valid. Malformed
     * JSON, or a rejection with a missing or non-numeric nonce, becomes JSONOBJECT_EXCEPTION.
     */
    public static boolean validateAuthResponse(String json) throws AccountException {
        boolean isValid = true;
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("err") && obj.getInt("err") == AccountErrorCodes.API_CLIENT_AUTH_FAILED.err) {
                if (obj.has("sKey")) {
                    isValid = false;
                    AccountManager.getInstance().updateNonce(obj.getLong("nonce"));
                    AccountManager.getInstance().updateSessionKey(obj.getString("sKey"));
                }
            }
        } catch (JSONException e) {
            throw new AccountException(AccountErrorCodes.JSONOBJECT_EXCEPTION, e.getMessage() + ", json string=" + json);
        }
        return isValid;
    }

    public void uploadAppInfo(Context context, String tai, String[] mList) {
        String url = getHost() + "/stat/reportVerBatch";
        JSONObject field = new JSONObject();
        try {
            // If collecting the package info throws, the catch below logs it and no request is
            // made.
            JSONArray appInfoArray = PackageUtils.getPackagesAndTAIInfo(context, mList);
            AccountLog.debug("CommonNetUtils",  "uploadAppInfo jsonArray=" + appInfoArray);
            //添加参数
            field.put("ver", "4");
            field.put("appInfos", appInfoArray);
            field.put("wecarid", tai);

            postWithRetry(url, "/stat/reportVerBatch", field.toString(), 3);
        } catch (Exception e) {
            AccountLog.errorWithThrowable("CommonNetUtils","uploadAppInfo,url=" + url + ",request=" + field,e);
        }
    }
}
