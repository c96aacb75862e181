/*
 * Sends JSON POST requests to account service endpoints and turns each reply into a typed model.
 * Every public endpoint method appends a fixed path to CommonAccountRequest's base URL and asks
 * isUrlAllowed whether that URL passes the configured list. Allowed requests then go through
 * postSync or postAsync, which both use shouldLogRequest to decide on logging and parseResponse to
 * check, read and unwrap the body. The synchronous endpoint methods do not throw AccountException:
 * any failure, including a filtered URL, comes back as a new result object holding the error code,
 * biz code and message. The asynchronous ones report failures through the callback's onError
 * instead.
 */
package account.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import callback5.RefreshAccessCodeCallback;

import com.tencent.taes.account.AccountLog;
import com.tencent.taes.account.bean.CheckResponse;
import com.tencent.taes.account.bean.LoginStatusResponse;
import com.tencent.taes.account.error.AccountErrorCodes;
import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.LoginStatus;
import com.tencent.taes.remote.api.account.bean.LoginUser;
import com.tencent.taes.remote.api.account.bean.RefreshAccessCode;
import com.tencent.taes.remote.api.account.bean.RegisterResult;
import com.tencent.taes.remote.api.account.bean.TDFBaseModel;
import com.tencent.taes.remote.api.account.extra.CommonAccountRequest;
import com.tencent.taes.util.GsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class AccountNetUtils {
    /**
     * Created once per instance in the constructor and used for every request this instance sends.
     */
    public TaaHttpRequest taaHttpRequest;
    private static final String TAG = "AccountNetUtils";
    /**
     * Shared by all calls on this instance; shouldLogRequest advances it only for getLoginStatus
     * URLs.
     */
    public int postCounter = 0;//防止getLoginStatus接口连续打印日志过多，大量耗费日志空间（刷屏）

    public AccountNetUtils() {
        this.taaHttpRequest = new TaaHttpRequest();
    }

    /**
     * Blocks on the request and returns the unwrapped model. An IOException while sending becomes
     * REQUEST_EXECUTE_IO_EXCEPTION, and parseResponse raises the other codes for a bad reply. The
     * logging decision is made once here and reused for the reply, so a request and its response
     * are either logged together or not at all.
     */
    public final <T extends BaseModel> T postSync(String url, JSONObject request, Class<T> clazz) throws AccountException {
        boolean logRequest = shouldLogRequest(url);
        if (logRequest) {
            AccountLog.debug(TAG, "post:" + url + ", requestBody:" + request);
        }
        try {
            Response response = taaHttpRequest.getPostResponse(
                    url,
                    request.toString());
            return parseResponse(url, response, clazz, logRequest);
        } catch (IOException e) {
            AccountLog.error(TAG, "post fail:" + url + " e:" + e);
            throw new AccountException(AccountErrorCodes.REQUEST_EXECUTE_IO_EXCEPTION, "url=" + url + ", msg=" + e.getMessage());
        }
    }

    /**
     * Same flow as postSync, but the outcome reaches callback as onResult with the parsed model or
     * as onError for a transport failure, a bad reply, or an IOException thrown while starting the
     * call. Every path calls callback without a null check.
     */
    public final <T extends BaseModel> void postAsync(String url, JSONObject request, Class<T> clazz, RefreshAccessCodeCallback<T> callback) {
        boolean logRequest = shouldLogRequest(url);
        if (logRequest) {
            AccountLog.debug(TAG, "asyncPost:" + url + ", requestBody:" + request);
        }
        try {
            taaHttpRequest.getPostResponse(
                    url,
                    request.toString(),
                    new Callback() {
                        @Override
                        public void onFailure(@NotNull Call call, @NotNull IOException e) {
                            AccountLog.error(TAG, "asyncPost fail:" + url + " e: " + e);
                            callback.onError(new AccountException(AccountErrorCodes.REQUEST_EXECUTE_IO_EXCEPTION, "url=" + url + ", msg=" + e.getMessage()));
                        }

                        @Override
                        public void onResponse(@NotNull Call call, @NotNull Response response) {
                            try {

                                // parseResponse throws AccountException for any bad reply, and the
                                // catch routes it to onError so it does not escape the HTTP
                                // callback.
                                callback.onResult(parseResponse(url, response, clazz, logRequest));
                            } catch (AccountException e) {
                                AccountLog.error(TAG, "asyncPost fail:" + url + " " + e);
                                callback.onError(e);
                            }
                        }
                    });
        } catch (IOException e) {
            AccountLog.error(TAG, "asyncPost url=" + url + " " + e);
            callback.onError(new AccountException(AccountErrorCodes.REQUEST_EXECUTE_IO_EXCEPTION, "url=" + url + ", msg=" + e.getMessage()));
        }
    }

    /**
     * Returns true for every URL except those ending in /accountsvc3/getLoginStatus. Those log
     * only when the counter is a multiple of ten before it is incremented: calls 1, 11 and 21 log
     * (counter 0, 10, 20), while calls 2 to 10 stay quiet. An empty or null URL counts as
     * loggable.
     */
    public final boolean shouldLogRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        } else if (url.endsWith("/accountsvc3/getLoginStatus")) {
            return postCounter++ % 10 == 0;
        } else {
            return true;
        }
    }

    /**
     * Checks in order: HTTP success, non-null body, body read, Gson parse, then a non-null inner
     * model. Each failure throws its own AccountException code, and the URL goes into the message.
     */
    public final <T extends BaseModel> T parseResponse(String url, Response response, Class<T> clazz, boolean logRequest) throws AccountException {

        // On a failed status the body is closed before throwing. On the success path, OkHttp's
        // string() reads the body and then closes it.
        if (!response.isSuccessful()) {
            if (response.body() != null) {
                response.body().close();
            }
            throw new AccountException(AccountErrorCodes.RESPONSE_NOT_SUCCESSFUL, "url=" + url + ", response code=" + response.code() + ", message=" + response.message());
        }

        if (response.body() == null) {
            throw new AccountException(AccountErrorCodes.RESPONSE_BODY_NULL, "url=" + url);
        }

        String bodyStr = null;
        try {
            bodyStr = response.body().string();
        } catch (IOException e) {
            AccountLog.error(TAG, "parseResult  body().string()  e:" + e);
            throw new AccountException(AccountErrorCodes.RESPONSE_READ_BODY_IO_EXCEPTION, "url=" + url + ", " + e.getMessage());
        }
        if (logRequest) {
            AccountLog.debug(TAG, "parseResult:"+ url + ", response:" + bodyStr);
        }
        TDFBaseModel tdfBaseModel = null;
        try {
            // The JSON is read as a TDFBaseModel whose type argument is clazz, so it must be an
            // envelope that holds the requested model. getBaseModel returns that inner object, and
            // the cast at the end relies on this parameterization.
            tdfBaseModel = GsonUtils.fromJson(bodyStr,
                    new GsonUtils.ParameterizedTypeImpl(TDFBaseModel.class, clazz));
        } catch (Exception e) {
            // 解析失败
            AccountLog.errorWithThrowable(TAG, "parseResult GsonUtils.fromJson error: json="+ bodyStr, e);
            throw new AccountException(AccountErrorCodes.RESPONSE_PARSE_ERROR, "url=" + url + ", bodyStr=" + bodyStr + ", msg=" + e.getMessage());
        }
        // A JSON null body, or an envelope without the inner model, also counts as a parse error,
        // so callers never receive null.
        if (tdfBaseModel == null || tdfBaseModel.getBaseModel() == null) {
            throw new AccountException(AccountErrorCodes.RESPONSE_PARSE_ERROR, "url=" + url + ", bodyStr=" + bodyStr + ", parsed model is null");
        }
        return (T)tdfBaseModel.getBaseModel();
    }


    /**
     * Returns the server's RefreshAccessCode. On failure it returns a new one carrying the
     * exception's err, bizCode and message. A URL rejected by isUrlAllowed yields one built from
     * UNKNOWN_ERROR_URL_FILTER without any network call.
     */
    public RefreshAccessCode refreshAccessCodeSync(JSONObject request) {
        String url = CommonAccountRequest.getAccountRequestBaseURL() + "/accountsvc3/refreshAccessCode";
        if (isUrlAllowed(url)) {
            try {
                return postSync(url, request, RefreshAccessCode.class);
            } catch (AccountException e) {
                AccountLog.error(TAG, "getAuthQRCodeSync error "+e);
                RefreshAccessCode refreshAccessCode = new RefreshAccessCode();
                refreshAccessCode.setErrorCode(e.getErr());
                refreshAccessCode.setBizCode(e.getBizCode());
                refreshAccessCode.setInfo(e.getMessage());
                return refreshAccessCode;
            }
        }else {
            AccountException e = new AccountException(AccountErrorCodes.UNKNOWN_ERROR_URL_FILTER);
            RefreshAccessCode refreshAccessCode = new RefreshAccessCode();
            refreshAccessCode.setErrorCode(e.getErr());
            refreshAccessCode.setBizCode(e.getBizCode());
            refreshAccessCode.setInfo(e.getMessage());
            return refreshAccessCode;
        }
    }

    /**
     * 车机认证App请求
     */
    public void authApp(JSONObject request, RefreshAccessCodeCallback<CheckResponse> callback) {
        // An allowed URL hands callback straight to postAsync. A filtered URL reports
        // UNKNOWN_ERROR_URL_FILTER through onError, and only when callback is non-null.
        String url = CommonAccountRequest.getAccountRequestBaseURL() + "/accountsvc3/authapp";
        if (isUrlAllowed(url)) {
            postAsync(url, request, CheckResponse.class, callback);
        }else {
            if (callback != null) {
                callback.onError(new AccountException(AccountErrorCodes.UNKNOWN_ERROR_URL_FILTER));
            }
        }
    }

    /**
     * Reads the accountUrlWitheList array from account_config.json on each call. When that lookup
     * yields null, every URL is allowed. Otherwise the URL passes if it contains any entry as a
     * substring; for example, an entry /accountsvc3/authapp lets base + /accountsvc3/authapp
     * through. An empty array rejects every URL.
     */
    public final boolean isUrlAllowed(String url) {
        String[] requestList = ConfigManager.getInstance().getConfigValue("account_config.json", "accountUrlWitheList", String[].class, null);
        if (requestList == null) {
            return true;
        }

        for (String request:requestList) {
            if (url.contains(request)) {
                return true;
            }
        }
        AccountLog.debug(TAG, "filterPkgAndRequest url: " + url);
        return false;
    }


    /**
     * Follows the same error-to-result pattern as refreshAccessCodeSync, for the login QR code
     * endpoint, returning a LoginUser in every case.
     */
    public LoginUser getLoginQrCodeSync(JSONObject request) {
        String url = CommonAccountRequest.getAccountRequestBaseURL() + "/accountsvc3/getloginqrcode";
        if (isUrlAllowed(url)) {
            try {
                return postSync(url, request, LoginUser.class);
            } catch (AccountException e) {
                AccountLog.error(TAG, "getLoginQRCode responseBody is null,failed !!! " + e);
                LoginUser loginUserError = new LoginUser();
                loginUserError.setErrorCode(e.getErr());
                loginUserError.setBizCode(e.getBizCode());
                loginUserError.setInfo(e.getMessage());
                return loginUserError;
            }
        }else {
            AccountException e = new AccountException(AccountErrorCodes.UNKNOWN_ERROR_URL_FILTER);
            LoginUser loginUserError = new LoginUser();
            loginUserError.setErrorCode(e.getErr());
            loginUserError.setBizCode(e.getBizCode());
            loginUserError.setInfo(e.getMessage());
            return loginUserError;
        }
    }


    public void refreshAccessCodeAsync(JSONObject request, RefreshAccessCodeCallback<RefreshAccessCode> callback) {
        String url = CommonAccountRequest.getAccountRequestBaseURL() + "/accountsvc3/refreshAccessCode";
        if (isUrlAllowed(url)) {
            postAsync(url, request, RefreshAccessCode.class, callback);
        }else {
            if (callback != null) {
                callback.onError(new AccountException(AccountErrorCodes.UNKNOWN_ERROR_URL_FILTER));
            }
        }
    }
    /**
     * Success gives the parsed RegisterResult, and both a failed request and a filtered URL give a
     * new RegisterResult with the error fields set. The request body is logged at info level on
     * every call, outside the throttled debug logging of postSync.
     */
    @NonNull
    public RegisterResult registerZenmeVio(JSONObject request) {
        AccountLog.info(TAG, "registercar request body: " + request.toString());
        String url = CommonAccountRequest.getAccountRequestBaseURL() + "/accountsvc3/registcarv3";
        if (isUrlAllowed(url)) {
            try {
                return postSync(url, request, RegisterResult.class);
            } catch (AccountException e) {
                RegisterResult registerResultError = new RegisterResult();
                registerResultError.setErrorCode(e.getErr());
                registerResultError.setBizCode(e.getBizCode());
                registerResultError.setInfo(e.getMessage());
                return registerResultError;
            }
        }else {
            AccountException e = new AccountException(AccountErrorCodes.UNKNOWN_ERROR_URL_FILTER);
            RegisterResult registerResultError = new RegisterResult();
            registerResultError.setErrorCode(e.getErr());
            registerResultError.setBizCode(e.getBizCode());
            registerResultError.setInfo(e.getMessage());
            return registerResultError;
        }
    }
    /**
     * Parses the reply as LoginStatusResponse and passes only its loginStatus field to callback,
     * so callers receive LoginStatus rather than the wrapper. Errors are forwarded unchanged. This
     * is the endpoint whose logging shouldLogRequest throttles.
     */
    public void getLoginStatusAsync(JSONObject request, RefreshAccessCodeCallback<LoginStatus> callback) {
        String url = CommonAccountRequest.getAccountRequestBaseURL() + "/accountsvc3/getLoginStatus";
        if (isUrlAllowed(url)) {
            postAsync(url, request, LoginStatusResponse.class, new RefreshAccessCodeCallback<LoginStatusResponse>() {
                @Override
                public void onResult(@NotNull LoginStatusResponse loginStatusResponse) {
                    callback.onResult(loginStatusResponse.loginStatus);
                }

                @Override
                public void onError(AccountException exception) {
                    callback.onError(exception);
                }
            });
        }else {
            if (callback != null) {
                callback.onError(new AccountException(AccountErrorCodes.UNKNOWN_ERROR_URL_FILTER));
            }
        }
    }
    /**
     * The reply's inner model is parsed as plain BaseModel. Filtering and error reporting work as
     * in authApp.
     */
    public void logoutCarAsync(JSONObject request, RefreshAccessCodeCallback<BaseModel> callback) {
        String url = CommonAccountRequest.getAccountRequestBaseURL() + "/accountsvc3/logoutcar";
        if (isUrlAllowed(url)) {
            postAsync(url, request, BaseModel.class, callback);
        }else {
            if (callback != null) {
                callback.onError(new AccountException(AccountErrorCodes.UNKNOWN_ERROR_URL_FILTER));
            }
        }
    }
}
