/*
 * Posts a JSON body asynchronously and turns the reply into a typed model. postAsync sends through
 * the shared httpRequest and hands each response to parseResponse, so callers see either onResult
 * with the unwrapped inner model or onError with an AccountException. parseResponse expects the
 * payload wrapped in a TDFBaseModel envelope.
 */
package account.net;

import com.tencent.taes.account.AccountLog;
import com.tencent.taes.account.error.AccountErrorCodes;
import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.TDFBaseModel;
import com.tencent.taes.util.GsonUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class BaseNetUtils {
    /**
     * Shared by all instances and subclasses; the first constructor call creates it and later ones
     * reuse it.
     */
    public static TaaHttpRequest httpRequest;

    public BaseNetUtils() {
        if (httpRequest == null) {
            httpRequest = new TaaHttpRequest();
        }
    }

    /**
     * Checks run in order: a non-2xx status fails with RESPONSE_NOT_SUCCESSFUL, a missing body
     * with RESPONSE_BODY_NULL, a read error with RESPONSE_READ_BODY_IO_EXCEPTION, and bad JSON or
     * a null envelope or inner model with RESPONSE_PARSE_ERROR.
     */
    public <T extends BaseModel> T parseResponse(String url,Response response, Class<T> tClass) throws AccountException {
        if (!response.isSuccessful()) {
            if (response.body() != null) {
                // This path throws before reading the body, so the body is closed here to release
                // the connection.
                response.body().close();
            }
            throw new AccountException(AccountErrorCodes.RESPONSE_NOT_SUCCESSFUL, "url=" + url + ", response code=" + response.code() + ", message=" + response.message());
        }
        if (response.body() != null) {
            String bodyStr;
            try {
                bodyStr = response.body().string();
            } catch (IOException e) {
                AccountLog.errorWithThrowable("BaseNetUtils","parseResult  body().string() ",e);
                throw new AccountException(AccountErrorCodes.RESPONSE_READ_BODY_IO_EXCEPTION, "url=" + url + ", " + e.getMessage());
            }

            AccountLog.info("BaseNetUtils", "parseResult:" + url + ", response length:" + bodyStr.length());
            TDFBaseModel<T> remoteBaseModel;
            try {
                // Builds the runtime type TDFBaseModel<tClass> so Gson can fill the generic inner
                // field; for LinkQrCodeResult the body is read as TDFBaseModel<LinkQrCodeResult>.
                ParameterizedType type = new GsonUtils.ParameterizedTypeImpl(TDFBaseModel.class, new Class[]{tClass});
                remoteBaseModel = (TDFBaseModel<T>) GsonUtils.fromJson(bodyStr, type);
            } catch (Exception e) {
                AccountLog.errorWithThrowable("BaseNetUtils",  "parseResult GsonUtils.fromJson error: json=" + bodyStr, e);
                throw new AccountException(AccountErrorCodes.RESPONSE_PARSE_ERROR, "url=" + url + ", bodyStr=" + bodyStr + ", msg=" + e.getMessage());
            }
            // An empty body parses to a null envelope; that and a null inner model are treated as
            // errors, not as empty results.
            if (remoteBaseModel != null && remoteBaseModel.getBaseModel() != null) {
                return remoteBaseModel.getBaseModel();
            } else {
                throw new AccountException(AccountErrorCodes.RESPONSE_PARSE_ERROR, "url=" + url + ", bodyStr=" + bodyStr + ", parsed model is null");
            }
        } else {
            throw new AccountException(AccountErrorCodes.RESPONSE_BODY_NULL, "url=" + url);
        }
    }

    public <T extends BaseModel> void postAsync(String url, JSONObject requestBody, Class<T> tClass, final callback5.RefreshAccessCodeCallback<T> callback) {
        AccountLog.info("BaseNetUtils", "asyncPost:" + url + ", requestBody:" + requestBody);
        try {
            // getPostResponse can throw IOException before the call is queued; the catch below
            // reports it through the same onError as network failures.
            httpRequest.getPostResponse(url, requestBody.toString(), new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException e) {
                    AccountLog.errorWithThrowable("BaseNetUtils", "asyncPost fail:" + url, e);
                    callback.onError(new AccountException(AccountErrorCodes.REQUEST_EXECUTE_IO_EXCEPTION, "url=" + url + ", msg=" + e.getMessage()));
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) {
                    try {
                        // Only a fully parsed inner model reaches onResult; any parseResponse
                        // failure goes to onError.
                        T result = parseResponse(url, response, tClass);
                        callback.onResult(result);
                    } catch (AccountException e) {
                        AccountLog.errorWithThrowable("BaseNetUtils", "asyncPost fail:" + url, e);
                        callback.onError(e);
                    }
                }
            });
        } catch (IOException e) {
            AccountLog.errorWithThrowable("BaseNetUtils", "asyncPost url=" + url, e);
            callback.onError(new AccountException(AccountErrorCodes.REQUEST_EXECUTE_IO_EXCEPTION, "url=" + url + ", msg=" + e.getMessage()));
        }
    }
}
