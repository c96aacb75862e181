/*
 * Contract for a share screen. It reads and changes the share state, fetches a QR code, and
 * creates, stops or checks a share, with results sent back through callbacks. onDestroy ends its
 * lifecycle.
 */
package app.raldetro;

import app.host.ResultCallback;

import com.tencent.navibiz.network.base.BaseTAAResponse;
import com.tencent.navibiz.route.raldetro.bean.CreateShareResp;
import com.tencent.navibiz.route.raldetro.bean.GetShareQRCodeResp;

import app.http.ResponseCallback;

public interface RaldeTroView {
    boolean isSharing();

    void getShareQrCode(ResponseCallback<BaseTAAResponse<GetShareQRCodeResp>> callback);

    void clearShare();

    void setStatus(int status);

    void createShare(String shareId, String shareUrl, ResultCallback<CreateShareResp> callBack);

    void stopShare(ResultCallback<Void> callback);

    void checkShareState(ResultCallback<Boolean> cb);

    void onDestroy();
}
