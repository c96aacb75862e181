/*
 * OkHttp interceptor that stamps each outgoing request with channel, device id, token, timestamp,
 * trace id and a signature over them. Credentials come from the token cached by the ObveVioManager
 * singleton. For any request not marked as a registration, a missing, unregistered or mismatched
 * token first triggers a blocking register call, whose result is cached and used to re-sign.
 * ObveVioManager builds registration requests with tx-reqtype "register", so when they pass
 * through this same interceptor they skip that step instead of recursing.
 */
package soldanor;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.tsdapm.apmcore.common.util.SignUtil;
import com.tencent.tsdapm.apmcore.reporter.cloud.obvevio.bean.RegisterRsp;
import com.tencent.tsdapm.apmcore.reporter.cloud.obvevio.bean.ObveVioToken;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ObveVioInterceptor implements Interceptor {

    public String channel;
    public String wecarId;
    public final String buildSign(String reqType, String channel, String deviceId, String timestamp, String traceId) {
        // Fields are concatenated in alphabetical order of their header names; a null reqType is
        // formatted as the text "null".
        String strRaw = String.format("tx-channel%stx-deviceid%stx-reqtype%stx-timestamp%stx-traceid%s", channel, deviceId, reqType, timestamp, traceId);
        Log.i("UserCenter",strRaw);
        return SignUtil.sign(strRaw.getBytes());
    }

    public ObveVioInterceptor(String channel, String wecarId) {
        this.channel = channel;
        this.wecarId = wecarId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // An absent header gives null, which is not "register", so such requests still go through
        // the registration check.
        String reqType = request.header("tx-reqtype");
        String token = "";
        String deviceId = "";
        if (ObveVioManager.getInstance().getToken() != null && ObveVioManager.getInstance().getToken().isRegister) {
            ObveVioToken obveVioToken = ObveVioManager.getInstance().getToken();
            token = obveVioToken.token;
            deviceId = obveVioToken.deviceId;
        }
        // Timestamp and traceId are fixed here, so the first signature and any re-signature cover
        // the same values.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String traceId = UUID.randomUUID().toString();
        String sign = buildSign(reqType,channel,deviceId,timestamp,traceId);
        if (!"register".equals(reqType)){
            if (ObveVioManager.getInstance().getToken() == null ||
                    !ObveVioManager.getInstance().getToken().isRegister || !ObveVioManager.getInstance().getToken().isDataNormal(channel,wecarId)) {
                //没有注册则先同步注册，再用新的凭证重新签名
                Call call = ObveVioManager.getInstance().newRegisterCall(channel,wecarId);
                Response registerResponse = call.execute();
                // A missing body is read as empty text, which Gson parses to null, so no token is
                // cached.
                String responseString = registerResponse.body() != null ? registerResponse.body().string() : "";
                RegisterRsp rsp = null;
                try {
                    rsp = new Gson().fromJson(responseString, RegisterRsp.class);
                } catch (JsonSyntaxException e) {
                    Log.e("UserCenter", "register response parse failed", e);
                }
                // If registration fails, the request still goes out with the credentials read
                // above, which may be empty.
                if (rsp != null && rsp.getErrCode() == 0) {
                    ObveVioToken obveVioToken = new ObveVioToken();
                    obveVioToken.deviceId = rsp.getDeviceId();
                    obveVioToken.token = rsp.getToken();
                    obveVioToken.channel = this.channel;
                    obveVioToken.wecarid = this.wecarId;
                    obveVioToken.isRegister = true;
                    ObveVioManager.getInstance().cacheToken(obveVioToken);
                    token = obveVioToken.token;
                    deviceId = obveVioToken.deviceId;
                    sign = buildSign(reqType,channel,deviceId,timestamp,traceId);
                }
            }
        }
        // Each header call replaces any existing value of the same name.
        Request.Builder builder = request.newBuilder();
        builder = builder.header("tx-channel",channel).header("tx-deviceid",deviceId).
                header("tx-token",token).header("tx-proto-version","0").header("tx-timestamp",timestamp)
                .header("tx-traceid",traceId).header("tx-sign",sign);
        return chain.proceed(builder.build());
    }

}
