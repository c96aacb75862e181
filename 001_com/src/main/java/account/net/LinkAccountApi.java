/*
 * Wraps the account-linking endpoints of the account service: fetching a link QR code, reading
 * link status, linking and unlinking users, and notifying the server of login and logout. Each
 * method joins CommonAccountRequest's base URL with a fixed path, posts the caller's JSON through
 * the inherited postAsync and forwards onResult or onError unchanged. The class passed to
 * postAsync sets the inner model type parsed from the response envelope, so endpoints without a
 * specific payload use BaseModel.
 */
package account.net;

import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.LinkQrCodeResult;
import com.tencent.taes.remote.api.account.bean.LinkStatusResult;
import com.tencent.taes.remote.api.account.bean.LinkUserResult;
import com.tencent.taes.remote.api.account.extra.CommonAccountRequest;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class LinkAccountApi extends BaseNetUtils {
    /**
     * Shared by all instances and created by the first constructor; the methods below send through
     * the inherited httpRequest via postAsync.
     */
    public static TaaHttpRequest linkRequest;

    public LinkAccountApi() {
        if (linkRequest == null) {
            linkRequest = new TaaHttpRequest();
        }
    }

    /**
     * Passes LinkQrCodeResult so the response envelope is parsed into that type; HTTP or parse
     * failures arrive at the caller's onError.
     */
    public void getUserLinkQrCode(JSONObject requestBody, final callback5.RefreshAccessCodeCallback<LinkQrCodeResult> callback) {
        String userLinkQrCode = "/accountsvc3/userLinkQrCode";
        String userLinkQrCodePath = CommonAccountRequest.getAccountRequestBaseURL() + userLinkQrCode;
        postAsync(userLinkQrCodePath,requestBody,LinkQrCodeResult.class, new callback5.RefreshAccessCodeCallback<LinkQrCodeResult>() {
            @Override
            public void onResult(@NotNull LinkQrCodeResult result) {
                callback.onResult(result);
            }

            @Override
            public void onError(AccountException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Parses into LinkStatusResult. The base URL is read on each call, so a new value from
     * CommonAccountRequest takes effect on the next request.
     */
    public void getLinkStatus(JSONObject requestBody, final callback5.RefreshAccessCodeCallback<LinkStatusResult> callback) {
        String statusPath = "/accountsvc3/bindrel/getLinkStatus";
        String userLinkStatusPath = CommonAccountRequest.getAccountRequestBaseURL() + statusPath;
        postAsync(userLinkStatusPath,requestBody,LinkStatusResult.class, new callback5.RefreshAccessCodeCallback<LinkStatusResult>() {
            @Override
            public void onResult(@NotNull LinkStatusResult result) {
                callback.onResult(result);
            }

            @Override
            public void onError(AccountException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Parsed as plain BaseModel, so success tells the caller only that the envelope held a
     * non-null model; a null model is reported as a parse error by parseResponse.
     */
    public void linkUserByDevice(JSONObject requestBody, final callback5.RefreshAccessCodeCallback<BaseModel> callback) {
        String linkPath = "/accountsvc3/bindrel/linkUserByDevice";
        String linkUserPath = CommonAccountRequest.getAccountRequestBaseURL() + linkPath;
        postAsync(linkUserPath,requestBody,BaseModel.class, new callback5.RefreshAccessCodeCallback<BaseModel>() {
            @Override
            public void onResult(@NotNull BaseModel baseModel) {
                callback.onResult(baseModel);
            }

            @Override
            public void onError(AccountException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Same BaseModel handling as linkUserByDevice: success means a non-null inner model, and
     * anything else reaches onError.
     */
    public void unlinkVUser(JSONObject requestBody, final callback5.RefreshAccessCodeCallback<BaseModel> callback) {
        String unLinkPath = "/accountsvc3/unlinkVUser";
        String unLinkVUserPath = CommonAccountRequest.getAccountRequestBaseURL() + unLinkPath;
        postAsync(unLinkVUserPath,requestBody,BaseModel.class, new callback5.RefreshAccessCodeCallback<BaseModel>() {
            @Override
            public void onResult(@NotNull BaseModel baseModel) {
                callback.onResult(baseModel);
            }

            @Override
            public void onError(AccountException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * 通知 server 登录
     * @param requestBody 请求体
     * @param callback  回调
     */
    public void notifyLogin(JSONObject requestBody, final callback5.RefreshAccessCodeCallback<LinkUserResult> callback) {
        // Unlike notifyLogout, this parses the reply into LinkUserResult, so the caller receives a
        // typed result from the login notice.
        String loginPath = "/accountsvc3/notifyLogin";
        String notifyLoginPath = CommonAccountRequest.getAccountRequestBaseURL() + loginPath;
        postAsync(notifyLoginPath,requestBody,LinkUserResult.class, new callback5.RefreshAccessCodeCallback<LinkUserResult>() {

            @Override
            public void onResult(@NotNull LinkUserResult result) {
                callback.onResult(result);
            }

            @Override
            public void onError(AccountException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * 通知 server 登出
     * @param requestBody 请求体
     * @param callback  回调
     */
    public void notifyLogout(JSONObject requestBody, final callback5.RefreshAccessCodeCallback<BaseModel> callback) {
        // Parsed as BaseModel, so a successful logout notice carries nothing beyond a non-null
        // model.
        String logoutPath = "/accountsvc3/notifyLogout";
        String notifyLogoutPath = CommonAccountRequest.getAccountRequestBaseURL() + logoutPath;
        postAsync(notifyLogoutPath,requestBody,BaseModel.class, new callback5.RefreshAccessCodeCallback<BaseModel>() {
            @Override
            public void onResult(@NotNull BaseModel result) {
                callback.onResult(result);
            }

            @Override
            public void onError(AccountException e) {
                callback.onError(e);
            }
        });
    }
}
