/*
 * Talks over HTTP to the WeChat binding backend for one car id: it fetches a QR ticket, checks
 * whether an account has been bound, fills in nickname and avatar, and posts an unbind. Each call
 * builds a GET URL or POST form and runs it with execute2, then checks the transport result. It
 * then parses a JSON envelope whose integer "status" must be 0 before its "content" object is
 * read. Non-JSON bodies or missing keys surface as JSONException from the org.json getters, and no
 * state is kept between calls.
 */
package com.tencent.wecarcommon.account.bind;

import android.util.Log;

import com.tencent.wecarcommon.account.TxAccount;
import com.tencent.wecarcommon.tools.network.http.HttpRequest;
import com.tencent.wecarcommon.tools.network.http.HttpResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信帐号绑定相关操作类
 */
public class WxAccountBinder implements IAccountBinder {

    private static final String TAG = WxAccountBinder.class.getSimpleName();

    /**
     * 微信基础地址
     */
    private static final String WX_BASE_URL = "http://api.example/weixin/";

    /**
     * 查询绑定结果URL
     */
    private static final String WX_BIND_URL = WX_BASE_URL + "car/bind?";

    /**
     * 二维码URL
     */
    private static final String WX_QR_CODE_URL = WX_BASE_URL + "car/qrcode?";

    /**
     * 用户详细信息URL
     */
    private static final String WX_USER_URL = WX_BASE_URL + "user/detail?";

    /**
     * 解绑定URL
     */
    private static final String WX_UNBIND_URL = WX_BASE_URL + "car/unbind";

    private void debug(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public String createQrCodeContent(String wecarId) throws IOException, JSONException {
        String qrUrl = WX_QR_CODE_URL + "wecar_id=" + wecarId;
        debug("createQrCodeContent, url: " + qrUrl);
        HttpRequest qrCodeRequest = HttpRequest.createGetRequest(qrUrl);
        HttpResult qrCodeResult = qrCodeRequest.execute2();
        // Unlike the other methods, a failed request or a non-zero status here gives null rather
        // than an exception, and only malformed JSON throws.
        if(qrCodeResult != null && qrCodeResult.isSucceeded()){
            JSONObject qrCodeJsonObj = new JSONObject(qrCodeResult.getStringBody());
            debug("json = " + qrCodeJsonObj);
            int errorCode = qrCodeJsonObj.getInt("status");
            if (errorCode == 0) {
                // 解析二维码
                JSONObject content = qrCodeJsonObj.getJSONObject("content");
                return content.getString("qrticket");
            }
        }
        return null;
    }

    @Override
    public TxAccount queryBindResult(String wecarId) throws AccountBindException, IOException, JSONException {
        String bindUrl = WX_BIND_URL + "wecar_id=" + wecarId;
        debug("queryBindResult, url = " + bindUrl);
        HttpRequest bindRequest = HttpRequest.createGetRequest(bindUrl);
        HttpResult bindResult = bindRequest.execute2();
        // A null result or failed request becomes ERROR_SERVER_RESPONSE (10), which
        // AccountBinder.checkBindStatus forwards to its listener.
        if (bindResult == null || !bindResult.isSucceeded()) {
            throw new AccountBindException(AccountBindException.ERROR_SERVER_RESPONSE);
        }
        String responseBody = bindResult.getStringBody();
        debug("response body = " + responseBody);
        JSONObject responseJson = new JSONObject(responseBody);
        // 分析返回的data
        int errorCode = responseJson.getInt("status");
        // Only status 101 is mapped to an error code. Any other non-zero status throws with error
        // left at 0, and AccountBinder.checkBindStatus then returns null without notifying its
        // listener.
        if (errorCode != 0) {
            AccountBindException ex = new AccountBindException();
            if (errorCode == 101) {
                ex.error = AccountBindException.ERROR_SERVER_RESPONSE;
            }
            throw ex;
        }
        // 解析是否已绑定
        JSONObject bindJson = responseJson.getJSONObject("content");
        TxAccount mBoundAccount = null;
        // The inner content status tells the two cases apart: 0 leaves the result null, and any
        // other value creates an account carrying the open_id.
        if(bindJson.getInt("status") == 0){ // 未绑定
        } else {    // 已绑定, 解析出OpenID
            mBoundAccount = new TxAccount(2);
            mBoundAccount.setId(bindJson.getString("open_id"));
        }
        return mBoundAccount;
    }

    @Override
    public TxAccount getUserInfo(TxAccount account) throws AccountBindException, IOException, JSONException {
        // The account's id is sent as open_id, so the account must already carry an id, as one
        // returned by queryBindResult does.
        String userUrl = WX_USER_URL + "open_id=" + account.getId();
        HttpRequest userInfoRequest = HttpRequest.createGetRequest(userUrl);
        HttpResult userInfoResult = userInfoRequest.execute2();
        if (userInfoResult == null || !userInfoResult.isSucceeded()) {
            throw new AccountBindException(AccountBindException.ERROR_SERVER_RESPONSE);
        }
        // 解析用户数据
        JSONObject userInfoJsonObj = new JSONObject(userInfoResult.getStringBody());
        int errorCode = userInfoJsonObj.getInt("status");
        if (errorCode != 0) {
            throw new AccountBindException(AccountBindException.ERROR_SERVER_RESPONSE);
        }
        JSONObject userInfoContentJsonObj = userInfoJsonObj.getJSONObject("content");
        // The passed account is filled in place and returned, so argument and result are the same
        // object; both nickname and headimgurl must be present.
        account.setNickName(userInfoContentJsonObj.getString("nickname"));
        account.setAvatarUrl(userInfoContentJsonObj.getString("headimgurl"));
        return account;
    }

    @Override
    public void unbind(String wecarId, String openId) throws AccountBindException, IOException, JSONException {
        HttpRequest request = HttpRequest.createPostRequest(WX_UNBIND_URL);
        request.appendParam("wecar_id", wecarId);
        request.appendParam("open_id", openId);
        debug("unbind, request=" + request);
        HttpResult result = request.execute2();
        // The body is read before the success check only for logging. The null check below still
        // runs before parsing, so a null result throws AccountBindException instead of reaching
        // new JSONObject.
        String body = result != null ? result.getStringBody() : null;
        debug("unbind, response = " + body);
        if (result == null || !result.isSucceeded()) {
            throw new AccountBindException(AccountBindException.ERROR_SERVER_RESPONSE, "服务器错误");
        }
        JSONObject json = new JSONObject(body);
        int errorCode = json.getInt("status");
        if (errorCode != 0) {
            throw new AccountBindException(AccountBindException.ERROR_SERVER_RESPONSE, "服务器错误");
        }
    }

    @Override
    public TxAccount checkBindStatus(String wecarId) throws IOException, JSONException, AccountBindException {
        // Delegates to queryBindResult, with the same results and exceptions.
        return queryBindResult(wecarId);
    }

}
