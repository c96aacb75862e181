/*
 * Requests a QR code for user deletion by posting the given body to the account service's
 * getuserdeleteqrcode path, then passes the parsed DeleteUserQrCodeResult or the error straight to
 * the caller's callback.
 */
package account.net;

import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.remote.api.account.bean.DeleteUserQrCodeResult;
import com.tencent.taes.remote.api.account.extra.CommonAccountRequest;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class DeleteUserQrCodeApi extends BaseNetUtils {

    /**
     * Shared by all instances; the first constructor creates it. Requests in this class go through
     * the inherited httpRequest via postAsync.
     */
    public static TaaHttpRequest qrCodeRequest;

    public DeleteUserQrCodeApi() {
        if (qrCodeRequest == null) {
            qrCodeRequest = new TaaHttpRequest();
        }
    }

    public void getDeleteUserQrCode(JSONObject requestBody, final callback5.RefreshAccessCodeCallback<DeleteUserQrCodeResult> callback) {
        String deleteUserQrCodePath = "/accountsvc3/getuserdeleteqrcode";
        // The base URL is read from CommonAccountRequest on every call, so a change there applies
        // to the next request.
        String deleteUserQrCodeApi = CommonAccountRequest.getAccountRequestBaseURL() + deleteUserQrCodePath;
        postAsync(deleteUserQrCodeApi,requestBody,DeleteUserQrCodeResult.class, new callback5.RefreshAccessCodeCallback<DeleteUserQrCodeResult>() {
            @Override
            public void onResult(@NotNull DeleteUserQrCodeResult result) {
                callback.onResult(result);
            }

            @Override
            public void onError(AccountException e) {
                callback.onError(e);
            }
        });
    }
}
