/*
 * One shared instance handles the WeChat link. Four fetch methods each post the same JSON body to
 * a gateway path through ApiRequestManager and pass the typed reply, or the failure code and
 * message, on to a RaldeTroApi callback. Bind status and the user info live in local shared
 * preferences through LocalDataStoreUtils. checkAndUpdateBindStatus joins the two sides: it
 * fetches the bind status and, from a successful answer, rewrites the stored flag and, when
 * unbound, drops the cached user.
 */
package lorvetia;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.ILorveTiaRepository;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetBindStatusResponse;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetQrcodeResponse;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetUserInfoContent;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaGetUserInfoResponse;
import com.tencent.naviusercenter.share.lorvetia.bean.LorveTiaResponse;

import java.util.HashMap;
import java.util.Map;

import app.http.ApiRequestManager;
import app.http.ResponseCallback;
import raldetro.RaldeTroApi;

/**
 * WeChat link requests (QR code, bind status, user info, unbind) posted to the gateway, with the
 * bind status and the WeChat user kept in local storage.
 */
public class LorveTiaRepository implements ILorveTiaRepository {
    private static final String TAG = "LorveTiaRepository";
    /**
     * Stored flag and cached user JSON live under these keys; reads fall back to false and to
     * empty text when a key is absent.
     */
    private static final String KEY_BIND_STATUS = "lorvetia_bind_status";
    private static final String KEY_USER_INFO = "lorvetia_user_info";

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static final LorveTiaRepository INSTANCE = new LorveTiaRepository();

    public static LorveTiaRepository getInstance() {
        return INSTANCE;
    }

    private LorveTiaRepository() {
    }

    /**
     * The body carries the car id and this app's package name.
     */
    private String buildParams() {
        // The body is rebuilt on every request, so the current car id is always sent; a null user
        // info from the partner service would throw here.
        Map<String, String> params = new HashMap<>();
        params.put("wecarid", ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId());
        params.put("packageName", BaseApplication.getContext().getPackageName());
        // Gives a JSON object with the keys wecarid and packageName; HashMap fixes no key order.
        return GsonUtils.toJson(params);
    }

    public void fetchQrCode(final RaldeTroApi<LorveTiaGetQrcodeResponse> callback) {
        // The reply's integer code is dropped and only the parsed body reaches onSuccess, while a
        // failure keeps both its code and its message.
        ApiRequestManager.getInstance().postJson("/carlocationsharesvc/wechat_link/get_qrcode", null, buildParams(),
                new ResponseCallback<LorveTiaGetQrcodeResponse>() {
                    @Override
                    public void onResponse(int i, LorveTiaGetQrcodeResponse data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        callback.onFailure(i, msg);
                    }
                });
    }

    public void fetchBindStatus(final RaldeTroApi<LorveTiaGetBindStatusResponse> callback) {
        // Same relay as fetchQrCode, on the bind status path; checkAndUpdateBindStatus builds on
        // this call.
        ApiRequestManager.getInstance().postJson("/carlocationsharesvc/wechat_link/get_bind_status", null, buildParams(),
                new ResponseCallback<LorveTiaGetBindStatusResponse>() {
                    @Override
                    public void onResponse(int i, LorveTiaGetBindStatusResponse data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        callback.onFailure(i, msg);
                    }
                });
    }

    public void fetchUserInfo(final RaldeTroApi<LorveTiaGetUserInfoResponse> callback) {
        // Same relay as fetchQrCode, on the user info path; the result is not cached here, so
        // saving it is left to the caller through saveUserInfo.
        ApiRequestManager.getInstance().postJson("/carlocationsharesvc/wechat_link/get_user_info", null, buildParams(),
                new ResponseCallback<LorveTiaGetUserInfoResponse>() {
                    @Override
                    public void onResponse(int i, LorveTiaGetUserInfoResponse data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        callback.onFailure(i, msg);
                    }
                });
    }

    public void unbindWechat(final RaldeTroApi<LorveTiaResponse> callback) {
        // Same relay as fetchQrCode, on the unbind path; the stored flag and cached user are left
        // untouched.
        ApiRequestManager.getInstance().postJson("/carlocationsharesvc/wechat_link/unbind", null, buildParams(),
                new ResponseCallback<LorveTiaResponse>() {
                    @Override
                    public void onResponse(int i, LorveTiaResponse data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        callback.onFailure(i, msg);
                    }
                });
    }

    public boolean isBound() {
        // A missing key yields Boolean.FALSE, so an app that has never stored a status reports
        // unbound.
        return (Boolean) LocalDataStoreUtils.getSP(BaseApplication.getContext(), KEY_BIND_STATUS, Boolean.class, Boolean.FALSE);
    }

    public void setBindStatus(boolean bound) {
        LocalDataStoreUtils.putSP(BaseApplication.getContext(), KEY_BIND_STATUS, bound);
    }

    /**
     * null removes the cached user.
     */
    public void saveUserInfo(LorveTiaGetUserInfoContent userInfo) {
        if (userInfo == null) {
            LocalDataStoreUtils.removeSP(BaseApplication.getContext(), KEY_USER_INFO);
        } else {
            // Kept as JSON text so getCachedUserInfo can parse it back with the same Gson helper.
            LocalDataStoreUtils.putSP(BaseApplication.getContext(), KEY_USER_INFO, GsonUtils.toJson(userInfo));
        }
    }

    public LorveTiaGetUserInfoContent getCachedUserInfo() {
        String json = (String) LocalDataStoreUtils.getSP(BaseApplication.getContext(), KEY_USER_INFO, String.class, "");
        // Empty text, the default for a missing or removed key, means no cached user and returns
        // null instead of parsing.
        return json.isEmpty() ? null : GsonUtils.fromJson(json, LorveTiaGetUserInfoContent.class);
    }

    /**
     * Only a successful answer changes the stored status; an unbound answer also drops the cached
     * user.
     */
    @Override
    public void checkAndUpdateBindStatus() {
        fetchBindStatus(new RaldeTroApi<LorveTiaGetBindStatusResponse>() {
            @Override
            public void onSuccess(LorveTiaGetBindStatusResponse data) {
                // A null body or a nonzero errcode leaves the stored flag and the cached user as
                // they were.
                if (data == null || data.getErrcode() != 0) {
                    return;
                }
                // Only active equal to 1 counts as bound; for example, active 0 or 2 stores false
                // and clears the cached user.
                boolean bound = data.getActive() == 1;
                setBindStatus(bound);
                if (!bound) {
                    saveUserInfo(null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorKey) {
                // A transport failure changes nothing stored and is only logged.
                TLog.e(TAG, "checkAndUpdateBindStatus failed: " + errorCode + " " + errorKey);
            }
        });
    }
}
