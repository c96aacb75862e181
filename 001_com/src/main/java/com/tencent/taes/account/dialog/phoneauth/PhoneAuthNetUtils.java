/*
 * Builds JSON request bodies for two phone-authorization endpoints, posts them, and turns each
 * reply into a typed model. Each public call adds its own fields to the common device and app
 * fields from buildCommonParams. postRequest then sends the body, and parseResponse unwraps the
 * TDFBaseModel envelope. Every failure on that path surfaces as PhoneAuthException, which the
 * public methods catch and turn into a blank model carrying the error code, business code and
 * message. Callers therefore always get a non-null object and must check its error fields.
 */
package com.tencent.taes.account.dialog.phoneauth;

import androidx.annotation.NonNull;

import com.tencent.taes.Log;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.local.DeviceInfoHelper;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.privacy.PrivacyAttrManager;
import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.PhoneAuthQRCode;
import com.tencent.taes.remote.api.account.bean.PhoneAuthState;
import com.tencent.taes.remote.api.account.bean.TDFBaseModel;
import com.tencent.taes.remote.api.account.extra.CommonAccountRequest;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.PackageUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneAuthNetUtils {
    private static final String TAG = "PhoneAuthNetUtils";
    /**
     * One request client is created per instance and reused for every post.
     */
    private final TaaHttpRequest httpRequest;

    public PhoneAuthNetUtils() {
        httpRequest = new TaaHttpRequest();
    }


    @NonNull
    private JSONObject buildCommonParams() {
        // If any put throws JSONException, the error is logged and the object is returned with
        // whatever fields were put before it, so callers always get a body.
        JSONObject obj = new JSONObject();
        try {
            obj.put("serviceVersion", "12");
            // The client clock in epoch milliseconds at the time the body is built.
            obj.put("time", System.currentTimeMillis());
            obj.put("macAddress", PrivacyAttrManager.getInstance().getMacNum(ContextHolder.getContext()));
            obj.put("channel", TAESPalHelper.getInstance().getChannelString());
            obj.put("tuuid", TAESPalHelper.getInstance().getTuuid());
            obj.put("deviceId", TAESPalHelper.getInstance().getDeviceId());
            obj.put("vehicleId", TAESPalHelper.getInstance().getVin());
            obj.put("appVersion", PackageUtils.getAppVersionName(ContextHolder.getContext()));
            obj.put("appVersionCode", PackageUtils.getAppVersionCode(ContextHolder.getContext()));
            obj.put("taesVersion", TAESFrameworkManager.getInstance().getTAESVersion());
        } catch (JSONException e) {
            Log.e(TAG, "buildJSONObject", e);
        }
        return obj;
    }


    /**
     * 封装调用“获取手机号授权二维码”
     */
    public @NonNull PhoneAuthQRCode getPhoneAuthQrCode(String wecarId, String packageName) {
        JSONObject obj = buildCommonParams();
        try {
            obj.put("wecarId", wecarId);
            obj.put("packageName", packageName);
            Map<String, String> devices = DeviceInfoHelper.collectDeviceIds(ContextHolder.getContext());
            // Each device id becomes a top-level field; a key that equals a field already present
            // replaces its value.
            for (Map.Entry<String, String> entry : devices.entrySet()) {
                obj.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            Log.e(TAG, "buildJSONObject", e);
        }
        // The base URL is read again on every call.
        String url = CommonAccountRequest.getAccountRequestBaseURL() + "/accountsvc3/getMpPhoneAuthQrcode";
        PhoneAuthQRCode result;
        try {
            result = postRequest(url, obj, PhoneAuthQRCode.class);
        } catch (PhoneAuthException e) {
            Log.e(TAG, "getPhoneAuthQRCode error", e);
            // On failure a blank model is filled from the exception, so the method never returns
            // null, and success must be told apart by the error fields.
            result = new PhoneAuthQRCode();
            result.setErrorCode(e.getErr());
            result.setBizCode(e.getBizCode());
            result.setInfo(e.getMessage());
        }
        return result;
    }

    /**
     * 封装调用“获取手机号授权状态”
     */
    public @NonNull PhoneAuthState getPhoneAuthState(String wecarId, String packageName, String sceneId) {
        // Unlike the QR code call, this body carries sceneId and no device id map.
        JSONObject obj = buildCommonParams();
        try {
            obj.put("wecarId", wecarId);
            obj.put("packageName", packageName);
            obj.put("sceneId", sceneId);
        } catch (JSONException e) {
            Log.e(TAG, "buildJSONObject", e);
        }
        String url = CommonAccountRequest.getAccountRequestBaseURL() + "/accountsvc3/getLoginUserPhoneState";
        PhoneAuthState result;
        try {
            result = postRequest(url, obj, PhoneAuthState.class);
        } catch (PhoneAuthException e) {
            Log.e(TAG, "getPhoneAuthState error", e);
            result = new PhoneAuthState();
            result.setErrorCode(e.getErr());
            result.setBizCode(e.getBizCode());
            result.setInfo(e.getMessage());
        }
        return result;
    }

    private @NonNull <T extends BaseModel> T postRequest(String url, JSONObject requestBody, Class<T> clazz) throws PhoneAuthException {
        Log.e(TAG, "post:" + url + ", requestBody:" + requestBody);
        try {
            // Only an IOException from sending is converted here; a PhoneAuthException thrown by
            // parseResponse passes straight through to the caller.
            Response response = httpRequest.getPostResponse(url, requestBody.toString());
            return parseResponse(url, response, clazz);
        } catch (IOException e) {
            Log.e(TAG, "post fail:" + url, e);
            throw PhoneAuthException.requestExecuteIOException("url=" + url + ", msg=" + e.getMessage());
        }
    }

    private @NonNull <T extends BaseModel> T parseResponse(String url, Response response, Class<T> clazz) throws PhoneAuthException {
        // OkHttp counts only status codes 200 to 299 as successful; any other code closes the
        // response and fails with the code and message in the exception text.
        if (!response.isSuccessful()) {
            response.close();
            throw PhoneAuthException.httpResponseNotSuccessful("url=" + url + ", response code=" + response.code() + ", message=" + response.message());
        }
        if (response.body() == null) {
            throw PhoneAuthException.httpResponseBodyNull("url=" + url);
        }
        String bodyStr;
        try {
            // string() reads the whole body in one pass, so the body cannot be read a second time.
            bodyStr = response.body().string();
        } catch (IOException e) {
            Log.e(TAG, "parseResult  body().string() ", e);
            throw PhoneAuthException.httpResponseReadIOException("url=" + url + ", " + e.getMessage());
        }
        Log.d(TAG, "parseResult:" + url + ", response:" + bodyStr);
        TDFBaseModel<T> tdfModel = null;
        try {
            // The generic type is built at runtime; for example, PhoneAuthState.class gives
            // TDFBaseModel<PhoneAuthState>. Any exception while parsing becomes a parse error that
            // carries the raw body.
            tdfModel = GsonUtils.fromJson(bodyStr, new GsonUtils.ParameterizedTypeImpl(TDFBaseModel.class, new Class[]{clazz}));
        } catch (Exception e) {
            Log.e(TAG, "parseResult GsonUtils.fromJson error: json=" + bodyStr, e);
            throw PhoneAuthException.httpResponseParseError("url=" + url + ", bodyStr=" + bodyStr + ", msg=" + e.getMessage());
        }
        // A reply that parses but has no inner model is treated as a parse error as well.
        if (tdfModel == null || tdfModel.getBaseModel() == null) {
            throw PhoneAuthException.httpResponseParseError("url=" + url + ", bodyStr=" + bodyStr + ", parsed model is null");
        }
        return tdfModel.getBaseModel();
    }
}
